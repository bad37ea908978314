/*
 * Copies one message's text to the clipboard when clicked, and on every ninth click first goes
 * through an i4.a_2 object cached on the adapter. The static MessageActivity.copyClickCount,
 * shared by all instances, picks the path and grows after every click. The shared loadingView is
 * shown while the ad path waits and is hidden in each callback that ends it. The text is looked up
 * by position in holder.messages only when the copy finally happens, so on the ad path it comes
 * from the list as it stands at callback time.
 */
package app.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.phras.phrasedecorated.MessageActivity;

public class CopyClickListener implements View.OnClickListener{
    public final MessageAdapter holder;
    /**
     * Index into holder.messages; List.get throws if it is out of range at the moment the copy
     * runs.
     */
    public final int position;

    public CopyClickListener(MessageAdapter adapter, int position) {
        holder=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view)  {
        // every ninth click goes through an interstitial ad before copying
        if(MessageActivity.copyClickCount%9==0) {
            // Counts 0, 9, 18 and so on take this branch; counts 1 to 8 and 10 to 17 copy straight
            // away.
            MessageActivity.loadingView.setVisibility(View.VISIBLE);
            // No cached object, so request one through i4.a_2.b; the copy then waits for s or v.
            if (holder.copyAd == null) {
                // Marks the request as pending so v calls e on the new object as soon as it
                // arrives.
                holder.dirty = true;
                i4.a_2.b(holder.context, "YOUR_COPY_AD_UNIT_ID", holder.copyAdRequest, new i4.b_2() {

                    /**
                     *  this method is called when interstitialAd has been failed to load(Didnt load if you have no internet connection)
                     *
                     * @param loadAdError
                     */
                    @Override
                    public void s(y3.i_2 loadAdError) {
                        Toast.makeText(holder.context,"qqqq"+ loadAdError.toString(), Toast.LENGTH_SHORT).show();
                        Log.d("TAG", loadAdError.toString());
                        MessageActivity.loadingView.setVisibility(View.GONE);
                        // Clearing the cache makes the next ninth click request again, and the
                        // text is still copied after the failure.
                        holder.copyAd = null;
                        ClipboardManager clipboard = (ClipboardManager) holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", holder.messages.get(position).text);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(holder.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();
                    }

                    /**
                     *  this method is called when interstitialAd is ready to be shown
                     * @param loadedAd
                     */
                    @Override
                    public void v(Object loadedAd) {
                        i4.a_2 interstitialAd = (i4.a_2) loadedAd;
                        // Caching the delivered object on the adapter sends a later ninth click to
                        // the else branch instead of requesting again.
                        holder.copyAd = interstitialAd;
                        if (holder.dirty) {
                            interstitialAd.e((MessageActivity) holder.context);
                        }

                        // AdClipboardCallback gets this listener, and through it holder and
                        // position.
                        holder.copyAd.c(new AdClipboardCallback(CopyClickListener.this));

                        Log.i("TAG", "onAdLoaded");
                    }
                });
            } else {
                // A cached object is present, so e is called at once with the activity, and then
                // the inline callback below is registered.
                holder.copyAd.e((MessageActivity) holder.context);
                holder.copyAd.c(new android.support.v4.media.a_2() {

                    @Override
                    public void r() {
                        Log.d("TAG", "Ad dismissed fullscreen content.");
                        MessageActivity.loadingView.setVisibility(View.GONE);
                        // Clear the cache before copying so the next ninth click requests a new
                        // object.
                        holder.copyAd = null;
                        ClipboardManager clipboard = (ClipboardManager) holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", holder.messages.get(position).text);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(holder.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void t(y3.a_2 adError) {
                        Log.e("TAG", "Ad failed to show fullscreen content.");
                        MessageActivity.loadingView.setVisibility(View.GONE);
                        // Same ending as r: even on this path the text is still copied and
                        // confirmed.
                        holder.copyAd = null;
                        ClipboardManager clipboard = (ClipboardManager) holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", holder.messages.get(position).text);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(holder.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();

                    }

                    // q, u and w only log; they leave loadingView, the cache and the clipboard
                    // untouched.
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
                });
            }

        }else {
            // On an ordinary click the text is copied at once under the label "label" and a toast
            // confirms it.
            ClipboardManager clipboard = (ClipboardManager) holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", holder.messages.get(position).text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(holder.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();
        }
        // The counter grows on both paths and before any callback runs. So if the click at count 9
        // is still waiting, the next click sees 10 and copies directly.
        MessageActivity.copyClickCount++;


    }
}
