package rpc;

import marshal.ProtoMarshallers;

/** Stand-in for the RPC layer's method descriptor. */
public final class RpcMethod<Req, Resp> {
    public final MethodType type;
    public final String fullMethodName;
    public final ProtoMarshallers.MessageMarshaller<Req> requestMarshaller;
    public final ProtoMarshallers.MessageMarshaller<Resp> responseMarshaller;

    public RpcMethod(MethodType type, String fullMethodName, ProtoMarshallers.MessageMarshaller<Req> requestMarshaller,
            ProtoMarshallers.MessageMarshaller<Resp> responseMarshaller, Object schemaDescriptor, boolean idempotent,
            boolean safe, boolean sampledToLocalTracing, Object unused) {
        // gRPC's MethodDescriptor keeps the schema descriptor and the idempotent, safe and tracing
        // flags, but this stub drops them.
        this.type = type;
        this.fullMethodName = fullMethodName;
        this.requestMarshaller = requestMarshaller;
        this.responseMarshaller = responseMarshaller;
    }

    public static String fullMethodName(String service, String method) {
        return service + "/" + method;
    }

    public enum MethodType {
        UNARY
    }
}
