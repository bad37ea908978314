package app.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.phras.phrasedecorated.R;

import java.util.ArrayList;

/** Lists the categories as cards; the progress bar shows while an ad is on its way. */
public class HomeFragment extends Fragment {
    public static ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        ArrayList<NameItem> categories = new ArrayList<>();
        for (String title : getResources().getStringArray(R.array.titles)) {
            categories.add(new NameItem(title));
        }
        RecyclerView recycler = view.findViewById(R.id.categoryRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the activity, which its click listener shows ads over.
        recycler.setAdapter(new CategoryAdapter(getActivity(), categories, null, new y3.e_2(new y3.e_2.a_2())));
        return view;
    }
}
