package campaigns;

/** Stand-in for the campaign service's impression message: a campaign shown at a time. */
public final class CampaignImpression {
    public final String campaignId;
    public final long impressionTimestampMillis;

    public CampaignImpression(String campaignId, long impressionTimestampMillis) {
        this.campaignId = campaignId;
        this.impressionTimestampMillis = impressionTimestampMillis;
    }
}
