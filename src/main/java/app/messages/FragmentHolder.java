/*
 * Holds one DiversFragments reference, set once in the constructor, and implements x7.m_2.
 */
package app.messages;

import com.phras.phrasedecorated.DiversFragments;

public class FragmentHolder implements x7.m_2 {

    public final DiversFragments fragments;

    public FragmentHolder (DiversFragments fragments) {
        this.fragments = fragments;
    }

}
