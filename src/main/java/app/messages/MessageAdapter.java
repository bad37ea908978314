/*
 * Lists messages, each row showing its text, its type, its favorite state and its share actions.
 * The constructor creates the favorites database wrapper and then fills the favorites cache
 * through loadFavorites, which needs database to be set first. onBindViewHolder draws the heart
 * icon from that cache through isFavorite. It gives each action icon a listener holding this
 * adapter and the bound position or item. Those listeners read messages, context, database and
 * favorites from here, and FavoriteClickListener replaces favorites after each change.
 */
package app.messages;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.phras.phrasedecorated.R;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final ArrayList<MessageItem> messages;
    public i4.a_2 copyAd;
    public i4.a_2 shareAd;
    public y3.e_2 copyAdRequest;
    public y3.e_2 shareAdRequest;
    public aa.FavoritesDatabase database;
    public final Context context;
    /**
     * An in-memory copy of the favorites table; isFavorite reads only this list, so it stays stale
     * until loadFavorites is called again.
     */
    public ArrayList<MessageItem> favorites = new ArrayList<>();

    public boolean dirty = false;

    public MessageAdapter(Context context, ArrayList<MessageItem> messages, i4.a_2 copyAd, y3.e_2 copyAdRequest, y3.e_2 shareAdRequest, i4.a_2 shareAd) {
        this.messages = messages;
        this.copyAd = copyAd;
        this.shareAd = shareAd;
        this.copyAdRequest = copyAdRequest;
        this.shareAdRequest = shareAdRequest;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.database = new aa.FavoritesDatabase(context);
        favorites = loadFavorites();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView bodyView;
        public ImageView favoriteIcon, copyIcon,shareIcon ,messengerIcon ,whatsappIcon ,instagramIcon;
        public LinearLayout itemLayout;
        public MessageViewHolder (View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.textView7);
            bodyView = itemView.findViewById(R.id.textView8);
            favoriteIcon = itemView.findViewById(R.id.imageView5);
            copyIcon = itemView.findViewById(R.id.imageView1);
            shareIcon = itemView.findViewById(R.id.imageView6);
            messengerIcon = itemView.findViewById(R.id.imageView2);
            whatsappIcon = itemView.findViewById(R.id.imageView);
            instagramIcon = itemView.findViewById(R.id.imageViewi);
            itemLayout = itemView.findViewById(R.id.linerLayout);
        }
    }

    /**
     * Java boilerplate.  This is the code that Android recycling RecyclerView
     * desires
     * @param viewType the identifier/tag for the current view
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View nextView = inflater.inflate(R.layout.message_layout, parent, false);
        return new MessageViewHolder(nextView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder yourHolder, final int position) {
        // For higher-performing RecyclerViews, you want as little logic as possible in your onCreate / onBind.
        // Ideally you offloaded it as you fetched the data to display.
        MessageViewHolder holder = (MessageViewHolder) yourHolder;

        final MessageItem item = messages.get(position);
        // titleView gets item.text and bodyView gets item.type.
        holder.titleView.setText(item.text);
        holder.bodyView.setText(item.type);
        // A recycled holder gets new listeners on every bind, so no listener keeps a position from
        // an earlier bind.
        holder.itemLayout.setOnClickListener(new NoOpClickListener(MessageAdapter.this));
        if (isFavorite(messages.get(position)))
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_black);
        else
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_border);
        holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(MessageAdapter.this, position, holder));
        holder.copyIcon.setOnClickListener(new CopyClickListener (MessageAdapter.this, position));
        // Unlike the other listeners, the share listener gets the MessageItem itself rather than
        // the position.
        holder.shareIcon.setOnClickListener(new ShareClickListener (MessageAdapter.this,item));
        holder.messengerIcon.setOnClickListener(new MessengerShareListener (MessageAdapter.this,position));
        holder.whatsappIcon.setOnClickListener(new ShareWhatsAppListener (MessageAdapter.this,position));
        holder.instagramIcon.setOnClickListener(new ShareInstagramListener (MessageAdapter.this,position));

    }

    /**
     * A linear scan that matches only when both text and type are equal; with n favorites a call
     * costs up to n comparisons, and it runs once per bind.
     */
    public final boolean isFavorite (MessageItem item)
    {
        for (int i=0;i<favorites.size();i++){
            if (item.text.equals(favorites.get(i).text) && item.type.equals(favorites.get(i).type)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Opens the database, copies every row from getAllFavorites into a new list, then closes the
     * cursor and the connection, so each call returns a fresh snapshot. An empty table gives an
     * empty list, because moveToFirst returns false and the loop is skipped.
     */
    public final ArrayList<MessageItem> loadFavorites ()
    {
        ArrayList<MessageItem> list = new ArrayList<>();
        database.open();
        Cursor cursor = database.getAllFavorites();
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name on every row; MESSAGE_TEXT becomes text and
                // MESSAGE_TYPE becomes type.
                String mMessage = cursor.getString(cursor.getColumnIndex("MESSAGE_TEXT"));
                String mType = cursor.getString(cursor.getColumnIndex("MESSAGE_TYPE"));
                list.add(new MessageItem(mMessage,mType));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.db.close();
        return list;
    }

}
