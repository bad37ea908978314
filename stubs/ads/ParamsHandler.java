package ads;

/** Stand-in for one of the SDK's numbered function objects; only its number is kept. */
public final class ParamsHandler {
    public final int id;

    public ParamsHandler(int id) {
        this.id = id;
    }
}
