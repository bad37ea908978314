package messaging;

import campaigns.CampaignsResponse;
import io.reactivex.functions.Function;
import settings.StreamSettings;

/** Stand-in for the SDK's cache read check: a response whose expiration has passed fails. */
public final class CacheLoadHandler implements Function<CampaignsResponse, CampaignsResponse> {
    public final CampaignCacheClient cacheClient;
    public final StreamSettings settings;

    public CacheLoadHandler(CampaignCacheClient cacheClient, StreamSettings settings) {
        this.cacheClient = cacheClient;
        this.settings = settings;
    }

    @Override
    public CampaignsResponse apply(CampaignsResponse response) {
        if (response.getExpirationMillis() < settings.clock.now()) {
            throw new IllegalStateException("Cached campaigns expired at " + response.getExpirationMillis());
        }
        return response;
    }
}
