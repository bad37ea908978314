/*
 * Wraps a SingleSource so that each success value goes to the onSuccess consumer before it reaches
 * downstream. Subscription and errors pass straight through. One DoOnSuccessObserver is created
 * for each subscriber; it only forwards and keeps no state of its own.
 */
package single;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Calls a callback with the upstream value before passing the value downstream;
 * a failing callback turns into an error instead.
 *
 * @param <T> the value type
 */
public final class SingleDoOnSuccess<T> extends Single<T> {

	public final SingleSource<T> source;

	public final Consumer<? super T> onSuccess;

	public SingleDoOnSuccess(SingleSource<T> source, Consumer<? super T> onSuccess) {
		this.source = source;
		this.onSuccess = onSuccess;
	}

	@Override
	public void subscribeActual(SingleObserver<? super T> observer) {

		source.subscribe(new DoOnSuccessObserver(observer));

	}

	public final class DoOnSuccessObserver implements SingleObserver<T> {

		public final SingleObserver<? super T> downstream;

		public DoOnSuccessObserver(SingleObserver<? super T> observer) {
			this.downstream = observer;
		}

		@Override
		public void onSubscribe(Disposable d) {

			downstream.onSubscribe(d);

		}

		@Override
		public void onSuccess(T value) {

			try {
				onSuccess.accept(value);
			} catch (Throwable ex) {
				// Fatal errors are rethrown; any other failure replaces the success, and the
				// return stops downstream from also getting onSuccess after onError.
				Exceptions.throwIfFatal(ex);
				downstream.onError(ex);
				return;
			}

			downstream.onSuccess(value);

		}

		@Override
		public void onError(Throwable e) {

			// Upstream errors skip the consumer entirely.
			downstream.onError(e);

		}
	}
}
