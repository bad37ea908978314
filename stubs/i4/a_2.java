package i4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's interstitial ad. Like the real SDK, load and show answer later on the
 * main looper: a load succeeds unless a test's own call set failNextLoad, and a shown ad reports
 * that it showed, counted an impression and was dismissed.
 */
public class a_2 {

    /** Set by a test's own call: the next load fails. */
    public static boolean failNextLoad;

    public android.support.v4.media.a_2 callback;

    /** Loads an interstitial for unitId and answers callback. */
    public static void b(Context context, String unitId, y3.e_2 request, b_2 callback) {
        boolean fail = failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                callback.s(new y3.i_2(3, "No ad to show."));
            } else {
                callback.v((Object) new a_2());
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void c(android.support.v4.media.a_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad over activity. */
    public void e(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.w();
                callback.u();
                callback.r();
            }
        });
    }
}
