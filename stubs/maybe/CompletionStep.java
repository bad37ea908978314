package maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import rx.MaybeStream;

/** Stand-in for the SDK's completion step: TRUE once its source emitted. */
public final class CompletionStep<T> extends MaybeStream<Boolean> {
    public CompletionStep(MaybeSource<T> source) {
        super(Maybe.wrap(source).map(value -> Boolean.TRUE));
    }
}
