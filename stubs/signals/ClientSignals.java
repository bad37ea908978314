/*
 * Holds four device signal strings, empty by default; newBuilder wraps the shared default, so call
 * copyOnWrite before using the null-rejecting setters.
 */
package signals;

import java.util.Objects;

import proto.ProtoMessage;

/** Stand-in for the campaign service's device signals message. */
public final class ClientSignals extends ProtoMessage {
    public static final ClientSignals DEFAULT_INSTANCE = new ClientSignals();

    public String sdkVersion = "";
    public String language = "";
    public String timeZone = "";
    public String appVersionName = "";

    public static ProtoMessage.MessageBuilder newBuilder() {
        return new ProtoMessage.MessageBuilder(DEFAULT_INSTANCE);
    }

    public static void setSdkVersion(ClientSignals signals, String sdkVersion) {
        signals.sdkVersion = Objects.requireNonNull(sdkVersion);
    }

    public static void setLanguage(ClientSignals signals, String language) {
        signals.language = Objects.requireNonNull(language);
    }

    public static void setTimeZone(ClientSignals signals, String timeZone) {
        signals.timeZone = Objects.requireNonNull(timeZone);
    }

    public static void setAppVersionName(ClientSignals signals, String appVersionName) {
        signals.appVersionName = Objects.requireNonNull(appVersionName);
    }
}
