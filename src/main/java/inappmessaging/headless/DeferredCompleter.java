/*
 * Completion handler that copies a finished Deferred's outcome into a Completer's SafeFuture. A
 * null cause sets the Deferred's value, a CancellationException cancels the future, and any other
 * throwable fails it. Each branch flags attemptedSetting first and calls markCompleted only when
 * the delegate accepts the outcome, so an absent or already finished future is left as it is.
 */
package inappmessaging.headless;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;

import futures.Completer;
import futures.SafeFuture;

public final class DeferredCompleter extends Lambda implements Function1 {
    public final Completer<Object> completer;
    public final Deferred<Object> deferred;

    public DeferredCompleter(Completer<Object> completer, Deferred<Object> deferred) {
        // Arity 1 matches the single cause argument that invoke receives.
        super(1);
        this.completer = completer;
        this.deferred = deferred;
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        if (throwable == null) {
            // getCompleted is read only on the null-cause path, where the Deferred has finished
            // without a failure.
            Object value = deferred.getCompleted();
            completer.attemptedSetting = true;
            SafeFuture<Object> future = completer.future;
            if (future != null && future.delegate.set(value)) {
                completer.markCompleted();
            }
        } else {
            if (throwable instanceof CancellationException) {
                completer.attemptedSetting = true;
                SafeFuture<Object> future = completer.future;
                if (future != null && future.delegate.cancel(true)) {
                    completer.markCompleted();
                }
            } else {
                completer.attemptedSetting = true;
                SafeFuture<Object> future = completer.future;
                if (future != null && future.delegate.setException(throwable)) {
                    completer.markCompleted();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
