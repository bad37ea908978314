package single;

import androidx.lifecycle.v_2;

import la.p;
import la.q_2;
import la.r_2;

/**
 * Calls a callback with the upstream value before passing the value downstream;
 * a failing callback turns into an error instead.
 *
 * @param <T> the value type
 */
public final class SingleDoOnSuccess<T> extends p<T> {

	public final r_2<T> source;

	public final qa.b_2<? super T> onSuccess;

	public SingleDoOnSuccess(r_2<T> source, qa.b_2<? super T> onSuccess) {
		this.source = source;
		this.onSuccess = onSuccess;
	}

	@Override
	public void d(q_2<? super T> observer) {

		source.a(new DoOnSuccessObserver(observer));

	}

	public final class DoOnSuccessObserver implements q_2<T> {

		public final q_2<? super T> downstream;

		public DoOnSuccessObserver(q_2<? super T> observer) {
			this.downstream = observer;
		}

		@Override
		public void b(na.b_2 d) {

			downstream.b(d);

		}

		@Override
		public void c(T value) {

			// The callback runs before downstream sees the value. If it throws, downstream gets
			// that exception instead, and the return keeps the value from also being delivered.
			try {
				onSuccess.g(value);
			} catch (Throwable ex) {
				v_2.D(ex);
				downstream.onError(ex);
				return;
			}

			downstream.c(value);

		}

		@Override
		public void onError(Throwable e) {

			// Errors pass straight through without calling the callback.
			downstream.onError(e);

		}
	}
}
