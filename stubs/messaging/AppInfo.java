package messaging;

/** Stand-in for the SDK's app and SDK version info. */
public final class AppInfo {
    public final String appVersion;
    public final SdkInfo sdkInfo;

    public AppInfo(String appVersion, String sdkVersion) {
        this.appVersion = appVersion;
        this.sdkInfo = new SdkInfo(sdkVersion);
    }

    public String appVersion() {
        return appVersion;
    }

    public SdkInfo sdkInfo() {
        return sdkInfo;
    }

    public static final class SdkInfo {
        public final String version;

        public SdkInfo(String version) {
            this.version = version;
        }

        public String version() {
            return version;
        }
    }
}
