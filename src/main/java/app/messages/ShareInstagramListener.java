/*
 * Sends the message text at a fixed position as a plain-text ACTION_SEND intent limited to the
 * com.instagram.android package, and shows a toast when nothing can handle it.
 */
package app.messages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class ShareInstagramListener implements View.OnClickListener{
    public final int position;
    public final MessageAdapter adapter;
    public ShareInstagramListener (MessageAdapter adapter,int position) { this.adapter = adapter; this.position = position; }
    @Override
    public void onClick(View v) {
        Intent sendWhatsAppMsg = new Intent();
        //specifies the intent of actually sending the message
        sendWhatsAppMsg.setAction(Intent.ACTION_SEND);
        sendWhatsAppMsg.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).text);
        //specifying the type of information to be shared
        sendWhatsAppMsg.setType("text/plain");
        // With the package set, only that app can receive the intent; if it is not installed,
        // startActivity throws ActivityNotFoundException, which is caught below.
        sendWhatsAppMsg.setPackage("com.instagram.android");
        // NEW_TASK is needed because adapter.context may not be an Activity.
        sendWhatsAppMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            adapter.context.startActivity(sendWhatsAppMsg);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "Please Install instagram", Toast.LENGTH_LONG).show();
        }
    }
}
