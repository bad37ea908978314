package ads;

/** Stand-in for the SDK's event listener. */
public interface AdsListener {
    void onEvent(AdEvent event);
}
