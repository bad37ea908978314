package rx;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

/** Stand-in for the SDK's stream type: a Maybe that hands on to the RxJava Maybe it wraps. */
public class MaybeStream<T> extends Maybe<T> {
    public final MaybeSource<T> source;

    public MaybeStream(MaybeSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** Switches to other when this completes empty. */
    public MaybeStream<T> orElse(MaybeSource<? extends T> other) {
        return new MaybeStream<>(switchIfEmpty(other));
    }

    public static <T> MaybeStream<T> ofValue(T value) {
        return new MaybeStream<>(Maybe.just(value));
    }
}
