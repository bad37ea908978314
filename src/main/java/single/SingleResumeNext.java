package single;

import androidx.lifecycle.v_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import la.p;
import la.q_2;
import la.r_2;

import ua.f_2;

/**
 * On an upstream error, switches to the source returned by the next function for that error.
 *
 * @param <T> the value type
 */
public final class SingleResumeNext<T> extends p<T> {

	public final r_2<? extends T> source;

	public final qa.c_2<? super Throwable, ? extends r_2<? extends T>> nextFunction;

	public SingleResumeNext(r_2<? extends T> source, qa.c_2<? super Throwable, ? extends r_2<? extends T>> nextFunction) {
		this.source = source;
		this.nextFunction = nextFunction;
	}

	@Override
	public void d(q_2<? super T> observer) {

		source.a(new ResumeNextObserver<T>(observer, nextFunction));

	}

	/**
	 * The observer is itself the disposable handed downstream. The reference it extends holds the
	 * current upstream.
	 */
	public static final class ResumeNextObserver<T>
	extends AtomicReference<na.b_2>
	implements q_2<T>, na.b_2 {

		public final q_2<? super T> downstream;

		public final qa.c_2<? super Throwable, ? extends r_2<? extends T>> nextFunction;

		public ResumeNextObserver(q_2<? super T> observer,
				qa.c_2<? super Throwable, ? extends r_2<? extends T>> nextFunction) {
			this.downstream = observer;
			this.nextFunction = nextFunction;
		}

		@Override
		public void b(na.b_2 d) {

			// downstream.b is called only when q returns true for this reference and d.
			if (ra.b_2.q(this, d)) {
				downstream.b(this);
			}

		}

		@Override
		public void c(T value) {

			downstream.c(value);

		}

		@Override
		public void onError(Throwable e) {

			r_2<? extends T> source;

			try {
				// The function receives the upstream error. A null result or a throw is reported
				// downstream together with the original error, and no fallback is subscribed.
				source = nextFunction.apply(e);
				Objects.requireNonNull(source, "The nextFunction returned a null SingleSource.");
			} catch (Throwable ex) {
				v_2.D(ex);
				downstream.onError(new oa.a_2(e, ex));
				return;
			}

			// The fallback's events go to the same downstream observer, with this observer passed
			// to f_2.
			source.a(new  f_2<T>(this, downstream));


		}

		@Override
		public void g() {
			ra.b_2.h(this);
		}
	}
}
