package single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Emits a fixed value to every subscriber.
 *
 * @param <T> the value type
 */
public final class SingleJust<T> extends Single<T> {

	public final T value;

	public SingleJust(T value) {
		this.value = value;
	}

	@Override
	public void subscribeActual(SingleObserver<? super T> observer) {

		// Each subscriber gets onSubscribe first and then the value, both synchronously during
		// subscription.
		observer.onSubscribe(EmptyDisposable.INSTANCE);

		observer.onSuccess(value);

	}
}
