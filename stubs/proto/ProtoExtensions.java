package proto;

/** Stand-in for the protobuf extension registry; the messages here have no extensions. */
public final class ProtoExtensions {
}
