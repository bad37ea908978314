package maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Predicate;
import rx.MaybeStream;

/** Stand-in for the SDK's filter step: RxJava's Maybe.filter. */
public final class FilteredStep<T> extends MaybeStream<T> {
    public FilteredStep(MaybeSource<T> source, Predicate<? super T> filter) {
        super(Maybe.wrap(source).filter(filter));
    }
}
