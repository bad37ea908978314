package campaigns;

import java.util.Objects;

import proto.ProtoMessage;

/** Stand-in for the campaign service's client app info message. */
public final class ClientAppInfo extends ProtoMessage {
    public static final ClientAppInfo DEFAULT_INSTANCE = new ClientAppInfo();

    public String projectNumber = "";
    public String appVersion = "";
    public String sdkVersion = "";

    public static ProtoMessage.MessageBuilder newBuilder() {
        return new ProtoMessage.MessageBuilder(DEFAULT_INSTANCE);
    }

    public static void setProjectNumber(ClientAppInfo info, String projectNumber) {
        info.projectNumber = Objects.requireNonNull(projectNumber);
    }

    public static void setAppVersion(ClientAppInfo info, String appVersion) {
        info.appVersion = Objects.requireNonNull(appVersion);
    }

    public static void setSdkVersion(ClientAppInfo info, String sdkVersion) {
        info.sdkVersion = Objects.requireNonNull(sdkVersion);
    }
}
