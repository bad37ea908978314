/*
 * Checks that get() runs the wrapped supplier only once and then returns the stored result. A
 * supplier that calls get() on its own provider, and ends with a value other than the one the
 * nested call stored, makes get() throw IllegalStateException.
 */
package app.scoped;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class DoubleCheckProviderTest {

    @Test
    public void computesOnce() {
        AtomicInteger calls = new AtomicInteger();
        // incrementAndGet returns the call number, so a second run of the supplier would return 2.
        DoubleCheckProvider<Integer> provider = new DoubleCheckProvider<>(calls::incrementAndGet);
        assertEquals(1, (int) provider.get());
        assertEquals(1, (int) provider.get());
        assertEquals(1, calls.get());
    }

    @Test
    public void reentrantDifferentValueThrows() {
        AtomicInteger calls = new AtomicInteger();
        // The one-element array lets the lambda reach the provider before it is assigned.
        DoubleCheckProvider<Object>[] self = new DoubleCheckProvider[1];
        // The nested call stores "inner"; the outer one then returns "inner-outer".
        self[0] = new DoubleCheckProvider<>(() -> calls.incrementAndGet() == 1 ? self[0].get() + "-outer" : "inner");
        assertThrows(IllegalStateException.class, () -> self[0].get());
    }
}
