package common;

/** Stand-in for the Play services exception of the same meaning. */
public class ServicesNotAvailableException extends Exception {
    public ServicesNotAvailableException(String message) {
        super(message);
    }
}
