package ads;

/** Stand-in for the SDK callback that reports an empty write to a failure listener. */
public interface AdsCallback {
    void writeEmpty(Object listener);
}
