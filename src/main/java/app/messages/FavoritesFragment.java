/*
 * Inflates the favorites layout and fills its RecyclerView with a SavedMessageAdapter in a
 * vertical LinearLayoutManager, all built on the application context.
 */
package app.messages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.phras.phrasedecorated.R;

public class FavoritesFragment extends Fragment {
    public RecyclerView favoritesRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_favorites,container,false);
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        Context appContext = getActivity().getApplicationContext();
        new aa.FavoritesDbHelper(appContext, "favorite", null, 1);
        favoritesRecycler = view.findViewById(R.id.favoriteRecycler);
        favoritesRecycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        RecyclerView.Adapter myAdapter = new SavedMessageAdapter(getActivity().getApplicationContext());
        favoritesRecycler.setAdapter(myAdapter);

        return view;
    }

}
