package completable;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import java.util.concurrent.Callable;
import rx.MaybeStream;

/** Stand-in for the SDK's fallback step: switches to the supplied source when empty. */
public final class FallbackStep<T> extends MaybeStream<T> {
    public FallbackStep(MaybeSource<T> source, Callable<? extends MaybeSource<? extends T>> supplier) {
        super(Maybe.wrap(source).switchIfEmpty(Maybe.defer(supplier)));
    }
}
