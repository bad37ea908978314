/*
 * Wraps a SingleSource so that an error from it is first handed to the onError consumer and then
 * forwarded downstream. Subscription and success pass straight through. subscribeActual builds one
 * DoOnErrorObserver for each downstream observer, and the wrapper holds no state beyond its two
 * final fields.
 */
package single;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

/**
 * Calls a callback with the upstream error before passing the error downstream.
 *
 * @param <T> the value type
 */
public final class SingleDoOnError<T> extends Single<T> {

	public final SingleSource<T> source;

	public final Consumer<? super Throwable> onError;

	public SingleDoOnError(SingleSource<T> source, Consumer<? super Throwable> onError) {
		this.source = source;
		this.onError = onError;
	}

	@Override
	public void subscribeActual(SingleObserver<? super T> observer) {

		source.subscribe(new DoOnErrorObserver(observer));

	}

	public final class DoOnErrorObserver implements SingleObserver<T> {

		public final SingleObserver<? super T> downstream;

		public DoOnErrorObserver(SingleObserver<? super T> observer) {
			this.downstream = observer;
		}

		@Override
		public void onSubscribe(Disposable d) {

			// The upstream Disposable is passed on unchanged, so disposing downstream disposes the
			// source directly.
			downstream.onSubscribe(d);

		}

		@Override
		public void onSuccess(T value) {

			downstream.onSuccess(value);

		}

		@Override
		public void onError(Throwable e) {

			try {
				onError.accept(e);
			} catch (Throwable ex) {
				// Fatal errors are rethrown here and downstream then gets no signal; any other
				// failure is merged with e.
				Exceptions.throwIfFatal(ex);
				// keep both the original error and the callback's failure
				e = new CompositeException(e, ex);
			}

			downstream.onError(e);

		}
	}
}
