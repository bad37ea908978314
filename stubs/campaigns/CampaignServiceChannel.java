package campaigns;

import rpc.RpcCall;
import rpc.RpcChannel;
import rpc.RpcMethod;
import rpc.RpcOptions;
import settings.StreamSettings;

/**
 * Stand-in for the campaign service, which can't be had here: a channel that answers
 * FetchEligibleCampaigns from the request it gets. A request with no application id is refused;
 * an answer expires at now plus this service's cache time. Callbacks run on the call's executor.
 */
public final class CampaignServiceChannel extends RpcChannel {
    public final StreamSettings.Clock clock;
    public final long cacheMillis;
    /** The last request answered, and how many calls were cancelled. */
    public volatile CampaignsRequest lastRequest;
    public volatile int cancelledCalls;

    public CampaignServiceChannel(StreamSettings.Clock clock, long cacheMillis) {
        this.clock = clock;
        this.cacheMillis = cacheMillis;
    }

    @Override
    public <Req, Resp> RpcCall<Req, Resp> newCall(RpcMethod<Req, Resp> method, RpcOptions options) {
        return new RpcCall<Req, Resp>() {
            @Override
            public void start(Listener<Resp> listener, Req request) {
                Runnable answer = () -> {
                    if (options.deadline != null && options.deadline.isExpired()) {
                        listener.onClose(new IllegalStateException("DEADLINE_EXCEEDED"));
                    } else if (!method.fullMethodName.endsWith("/FetchEligibleCampaigns")) {
                        listener.onClose(new UnsupportedOperationException("UNIMPLEMENTED: " + method.fullMethodName));
                    } else if (((CampaignsRequest) request).applicationId.isEmpty()) {
                        listener.onClose(new IllegalArgumentException("INVALID_ARGUMENT: no application id"));
                    } else {
                        lastRequest = (CampaignsRequest) request;
                        CampaignsResponse response = new CampaignsResponse();
                        CampaignsResponse.setExpirationMillis(response, clock.now() + cacheMillis);
                        listener.onMessage((Resp) response);
                        listener.onClose(null);
                    }
                };
                if (options.executor != null) {
                    options.executor.execute(answer);
                } else {
                    answer.run();
                }
            }

            @Override
            public void cancel(String message, Throwable cause) {
                cancelledCalls++;
            }
        };
    }
}
