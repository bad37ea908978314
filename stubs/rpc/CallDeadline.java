package rpc;

/** Stand-in for the RPC layer's deadline: a point in time on a nanosecond time source. */
public final class CallDeadline {
    public static final TimeSource SYSTEM_TIME_SOURCE = System::nanoTime;

    public final TimeSource timeSource;
    public final long deadlineNanos;

    /** The deadline lies nanos after now; isOffset only says that nanos is such an offset. */
    public CallDeadline(TimeSource timeSource, long nanos, boolean isOffset) {
        this.timeSource = timeSource;
        this.deadlineNanos = timeSource.nanoTime() + nanos;
    }

    public boolean isExpired() {
        return timeSource.nanoTime() - deadlineNanos >= 0;
    }

    public interface TimeSource {
        long nanoTime();
    }
}
