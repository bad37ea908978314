package messaging;

import campaigns.CampaignsResponse;

/** Stand-in for the SDK's defaults: the empty response, with no campaigns, never expires. */
public final class CampaignDefaults {
    public static CampaignsResponse emptyResponse() {
        CampaignsResponse response = new CampaignsResponse();
        CampaignsResponse.setExpirationMillis(response, Long.MAX_VALUE);
        return response;
    }
}
