package campaigns;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import proto.ProtoMessage;
import signals.ClientSignals;

/** Stand-in for the campaign service's FetchEligibleCampaigns request message. */
public final class CampaignsRequest extends ProtoMessage {
    public static final CampaignsRequest DEFAULT_INSTANCE = new CampaignsRequest();

    /**
     * Fields are public and settable here, unlike a generated protobuf message, whose fields are
     * private.
     */
    public String applicationId = "";
    public List<CampaignImpression> impressions = List.of();
    public ClientSignals clientSignals;
    public ClientAppInfo clientAppInfo;

    public static CampaignsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage.MessageBuilder newBuilder() {
        return new ProtoMessage.MessageBuilder(DEFAULT_INSTANCE);
    }

    public static void setApplicationId(CampaignsRequest request, String applicationId) {
        request.applicationId = Objects.requireNonNull(applicationId);
    }

    public static void addAllImpressions(CampaignsRequest request, List<CampaignImpression> impressions) {
        List<CampaignImpression> all = new ArrayList<>(request.impressions);
        all.addAll(impressions);
        request.impressions = List.copyOf(all);
    }

    public static void setClientSignals(CampaignsRequest request, ClientSignals clientSignals) {
        request.clientSignals = Objects.requireNonNull(clientSignals);
    }

    public static void setClientAppInfo(CampaignsRequest request, ClientAppInfo clientAppInfo) {
        request.clientAppInfo = Objects.requireNonNull(clientAppInfo);
    }
}
