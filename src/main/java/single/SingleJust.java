package single;

import la.p;
import la.q_2;

/**
 * Emits a fixed value to every subscriber.
 *
 * @param <T> the value type
 */
public final class SingleJust<T> extends p<T> {

	public final T value;

	public SingleJust(T value) {
		this.value = value;
	}

	@Override
	public void d(q_2<? super T> observer) {

		// Each subscriber gets b() first and then the value, both synchronously during
		// subscription.
		observer.b(ra.c_2.INSTANCE);

		observer.c(value);

	}
}
