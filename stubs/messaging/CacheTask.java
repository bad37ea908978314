package messaging;

import campaigns.CampaignsResponse;
import io.reactivex.functions.Consumer;
import settings.StreamSettings;

/** Stand-in for the SDK's cache step; mode 2 keeps the response in the cache client's memory. */
public final class CacheTask implements Consumer<CampaignsResponse> {
    public final CampaignCacheClient cacheClient;
    public final StreamSettings settings;
    public final int mode;

    public CacheTask(CampaignCacheClient cacheClient, StreamSettings settings, int mode) {
        this.cacheClient = cacheClient;
        this.settings = settings;
        this.mode = mode;
    }

    @Override
    public void accept(CampaignsResponse response) {
        if (mode == 2) {
            cacheClient.memory = response;
        }
    }
}
