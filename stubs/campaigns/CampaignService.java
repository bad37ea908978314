package campaigns;

import rpc.RpcMethod;

/** Stand-in for the campaign service's generated descriptor holder; the method is made on first use. */
public final class CampaignService {
    public static volatile RpcMethod<CampaignsRequest, CampaignsResponse> fetchMethod;
}
