package stubs;

import rpc.RpcChannel;
import rpc.RpcOptions;

/** Stand-in for the RPC layer's client stub: a channel and the options for its calls. */
public class AbstractCallStub {
    public final RpcChannel channel;
    public final RpcOptions callOptions;

    public AbstractCallStub(RpcChannel channel, RpcOptions callOptions) {
        this.channel = channel;
        this.callOptions = callOptions;
    }
}
