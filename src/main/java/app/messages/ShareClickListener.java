/*
 * Shares a phrase as plain text when clicked, and on every ninth click first goes through an
 * i4.a_2 object cached in holder.shareAd. The static MessageActivity.shareClickCount, shared by
 * every instance, picks the path and grows after every click. loadingView is shown while the ad
 * path waits and is hidden wherever that path ends. AdShareCallback carries the same endings for
 * objects delivered through v.
 */
package app.messages;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.phras.phrasedecorated.MessageActivity;

public class ShareClickListener implements View.OnClickListener {
    public final MessageAdapter holder;
    /**
     * Held directly, so the shared text does not depend on an index into the adapter's list.
     */
    public final MessageItem phrase;

    public ShareClickListener(MessageAdapter holder, MessageItem phrase) {
        this.holder=holder;
        this.phrase=phrase;

    }

    @Override
    public void onClick(View view) {
        // every ninth click goes through an interstitial ad before sharing
        if(MessageActivity.shareClickCount %9==0) {
            // Counts 0, 9, 18 and so on land here; counts 1 to 8 share straight away.
            MessageActivity.loadingView.setVisibility(View.VISIBLE);
            if (holder.shareAd == null) {
                // Flags the pending request so v calls e on the object as soon as it arrives.
                holder.dirty = true;
                i4.a_2.b(holder.context, "YOUR_SHARE_AD_UNIT_ID", holder.shareAdRequest, new i4.b_2() {
                    @Override
                    public void s(y3.i_2 loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        MessageActivity.loadingView.setVisibility(View.GONE);
                        // Clearing the cache makes the next ninth click request again, and the
                        // share still goes ahead after the failure.
                        holder.shareAd = null;
                        Intent intent = new Intent(
                                Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, ""+ phrase.text);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        holder.context.startActivity(intent);
                    }
                    @Override
                    public void v(Object loadedAd) {
                        i4.a_2 interstitialAd = (i4.a_2) loadedAd;
                        // Caching the object lets a later ninth click call e directly instead of
                        // requesting.
                        holder.shareAd = interstitialAd;
                        if(holder.dirty) {
                            interstitialAd.e((MessageActivity) holder.context);
                        }
                        // AdShareCallback reads holder and phrase through this listener to finish
                        // the share in r or t.
                        holder.shareAd.c(new AdShareCallback(ShareClickListener.this));

                        Log.i("TAG", "onAdLoaded");
                    }
                });
            } else {
                // A cached object is present, so e is called now, and then the inline callback
                // that finishes the share is registered.
                holder.shareAd.e((MessageActivity) holder.context);
                holder.shareAd.c(new android.support.v4.media.a_2() {

                    @Override
                    public void r() {
                        Log.d("TAG", "Ad dismissed fullscreen content.");
                        MessageActivity.loadingView.setVisibility(View.GONE);
                        // Clear the cache before sharing so the next ninth click requests a fresh
                        // object.
                        holder.shareAd = null;
                        Intent intent = new Intent(
                                Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, ""+ phrase.text);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        holder.context.startActivity(intent);
                    }

                    @Override
                    public void t(y3.a_2 adError) {
                        Log.e("TAG", "Ad failed to show fullscreen content.");
                        MessageActivity.loadingView.setVisibility(View.GONE);
                        holder.shareAd = null;
                        Intent intent = new Intent(
                                Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, ""+ phrase.text);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        holder.context.startActivity(intent);
                    }

                    // q, u and w only log; the share starts only from r or t.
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

        }else{
            Intent intent = new Intent(
                    Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Concatenating with "" makes a null text share as the string "null".
            intent.putExtra(Intent.EXTRA_TEXT, ""+ phrase.text);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.context.startActivity(intent);
        }
        // The counter grows before any callback runs, so a click made while the count-9 request is
        // pending sees 10 and shares at once.
        MessageActivity.shareClickCount++;

    }
}
