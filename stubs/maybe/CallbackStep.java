package maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Consumer;
import rx.MaybeStream;

/** Stand-in for the SDK's callback step: RxJava's Maybe.doOnSuccess. */
public final class CallbackStep<T> extends MaybeStream<T> {
    public CallbackStep(MaybeSource<T> source, Consumer<? super T> onSuccess) {
        super(Maybe.wrap(source).doOnSuccess(onSuccess));
    }
}
