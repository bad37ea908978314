package app;

/** Stand-in for the Firebase app: its options, and whether it was deleted. */
public final class AppInstance {
    public final Options options;
    public volatile boolean deleted;

    public AppInstance(Options options) {
        this.options = options;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("The app was deleted");
        }
    }

    public static final class Options {
        public final String applicationId;
        public final String projectNumber;

        public Options(String applicationId, String projectNumber) {
            this.applicationId = applicationId;
            this.projectNumber = projectNumber;
        }
    }
}
