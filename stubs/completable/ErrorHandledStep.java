package completable;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Predicate;
import rx.MaybeStream;

/** Stand-in for the SDK's error handling step: completes empty on an error that predicate accepts. */
public final class ErrorHandledStep<T> extends MaybeStream<T> {
    public ErrorHandledStep(MaybeSource<T> source, Predicate<? super Throwable> predicate) {
        super(Maybe.wrap(source).onErrorComplete(predicate));
    }
}
