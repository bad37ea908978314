package messaging;

import campaigns.CampaignsResponse;
import io.reactivex.Maybe;
import rx.MaybeStream;

/** Stand-in for the SDK's campaign cache; it keeps the response in memory. */
public final class CampaignCacheClient {
    public volatile CampaignsResponse memory;

    /** Emits the cached response, or completes empty when there is none. */
    public MaybeStream<CampaignsResponse> load() {
        return new MaybeStream<>(Maybe.fromCallable(() -> memory));
    }
}
