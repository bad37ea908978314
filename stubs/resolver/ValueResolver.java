package resolver;

/** Stand-in for the SDK's value lookup. */
public interface ValueResolver {
    String lookupValue(String key, String defaultKey);
}
