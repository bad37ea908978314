/*
 * Reacts to the calls made on the object that ShareClickListener registers it on. r and t each
 * hide the shared loading view, clear the holder's cached shareAd so the next ninth share click
 * calls i4.a_2.b again, and then start the plain-text share for the listener's phrase. q, u and w
 * only log.
 */
package app.messages;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.phras.phrasedecorated.MessageActivity;

public class AdShareCallback extends android.support.v4.media.a_2 {
    /**
     * The listener whose holder and phrase the r and t paths read; this callback keeps no state of
     * its own.
     */
    public final ShareClickListener owner;
    public AdShareCallback(ShareClickListener listener){
        owner=listener;
    }


    @Override
    public void r() {
        Log.d("TAG", "Ad dismissed fullscreen content.");
        MessageActivity.loadingView.setVisibility(View.GONE);
        owner.holder.shareAd = null;
        Intent intent = new Intent(
                Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Concatenating with "" turns a null text into the string "null" instead of a null extra.
        intent.putExtra(Intent.EXTRA_TEXT, ""+ owner.phrase.text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.holder.context.startActivity(intent);
    }

    @Override
    public void t(y3.a_2 adError) {
        Log.e("TAG", "Ad failed to show fullscreen content.");
        MessageActivity.loadingView.setVisibility(View.GONE);
        owner.holder.shareAd = null;
        Intent intent = new Intent(
                Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, ""+ owner.phrase.text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.holder.context.startActivity(intent);
    }

    @Override
    public void q() {
        Log.d("TAG", "Ad was clicked.");
    }

    @Override
    public void u() {
        Log.d("TAG", "Ad recorded an impression.");
    }

    @Override
    public void w() {
        Log.d("TAG", "Ad showed fullscreen content.");
    }
}
