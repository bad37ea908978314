package messaging;

import android.content.Context;

/** Stand-in for the SDK's installation id client; only its context is read. */
public final class InstanceIdClient {
    public final Context context;

    public InstanceIdClient(Context context) {
        this.context = context;
    }
}
