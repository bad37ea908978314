package rpc;

/** Stand-in for the RPC layer's channel, which makes calls to a service. */
public abstract class RpcChannel {
    public abstract <Req, Resp> RpcCall<Req, Resp> newCall(RpcMethod<Req, Resp> method, RpcOptions options);
}
