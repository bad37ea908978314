package app.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.phras.phrasedecorated.MessageActivity;

/**
 * Full-screen callback for the copy ad. The text is copied only after the ad is dismissed or fails
 * to show; the other events only log.
 */
public class AdClipboardCallback extends android.support.v4.media.a_2 {
    public final CopyClickListener owner;
    public AdClipboardCallback(CopyClickListener listener){
        owner=listener;
    }

    @Override
    public void r() {
        Log.d("TAG", "Ad dismissed fullscreen content.");
        copy();
    }

    @Override
    public void t(y3.a_2 adError) {
        Log.e("TAG", "Ad failed to show fullscreen content.");
        copy();
    }

    public void copy() {
        MessageActivity.loadingView.setVisibility(View.GONE);
        // Clearing copyAd makes the next ad click load a new ad.
        owner.holder.copyAd = null;
        ClipboardManager clipboard = (ClipboardManager) owner.holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", owner.holder.messages.get(owner.position).text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(owner.holder.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();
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
