package ads;

/** Stand-in for the ads SDK's error: a code, a message and details. */
public class AdErrors extends Exception {
    public final int code;
    public final Object details;

    public AdErrors(int code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public static AdErrors create(int code, String message, Object details) {
        return new AdErrors(code, message, details);
    }
}
