package maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;
import rx.MaybeStream;

/** Stand-in for the SDK's map step: RxJava's Maybe.map. */
public final class MappedStep<T, R> extends MaybeStream<R> {
    public MappedStep(MaybeSource<T> source, Function<? super T, ? extends R> mapper) {
        super(Maybe.wrap(source).map(mapper));
    }
}
