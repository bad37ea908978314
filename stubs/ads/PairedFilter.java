package ads;

/** Stand-in for one of the SDK's numbered function objects; only its number is kept. */
public final class PairedFilter {
    public final int id;

    public PairedFilter(int id) {
        this.id = id;
    }
}
