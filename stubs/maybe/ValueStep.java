package maybe;

import io.reactivex.Maybe;
import rx.MaybeStream;

/** Stand-in for the SDK's value step: RxJava's Maybe.just. */
public final class ValueStep<T> extends MaybeStream<T> {
    public ValueStep(T value) {
        super(Maybe.just(value));
    }
}
