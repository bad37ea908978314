package completable;

import io.reactivex.Maybe;
import rx.MaybeStream;

/** Stand-in for the SDK's single value step: RxJava's Maybe.just. */
public final class SingleValue<T> extends MaybeStream<T> {
    public SingleValue(T value) {
        super(Maybe.just(value));
    }
}
