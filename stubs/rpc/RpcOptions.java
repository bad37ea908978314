package rpc;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** Stand-in for the RPC layer's call options: a deadline, an executor and keyed options. */
public final class RpcOptions {
    public static final RpcOptions DEFAULT = new RpcOptions(new Builder(), null);

    public final CallDeadline deadline;
    public final Executor executor;
    public final Map<Key<?>, Object> options;

    public RpcOptions(Builder builder, Object unused) {
        this.deadline = builder.deadline;
        this.executor = builder.executor;
        this.options = Map.copyOf(builder.options);
    }

    public static Builder toBuilder(RpcOptions from) {
        Builder builder = new Builder();
        builder.deadline = from.deadline;
        builder.executor = from.executor;
        builder.options.putAll(from.options);
        return builder;
    }

    public <T> RpcOptions withOption(Key<T> key, T value) {
        Builder builder = toBuilder(this);
        builder.options.put(key, value);
        return new RpcOptions(builder, null);
    }

    public static final class Builder {
        public CallDeadline deadline;
        public Executor executor;
        public final Map<Key<?>, Object> options = new HashMap<>();
    }

    /**
     * gRPC's CallOptions.Key also carries a default value that is returned when the option is
     * unset, while this stub's Key holds only its name.
     */
    public static final class Key<T> {
        public final String name;

        public Key(String name) {
            this.name = name;
        }
    }
}
