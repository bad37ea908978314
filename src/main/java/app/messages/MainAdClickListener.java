/*
 * Handles a tap on a category card. Most taps open MessageActivity for that category at once. When
 * MainActivity.clickCount is a multiple of 9, the tap first shows the progress bar and goes
 * through owner.ad: if it is null, a request starts through i4.a_2.b and the work continues in the
 * load callback; otherwise the stored object is used directly. The counter is advanced after every
 * tap, whichever path runs.
 */
package app.messages;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.phras.phrasedecorated.MainActivity;
import com.phras.phrasedecorated.MessageActivity;

public class MainAdClickListener implements View.OnClickListener{
    public final CategoryAdapter owner;
    public final int position;
    public MainAdClickListener (CategoryAdapter owner,int position) { this.owner = owner; this.position=position;}

    @Override
    public void onClick(View v) {
        // The test runs before the increment at the end of onClick, so clickCount values 0, 9 and
        // 18 take this branch, and values 1 to 8 open the category directly.
        if (MainActivity.clickCount %9 == 0) { // show an ad on every ninth click
            HomeFragment.progressBar.setVisibility(View.VISIBLE);
            if (this.owner.ad == null) {
                this.owner.selected = true;
                y3.e_2.a_2 builder = new y3.e_2.a_2();
                y3.e_2 adRequest = new y3.e_2(builder);
                i4.a_2.b(this.owner.context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                        new i4.b_2() {
                            @Override
                            public void v(i4.a_2 interstitialAd) {
                                // Storing the loaded object on the adapter lets a later qualifying
                                // tap take the else branch without making a new request.
                                owner.ad = interstitialAd;
                                 if (owner.selected) {
                                    // The adapter's context is cast to MainActivity, so the
                                    // adapter must be built with a MainActivity context or this
                                    // cast throws ClassCastException.
                                    interstitialAd.e((MainActivity) owner.context);
                                 }
                                // FullscreenAdCallback's r and t do the same as the anonymous
                                // callback below and open MessageActivity for this listener's
                                // position.
                                owner.ad.c(new FullscreenAdCallback(MainAdClickListener.this));
                                Log.i("TAG", "onAdLoaded");
                            }

                            @Override
                            public void s(y3.i_2 loadAdError) {
                                Log.d("TAG", loadAdError.toString());
                                HomeFragment.progressBar.setVisibility(View.GONE);
                                owner.ad = null;
                                Intent intent = new Intent(owner.context, MessageActivity.class);
                                intent.putExtra("type", owner.categoryArrays[position]);
                                intent.putExtra("position",position);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context
                                // that is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                owner.context.startActivity(intent);
                            }
                        });
            }
            else{
                owner.ad.e((MainActivity) owner.context);
                // Both r and t hide the progress bar, set owner.ad to null so the next qualifying
                // tap makes a fresh request, and open MessageActivity; q, u and w only log.
                owner.ad.c(new android.support.v4.media.a_2() {
                    @Override
                    public void r() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "Ad dismissed fullscreen content.");
                        HomeFragment.progressBar.setVisibility(View.GONE);
                        owner.ad = null;

                        Intent intent = new Intent(owner.context, MessageActivity.class);
                        intent.putExtra("type", owner.categoryArrays[position]);
                        intent.putExtra("position",position);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        owner.context.startActivity(intent);
                    }

                    @Override
                    public void t(y3.a_2 adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("TAG", "Ad failed to show fullscreen content.");
                        HomeFragment.progressBar.setVisibility(View.GONE);
                        owner.ad = null;

                        Intent intent = new Intent(owner.context, MessageActivity.class);
                        intent.putExtra("type", owner.categoryArrays[position]);
                        intent.putExtra("position",position);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        owner.context.startActivity(intent);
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
                });
            }
        }
        else {
            Intent intent = new Intent(owner.context, MessageActivity.class);
            // "type" carries the resource id of the category's string array, not its text, and
            // "position" carries the card index.
            intent.putExtra("type", owner.categoryArrays[position]);
            intent.putExtra("position",position);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.context.startActivity(intent);
        }
        MainActivity.clickCount++;
    }
}
