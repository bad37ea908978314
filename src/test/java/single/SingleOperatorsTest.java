/*
 * Tests the hand-written Single operators through test() subscriptions. A callback that throws on
 * the success path replaces the value with its own error. On the error path the upstream and
 * callback errors are joined in a CompositeException, upstream first.
 */
package single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import io.reactivex.Single;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.observers.TestObserver;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SingleOperatorsTest {

    /**
     * Shared instances, so assertions can compare by identity.
     */
    static final IllegalStateException UPSTREAM = new IllegalStateException("upstream");
    static final IllegalArgumentException CALLBACK = new IllegalArgumentException("callback");

    /**
     * The composite's inner list must equal the given errors in order.
     */
    static void assertComposite(TestObserver<?> observer, Throwable... errors) {
        observer.assertError(CompositeException.class);
        assertEquals(List.of(errors), ((CompositeException) observer.errors().get(0)).getExceptions());
    }

    @Test
    public void justEmitsItsValue() {
        new SingleJust<>(5).test().assertResult(5);
    }

    @Test
    public void doOnSuccess() {
        List<Integer> seen = new ArrayList<>();
        new SingleDoOnSuccess<>(new SingleJust<>(1), seen::add).test().assertResult(1);
        assertEquals(List.of(1), seen);

        // Only the callback's error is expected here, not a composite.
        new SingleDoOnSuccess<>(new SingleJust<>(1), v -> { throw CALLBACK; }).test()
                .assertNoValues().assertError(CALLBACK);
    }

    @Test
    public void doOnError() {
        List<Throwable> seen = new ArrayList<>();
        new SingleDoOnError<>(new SingleJust<>(1), seen::add).test().assertResult(1);
        new SingleDoOnError<>(Single.<Integer>error(UPSTREAM), seen::add).test().assertError(UPSTREAM);
        // The callback ran only for the failing source, not on success.
        assertEquals(List.of(UPSTREAM), seen);

        assertComposite(new SingleDoOnError<>(Single.<Integer>error(UPSTREAM), e -> { throw CALLBACK; }).test(),
                UPSTREAM, CALLBACK);
    }

    @Test
    public void resumeNext() {
        List<Throwable> seen = new ArrayList<>();
        // The function receives the upstream error, and the Single it returns supplies the value.
        new SingleResumeNext<Integer>(Single.error(UPSTREAM), e -> { seen.add(e); return new SingleJust<>(2); })
                .test().assertResult(2);
        assertSame(UPSTREAM, seen.get(0));
        // On success the function is not used and the source value passes.
        new SingleResumeNext<>(new SingleJust<>(1), e -> new SingleJust<>(2)).test().assertResult(1);

        TestObserver<Integer> nullSource = new SingleResumeNext<Integer>(Single.error(UPSTREAM), e -> null).test();
        nullSource.assertError(CompositeException.class);
        List<Throwable> errors = ((CompositeException) nullSource.errors().get(0)).getExceptions();
        assertSame(UPSTREAM, errors.get(0));
        // Only the class is checked for the error raised by the null source.
        assertEquals(NullPointerException.class, errors.get(1).getClass());
        assertComposite(new SingleResumeNext<Integer>(Single.error(UPSTREAM), e -> { throw CALLBACK; }).test(),
                UPSTREAM, CALLBACK);
    }
}
