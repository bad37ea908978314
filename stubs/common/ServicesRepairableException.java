package common;

/** Stand-in for the Play services exception of the same meaning. */
public class ServicesRepairableException extends Exception {
    public ServicesRepairableException(String message) {
        super(message);
    }
}
