/*
 * Subscribes to a primary source and, if it fails, asks nextFunction for a fallback source for
 * that error and subscribes to that instead. ResumeNextObserver acts both as the upstream observer
 * and as the Disposable handed downstream. Being an AtomicReference, it holds the upstream
 * Disposable, so downstream disposal goes through that reference. If nextFunction itself fails, or
 * returns null, downstream gets a CompositeException of both errors.
 */
package single;

import io.reactivex.exceptions.Exceptions;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.internal.observers.ResumeSingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * On an upstream error, switches to the source returned by the next function for that error.
 *
 * @param <T> the value type
 */
public final class SingleResumeNext<T> extends Single<T> {

	public final SingleSource<? extends T> source;

	public final Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

	public SingleResumeNext(SingleSource<? extends T> source, Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
		this.source = source;
		this.nextFunction = nextFunction;
	}

	@Override
	public void subscribeActual(SingleObserver<? super T> observer) {

		source.subscribe(new ResumeNextObserver<T>(observer, nextFunction));

	}

	public static final class ResumeNextObserver<T>
	extends AtomicReference<Disposable>
	implements SingleObserver<T>, Disposable {

		public final SingleObserver<? super T> downstream;

		public final Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

		public ResumeNextObserver(SingleObserver<? super T> observer,
				Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
			this.downstream = observer;
			this.nextFunction = nextFunction;
		}

		@Override
		public void onSubscribe(Disposable d) {

			// downstream.onSubscribe is called only when setOnce returns true for this reference and d.
			if (DisposableHelper.setOnce(this, d)) {
				// Downstream receives this observer rather than d, so its dispose acts on the
				// reference this object holds.
				downstream.onSubscribe(this);
			}

		}

		@Override
		public void onSuccess(T value) {

			downstream.onSuccess(value);

		}

		@Override
		public void onError(Throwable e) {

			SingleSource<? extends T> source;

			try {
				source = nextFunction.apply(e);
				// For example, a function that returns null makes requireNonNull throw a
				// NullPointerException. It is caught below, so downstream gets
				// CompositeException(e, that exception) and no fallback is subscribed.
				Objects.requireNonNull(source, "The nextFunction returned a null SingleSource.");
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				downstream.onError(new CompositeException(e, ex));
				return;
			}

			// The fallback's events go to the same downstream observer, with this observer passed
			// to ResumeSingleObserver.
			source.subscribe(new ResumeSingleObserver<T>(this, downstream));


		}

		@Override
		public void dispose() {
			DisposableHelper.dispose(this);
		}

		@Override
		public boolean isDisposed() {
			// Reads the held reference and checks it against DisposableHelper's disposed marker.
			return DisposableHelper.isDisposed(get());
		}
	}
}
