package lambdas;

import io.reactivex.functions.Predicate;

/** Stand-in for the SDK's filter that lets TRUE through and drops FALSE. */
public final class BooleanFilter implements Predicate<Boolean> {
    public static final BooleanFilter INSTANCE = new BooleanFilter();

    @Override
    public boolean test(Boolean value) {
        return value;
    }
}
