package com.phras.phrasedecorated;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.messages.HomeFragment;

/** The launcher: the categories, and a button to the favourites. */
public class MainActivity extends FragmentActivity {

    /** Category opens so far; an ad comes first at 0, 9, 18 and so on. */
    public static int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
        findViewById(R.id.favoritesButton).setOnClickListener(v -> startActivity(new Intent(this, DiversFragments.class)));
    }
}
