package stubs;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;

import rpc.RpcCall;
import rpc.RpcOptions;

/** Stand-in for the RPC layer's call helpers: a unary call as a future, and blocking helpers. */
public final class Calls {
    public static final Logger logger = Logger.getLogger(Calls.class.getName());
    public static final RpcOptions.Key<StubType> stubTypeKey = new RpcOptions.Key<>("stubType");

    public enum StubType {
        BLOCKING
    }

    /** Starts call with request; the future gets the answer, or the error the call closes with. */
    public static <Req, Resp> ListenableFuture<Resp> futureUnaryCall(RpcCall<Req, Resp> call, Req request) {
        SettableFuture<Resp> future = SettableFuture.create();
        call.start(new RpcCall.Listener<Resp>() {
            Resp answer;

            @Override
            public void onMessage(Resp message) {
                answer = message;
            }

            @Override
            public void onClose(RuntimeException error) {
                if (error != null) {
                    future.setException(error);
                } else if (answer == null) {
                    future.setException(new IllegalStateException("No answer received"));
                } else {
                    future.set(answer);
                }
            }
        }, request);
        return future;
    }

    /** Returns the future's value; its failure is thrown as a RuntimeException. */
    public static <T> T getUnchecked(ListenableFuture<T> future) {
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Thread interrupted", e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    /** Cancels call and throws t; it never returns. */
    public static RuntimeException cancelThrow(RpcCall<?, ?> call, Throwable t) {
        try {
            call.cancel(null, t);
        } catch (Throwable e) {
            logger.warning("Cancelling the call threw: " + e);
        }
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        throw (Error) t;
    }

    /** Runs the call's callbacks on the thread that calls waitAndDrain. */
    public static final class BlockingExecutor implements Executor {
        public final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        public volatile boolean shutdown;

        @Override
        public void execute(Runnable task) {
            if (shutdown) {
                throw new IllegalStateException("Executor is shut down");
            }
            queue.add(task);
        }

        /** Waits for a task, then runs it and every other one queued. */
        public void waitAndDrain() throws InterruptedException {
            Runnable task = queue.take();
            do {
                task.run();
            } while ((task = queue.poll()) != null);
        }

        public void shutdown() {
            shutdown = true;
        }
    }
}
