package support;

import java.util.concurrent.Callable;

/** Stand-in for the SDK's function helpers. */
public final class FunctionHelpers {

    /** Supplies the same value on every call. */
    public static final class ConstantSupplier<T> implements Callable<T> {
        public final T value;

        public ConstantSupplier(T value) {
            this.value = value;
        }

        @Override
        public T call() {
            return value;
        }
    }
}
