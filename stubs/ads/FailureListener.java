package ads;

/** Stand-in for the SDK's failure listener. */
public interface FailureListener {
    void onFailure(AdErrors error);
}
