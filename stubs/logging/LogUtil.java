package logging;

import android.util.Log;

/** Stand-in for the SDK's logger. */
public final class LogUtil {
    public static void info(String message) {
        Log.i("FIAM.Headless", message);
    }
}
