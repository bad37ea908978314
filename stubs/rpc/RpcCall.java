package rpc;

/**
 * Stand-in for the RPC layer's client call: start sends one request, the listener hears the
 * answer and then the close, with null for success or the error.
 */
public abstract class RpcCall<Req, Resp> {

    public abstract void start(Listener<Resp> listener, Req request);

    public abstract void cancel(String message, Throwable cause);

    public interface Listener<Resp> {
        void onMessage(Resp message);

        void onClose(RuntimeException error);
    }
}
