package android.support.v4.media;

/**
 * Stand-in for the ads SDK's full-screen content callback: r dismissed, t failed to show, q
 * clicked, u impression, w showed.
 */
public abstract class a_2 {

    public void r() {
    }

    public void t(y3.a_2 adError) {
    }

    public void q() {
    }

    public void u() {
    }

    public void w() {
    }
}
