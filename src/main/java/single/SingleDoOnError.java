package single;

import androidx.lifecycle.v_2;

import la.p;
import la.q_2;
import la.r_2;

/**
 * Calls a callback with the upstream error before passing the error downstream.
 *
 * @param <T> the value type
 */
public final class SingleDoOnError<T> extends p<T> {

	public final r_2<T> source;

	public final qa.b_2<? super Throwable> onError;

	public SingleDoOnError(r_2<T> source, qa.b_2<? super Throwable> onError) {
		this.source = source;
		this.onError = onError;
	}

	@Override
	public void d(q_2<? super T> observer) {

		source.a(new DoOnErrorObserver(observer));

	}

	public final class DoOnErrorObserver implements q_2<T> {

		public final q_2<? super T> downstream;

		public DoOnErrorObserver(q_2<? super T> observer) {
			this.downstream = observer;
		}

		@Override
		public void b(na.b_2 d) {

			downstream.b(d);

		}

		@Override
		public void c(T value) {

			// Success values pass through untouched; the callback runs only for errors.
			downstream.c(value);

		}

		@Override
		public void onError(Throwable e) {

			// The callback runs before downstream sees the error. Downstream always gets exactly
			// one error, either the original or the combined one.
			try {
				onError.g(e);
			} catch (Throwable ex) {
				v_2.D(ex);
				// keep both the original error and the callback's failure
				e = new oa.a_2(e, ex);
			}

			downstream.onError(e);

		}
	}
}
