package checks;

/** Stand-in for the RPC layer's precondition checks. */
public final class Checks {
    public static <T> T notNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
