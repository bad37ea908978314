package inappmessaging.headless;

import java.util.concurrent.CancellationException;

import callbacks.Callback1;

import coroutines.DeferredValue;

import futures.Completer;
import futures.SafeFuture;

import lambda.LambdaBase;

import unit.UnitValue;

/**
 * This is the completion handler that copies a deferred's outcome into a completer. A null
 * throwable means success, a cancellation cancels the future, and anything else fails it.
 */
public final class DeferredCompleter extends LambdaBase implements Callback1 {
    public final Completer<Object> completer;
    public final DeferredValue<Object> deferred;

    public DeferredCompleter(Completer<Object> completer, DeferredValue<Object> deferred) {
        super(1);
        this.completer = completer;
        this.deferred = deferred;
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        if (throwable == null) {
            Object value = deferred.getCompleted();
            // attemptedSetting is set even when the future is null. markCompleted runs only when
            // the delegate accepts the outcome, so a future that is already done is never marked
            // again.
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
        return UnitValue.INSTANCE;
    }
}
