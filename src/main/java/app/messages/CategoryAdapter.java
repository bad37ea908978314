/*
 * Shows one card per entry of categories, with the entry's name and the number of strings in the
 * string-array resource at the same index of categoryArrays. onBindViewHolder fills each card and
 * gives it a MainAdClickListener holding this adapter and the card's position. That listener reads
 * and writes the ad, selected, context and categoryArrays fields, so this adapter holds the state
 * shared by all card clicks.
 */
package app.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.phras.phrasedecorated.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by adapter position, so categories must hold no more than these 16 entries; a
     * position of 16 or above throws ArrayIndexOutOfBoundsException in onBindViewHolder.
     */
    public int[] categoryArrays = {
            R.array.love, R.array.islamic, R.array.whatsapp, R.array.motanw, R.array.goodmorning, R.array.facebook,
            R.array.frenid, R.array.aLife, R.array.Joke, R.array.Rammdn, R.array.Aid, R.array.Jomaa, R.array.khwaterSaber,
            R.array.madeh, R.array.HobAid, R.array.Melad};
    public LayoutInflater inflater;
    public ArrayList<NameItem> categories;
    /**
     * Starts as the constructor's argument; MainAdClickListener and its callbacks replace it with
     * a loaded object or set it back to null.
     */
    public i4.a_2 ad;
    /**
     * Set to true by MainAdClickListener before a request; its load callback checks it before
     * calling e.
     */
    public boolean selected = false;
    public Context context;

    public CategoryAdapter(Context context, ArrayList<NameItem> categories, i4.a_2 ad, y3.e_2 interstitialAdRequest) {
        this.categories = categories;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.ad = ad;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public CardView cardView;
        public TextView countView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.name);
            cardView = itemView.findViewById(R.id.mainCardView);
            countView = itemView.findViewById(R.id.text_card_main_number);
        }
    }

    /**
     * Java boilerplate.  This is the code that Android recycling RecyclerView
     * desires
     * @param viewType the identifier/tag for the current view
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View nextView = inflater.inflate(R.layout.item_layout, parent, false);
        return new CategoryViewHolder(nextView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder yourHolder, final int position) {
        // For higher-performing RecyclerViews, you want as little logic as possible in your onCreate / onBind.
        // Ideally you offloaded it as you fetched the data to display.
        CategoryViewHolder holder = (CategoryViewHolder) yourHolder;

        NameItem item = categories.get(position);
        ArrayList<List<String>> l = new ArrayList<>();
        // The string array is read again on every bind, and its length becomes the count shown;
        // for example, an array of 40 strings shows "40".
        l.add(Arrays.asList(context.getResources().getStringArray(categoryArrays[position])));
        holder.countView.setText( "" + l.get(0).size());
        holder.titleView.setText(item.name);
        holder.cardView.setOnClickListener(new MainAdClickListener(CategoryAdapter.this,position));
    }

}
