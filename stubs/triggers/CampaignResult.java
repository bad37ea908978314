package triggers;

/** Stand-in for the SDK's trigger result: a value, and whether the campaigns for it are complete. */
public final class CampaignResult {
    public final Object value;
    public final boolean complete;

    public CampaignResult(Object value, boolean complete) {
        this.value = value;
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
