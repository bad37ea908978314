package settings;

/** Stand-in for the SDK's stream settings; they hold the clock that cache expiry is read with. */
public final class StreamSettings {
    public final Clock clock;

    public StreamSettings(Clock clock) {
        this.clock = clock;
    }

    /** Milliseconds since the epoch. */
    public interface Clock {
        long now();
    }
}
