package messaging;

import io.reactivex.functions.Function;

import triggers.CampaignResult;

/** Stand-in for the SDK's combiner: once the cache is loaded, the input result is made complete. */
public final class ResultCombiner implements Function<Boolean, CampaignResult> {
    public final CampaignResult input;

    public ResultCombiner(CampaignResult input) {
        this.input = input;
    }

    @Override
    public CampaignResult apply(Boolean loaded) {
        return new CampaignResult(input.value, true);
    }
}
