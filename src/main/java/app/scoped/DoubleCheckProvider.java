package app.scoped;

import javax.inject.Provider;

/** Provider singleton implementation using double-checked locking. */
public final class DoubleCheckProvider<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();

  /**
   * volatile, so the unlocked first read sees a fully published instance or UNINITIALIZED.
   */
  public volatile Object instance = UNINITIALIZED;
  public volatile Provider<T> provider;

  public DoubleCheckProvider(Provider<T> provider) {
    this.provider = provider;
  }

  /**
   * Throws if instance was overwritten as a result of recursive provider invocation (detectable if
   * primary.get() returns a different result than secondary.get()).
   */
  public static Object checkReentrant(Object primary, Object secondary) {
    if (primary == UNINITIALIZED || primary == secondary) {
      return secondary;
    }
    throw new IllegalStateException(
        "Scoped provider was invoked recursively returning different results: "
            + primary
            + " & "
            + secondary
            + ". This is likely due to a circular dependency."
            + "");
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // If provider.get() called get() again and stored a value, instance is no longer
          // UNINITIALIZED. A different result then throws.
          checkReentrant(instance, result);
          instance = result;
          // Cleared only after success. If provider.get() throws, instance stays UNINITIALIZED and
          // a later call retries.
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
