package marshal;

/** Stand-in for the RPC layer's protobuf marshallers; the stand-in channel passes messages as they are. */
public final class ProtoMarshallers {
    public static final class MessageMarshaller<T> {
        public final T defaultInstance;
        public final int recursionLimit;

        public MessageMarshaller(T defaultInstance, int recursionLimit) {
            this.defaultInstance = defaultInstance;
            this.recursionLimit = recursionLimit;
        }
    }
}
