/*
 * Shows the saved-messages screen by placing FavoritesFragment in the content view.
 */
package com.phras.phrasedecorated;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.messages.FavoritesFragment;

/** Hosts FavoritesFragment, the saved messages. */
public class DiversFragments extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment by itself, so adding it
        // again would show a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FavoritesFragment()).commit();
        }
    }
}
