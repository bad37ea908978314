/*
 * Toggles whether the message at a fixed position is a favorite. It checks the adapter's cached
 * favorites by text and type, then adds or removes the row through adapter.database. It then
 * reloads the cache, sets the icon and asks the adapter to rebind every row.
 */
package app.messages;

import android.view.View;
import android.widget.ImageView;

import com.phras.phrasedecorated.R;

public class FavoriteClickListener implements View.OnClickListener {
    public final int position;
    public final MessageAdapter.MessageViewHolder holder;
    public final MessageAdapter adapter;
    public FavoriteClickListener (MessageAdapter adapter, int position, MessageAdapter.MessageViewHolder holder){ this.adapter = adapter; this.position=position; this.holder = holder;}
    @Override
    public void onClick(View v) {
            boolean foundItem = false;
            final MessageItem item = adapter.messages.get(position);

            for (int i = 0; i < adapter.favorites.size(); i++) {
                // A match needs both text and type to be equal; the same text with another type
                // counts as a different favorite.
                if (item.text.equals(adapter.favorites.get(i).text) && item.type.equals(adapter.favorites.get(i).type)) {
                    foundItem = true;
                    break;
                }
            }
            adapter.database.open();
            if (foundItem) {
                adapter.database.removeFavorite(adapter.messages.get(position).text, adapter.messages.get(position).type);
                // The connection is closed here before loadFavorites runs, because loadFavorites
                // opens and closes it again on its own.
                adapter.database.db.close();
                adapter.favorites = adapter.loadFavorites();

                holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_border);
            } else {
                adapter.database.addFavorite(adapter.messages.get(position).text, adapter.messages.get(position).type);
                adapter.database.db.close();
                adapter.favorites = adapter.loadFavorites();

                holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_black);
            }
            // Rebinding lets onBindViewHolder recompute every heart icon from the reloaded list,
            // not only this row's.
            adapter.notifyDataSetChanged();
    }

}
