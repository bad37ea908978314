package messaging;

import android.content.Context;

import app.AppInstance;
import javax.inject.Provider;
import settings.StreamSettings;

/** Stand-in for the SDK's fetcher: what a campaign fetch reads. */
public final class CampaignFetcher {
    public final Context context;
    public final AppInstance firebaseApp;
    public final InstanceIdClient instanceIdClient;
    public final Provider<ApiClient> apiClientProvider;
    public final StreamSettings.Clock clock;

    public CampaignFetcher(Context context, AppInstance firebaseApp, InstanceIdClient instanceIdClient,
            Provider<ApiClient> apiClientProvider, StreamSettings.Clock clock) {
        this.context = context;
        this.firebaseApp = firebaseApp;
        this.instanceIdClient = instanceIdClient;
        this.apiClientProvider = apiClientProvider;
        this.clock = clock;
    }
}
