package futures;

/**
 * Stand-in for the AndroidX concurrent-futures completer: the side that completes a SafeFuture.
 * It drops its references once an outcome was accepted.
 */
public final class Completer<T> {
    public Object tag;
    public SafeFuture<T> future;
    public boolean attemptedSetting;

    public void markCompleted() {
        tag = null;
        future = null;
    }
}
