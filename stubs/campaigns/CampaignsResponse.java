package campaigns;

import proto.ProtoMessage;

/** Stand-in for the campaign service's FetchEligibleCampaigns response message. */
public final class CampaignsResponse extends ProtoMessage {
    public static final CampaignsResponse DEFAULT_INSTANCE = new CampaignsResponse();

    /**
     * The real response also lists eligible campaigns; this stub keeps only the expiration.
     */
    public long expirationMillis;

    public static CampaignsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public long getExpirationMillis() {
        return expirationMillis;
    }

    public static void setExpirationMillis(CampaignsResponse response, long expirationMillis) {
        response.expirationMillis = expirationMillis;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder extends ProtoMessage.MessageBuilder {
        public Builder(CampaignsResponse instance) {
            super(instance);
        }
    }
}
