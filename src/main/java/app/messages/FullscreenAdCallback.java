package app.messages;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.phras.phrasedecorated.MessageActivity;

/**
 * Both dismissal and failure to show continue to MessageActivity, so the user reaches the category
 * whichever way the ad ends.
 */
public class FullscreenAdCallback extends android.support.v4.media.a_2 {
    public final MainAdClickListener owner;

    public FullscreenAdCallback (MainAdClickListener owner) { this.owner = owner; }

    @Override
    public void r() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "Ad dismissed fullscreen content.");
        // The progress bar is shown by MainAdClickListener when the ad path starts, so every
        // ending path hides it.
        HomeFragment.progressBar.setVisibility(View.GONE);
        // A shown ad is used once. Clearing it makes the next ad click load a fresh one.
        this.owner.owner.ad = null;

        Intent intent = new Intent(owner.owner.context, MessageActivity.class);
        intent.putExtra("type", owner.owner.categoryArrays[owner.position]);
        intent.putExtra("position",owner.position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.owner.context.startActivity(intent);
    }

    @Override
    public void t(y3.a_2 adError) {
        // Called when fullscreen content failed to show.
        Log.e("TAG", "Ad failed to show fullscreen content.");
        HomeFragment.progressBar.setVisibility(View.GONE);
        this.owner.owner.ad = null;

        Intent intent = new Intent(owner.owner.context, MessageActivity.class);
        intent.putExtra("type", owner.owner.categoryArrays[owner.position]);
        intent.putExtra("position",owner.position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.owner.context.startActivity(intent);
    }

    @Override
    public void q() {
        // Called when a click is recorded for an ad.
        Log.d("TAG", "Ad was clicked.");
    }

    @Override
    public void u() {
        // Called when an impression is recorded for an ad.
        Log.d("TAG", "Ad recorded an impression.");
    }

    @Override
    public void w() {
        // Called when fullscreen content shows.
        Log.d("TAG", "Ad showed fullscreen content.");
    }
}
