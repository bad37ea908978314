package campaigns;

import java.util.List;

/** Stand-in for the SDK's list of impressions to report. */
public final class ImpressionList {
    public final List<CampaignImpression> impressions;

    public ImpressionList(List<CampaignImpression> impressions) {
        this.impressions = impressions;
    }

    public List<CampaignImpression> getImpressions() {
        return impressions;
    }
}
