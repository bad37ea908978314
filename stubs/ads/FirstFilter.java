package ads;

/** Stand-in for one of the SDK's numbered function objects; only its number is kept. */
public final class FirstFilter {
    public final int id;

    public FirstFilter(int id) {
        this.id = id;
    }
}
