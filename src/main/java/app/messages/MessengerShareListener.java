/*
 * Sends one message's text as plain text straight to the app named in setPackage, without a
 * chooser, and shows a toast when no matching activity exists.
 */
package app.messages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class MessengerShareListener implements View.OnClickListener {
    public final MessageAdapter holder;
    public final int position;

    public MessengerShareListener(MessageAdapter adapter, int position) {
        holder = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, holder.messages.get(position).text);
        intent.setType("text/plain");
        // Restricting the intent to one package makes startActivity throw
        // ActivityNotFoundException when that app is absent, and the catch below turns this into
        // the toast.
        intent.setPackage("com.facebook.orca");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            holder.context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(holder.context, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
        }
    }
}
