package proto;

/**
 * Stand-in for the protobuf message base. A builder shares its instance until the first write:
 * copyOnWrite copies it then, so a built or default message is never changed.
 */
public abstract class ProtoMessage implements Cloneable {

    public ProtoMessage copy() {
        try {
            return (ProtoMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static class MessageBuilder {
        public ProtoMessage instance;
        public boolean shared = true;

        public MessageBuilder(ProtoMessage instance) {
            this.instance = instance;
        }

        public void copyOnWrite() {
            if (shared) {
                instance = instance.copy();
                shared = false;
            }
        }

        public ProtoMessage build() {
            shared = true;
            return instance;
        }
    }
}
