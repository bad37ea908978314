package app.rbtree;

/** Translator that gives every key back unchanged. */
public final class IdentityTranslator implements ImmutableSortedMap.Translators.KeyTranslator {

    @Override
    public Object translate(Object key) {
        return key;
    }
}
