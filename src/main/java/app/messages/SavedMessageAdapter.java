/*
 * Copies every saved favourite into memory once, in the constructor, and shows each one in the
 * platform two-line list item, with the text on top and the type below. Favourites added or
 * removed later appear only when a new adapter is built.
 */
package app.messages;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Lists the saved favourites, each with its text and type, read once from the database. */
public class SavedMessageAdapter extends RecyclerView.Adapter<SavedMessageAdapter.SavedViewHolder> {

    public final ArrayList<MessageItem> favorites = new ArrayList<>();

    /**
     * Opens the database, reads rows in _id order, takes the text from column 0 and the type from
     * column 1 as getAllFavorites selects them, then closes both the cursor and the database.
     */
    public SavedMessageAdapter(Context context) {
        aa.FavoritesDatabase database = new aa.FavoritesDatabase(context);
        database.open();
        Cursor cursor = database.getAllFavorites();
        while (cursor.moveToNext()) {
            favorites.add(new MessageItem(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        database.db.close();
    }

    public static class SavedViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final TextView typeView;

        public SavedViewHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the two TextViews of the simple_list_item_2 layout that
            // onCreateViewHolder inflates.
            textView = itemView.findViewById(android.R.id.text1);
            typeView = itemView.findViewById(android.R.id.text2);
        }
    }

    @Override
    public SavedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SavedViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(SavedViewHolder holder, int position) {
        holder.textView.setText(favorites.get(position).text);
        holder.typeView.setText(favorites.get(position).type);
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }
}
