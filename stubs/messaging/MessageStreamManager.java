package messaging;

import settings.StreamSettings;

/** Stand-in for the SDK's stream manager: the cache, the settings and the fetcher. */
public final class MessageStreamManager {
    public final CampaignCacheClient cacheClient;
    public final StreamSettings settings;
    public final CampaignFetcher campaignFetcher;

    public MessageStreamManager(CampaignCacheClient cacheClient, StreamSettings settings, CampaignFetcher campaignFetcher) {
        this.cacheClient = cacheClient;
        this.settings = settings;
        this.campaignFetcher = campaignFetcher;
    }
}
