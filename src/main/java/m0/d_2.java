package m0;

import app.rbtree.c_2;

/** Translator that gives every key back unchanged. */
public final class d_2 implements c_2.a_2.a_3 {

    @Override
    public Object a(Object key) {
        return key;
    }
}
