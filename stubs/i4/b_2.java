package i4;

/** Stand-in for the ads SDK's interstitial load callback: s on failure, v with the loaded ad. */
public abstract class b_2 {

    public abstract void s(y3.i_2 loadAdError);

    /** The generic form that the ad calls; it hands on to v(a_2) unless overridden. */
    public void v(Object loadedAd) {
        v((a_2) loadedAd);
    }

    public void v(a_2 interstitialAd) {
    }
}
