/*
 * Exercises the app's flows under Robolectric: the category list, opening a category, copy, share,
 * sending to other apps, favourites and the favourites screen. Ad counters and a failure flag are
 * static and shared, so @Before resets them. A click that falls on an ad shows a loading view, and
 * the action happens only after the main looper is idled.
 */
package com.phras.phrasedecorated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.messages.HomeFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The toast that follows every copy, whether or not an ad comes first.
     */
    static final String COPIED = "تم النسخ الي الحافظة";

    @Before
    public void resetCounters() {
        // At 1 no ad is due, so a test's first click acts at once. Tests that need an ad set 0 or
        // 9 before clicking.
        MainActivity.clickCount = 1;
        MessageActivity.copyClickCount = 1;
        MessageActivity.shareClickCount = 1;
        // Cleared here. failedAdLoadStillOpensCategory sets it before a click whose ad load must
        // fail.
        i4.a_2.failNextLoad = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // tests use rows near the top.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The type extra takes the array id from a CategoryAdapter built with nulls, the same table
     * the home click uses. position picks the title.
     */
    static MessageActivity category(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("type", new app.messages.CategoryAdapter(RuntimeEnvironment.getApplication(), null, null, null).categoryArrays[position])
                .putExtra("position", position);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    static String clipboard(Context context) {
        // Reads the first item of the primary clip, and throws if nothing has been copied.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static int icon(View row) {
        // The shadow reports the resource id the favourite icon's drawable was created from.
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.imageView5)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeListsCategoriesWithCounts() {
        MainActivity activity = home();
        RecyclerView recycler = activity.findViewById(R.id.categoryRecycler);
        assertEquals(16, recycler.getAdapter().getItemCount());
        View second = row(activity, R.id.categoryRecycler, 1);
        assertEquals("Islamic", text(second, R.id.name));
        assertEquals("4", text(second, R.id.text_card_main_number));
    }

    @Test
    public void openCategoryDirectlyBetweenAds() {
        MainActivity activity = home();
        // clickCount starts at 1, so the category opens at once and the count becomes 2.
        row(activity, R.id.categoryRecycler, 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.array.whatsapp, intent.getIntExtra("type", 0));
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals(View.GONE, HomeFragment.progressBar.getVisibility());
        assertEquals(2, MainActivity.clickCount);
    }

    @Test
    public void everyNinthOpenShowsAdFirst() {
        MainActivity activity = home();
        // 9 is an ad position, so no activity starts until the looper idles and the ad flow ends.
        MainActivity.clickCount = 9;
        row(activity, R.id.categoryRecycler, 0).performClick();
        assertEquals(View.VISIBLE, HomeFragment.progressBar.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(View.GONE, HomeFragment.progressBar.getVisibility());
        assertEquals(R.array.love, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void failedAdLoadStillOpensCategory() {
        MainActivity activity = home();
        // 0 is an ad position. Even though the load fails, the idle hides the bar and opens the
        // category.
        MainActivity.clickCount = 0;
        i4.a_2.failNextLoad = true;
        row(activity, R.id.categoryRecycler, 3).performClick();
        idle();
        assertEquals(View.GONE, HomeFragment.progressBar.getVisibility());
        assertEquals(R.array.motanw, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void categoryListsItsMessages() {
        // The row's second text is the category title, which every message of the category carries
        // as its type.
        MessageActivity activity = category(4);
        RecyclerView recycler = activity.findViewById(R.id.messageRecycler);
        assertEquals(4, recycler.getAdapter().getItemCount());
        View first = row(activity, R.id.messageRecycler, 0);
        assertEquals("Good morning! Rise and shine.", text(first, R.id.textView7));
        assertEquals("Good Morning", text(first, R.id.textView8));
    }

    @Test
    public void actionIconsShowTheirWords() {
        View first = row(category(0), R.id.messageRecycler, 0);
        int[] ids = {R.id.imageView5, R.id.imageView1, R.id.imageView6, R.id.imageView2, R.id.imageView, R.id.imageViewi};
        String[] words = {"Favourite", "Copy", "Share", "Messenger", "WhatsApp", "Instagram"};
        for (int i = 0; i < ids.length; i++) {
            // Each action icon sits in a column whose second child is its label.
            android.view.ViewGroup column = (android.view.ViewGroup) first.findViewById(ids[i]).getParent();
            TextView label = (TextView) column.getChildAt(1);
            assertEquals(words[i], label.getText().toString());
            assertEquals(View.VISIBLE, label.getVisibility());
        }
    }

    @Test
    public void copy() {
        MessageActivity activity = category(0);
        // At 1 the copy happens at once, on row 1's text.
        row(activity, R.id.messageRecycler, 1).findViewById(R.id.imageView1).performClick();
        assertEquals("Every love story is beautiful, but ours is my favourite.", clipboard(activity));
        assertEquals(COPIED, ShadowToast.getTextOfLatestToast());

        // 9 puts an ad first. The loading view stays until idle, and then row 0's text reaches the
        // clipboard.
        MessageActivity.copyClickCount = 9;
        row(activity, R.id.messageRecycler, 0).findViewById(R.id.imageView1).performClick();
        assertEquals(View.VISIBLE, MessageActivity.loadingView.getVisibility());
        idle();
        assertEquals(View.GONE, MessageActivity.loadingView.getVisibility());
        assertEquals("You are my today and all of my tomorrows.", clipboard(activity));
    }

    @Test
    public void share() {
        MessageActivity activity = category(0);
        View first = row(activity, R.id.messageRecycler, 0);
        first.findViewById(R.id.imageView6).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("You are my today and all of my tomorrows.", intent.getStringExtra(Intent.EXTRA_TEXT));

        // 0 puts an ad before the share, so the send intent starts only after idle.
        MessageActivity.shareClickCount = 0;
        first.findViewById(R.id.imageView6).performClick();
        assertEquals(View.VISIBLE, MessageActivity.loadingView.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(View.GONE, MessageActivity.loadingView.getVisibility());
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void sendToInstalledAppsOnly() throws Exception {
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        // Only the one registered package has a send activity. With checkActivities on, the
        // package manager resolves intents for real, so the two unregistered targets show install
        // toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MessageActivity activity = category(0);
        View first = row(activity, R.id.messageRecycler, 0);

        first.findViewById(R.id.imageView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("You are my today and all of my tomorrows.", intent.getStringExtra(Intent.EXTRA_TEXT));
        first.findViewById(R.id.imageView2).performClick();
        assertEquals("Please Install Facebook Messenger", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.imageViewi).performClick();
        assertEquals("Please Install instagram", ShadowToast.getTextOfLatestToast());
        // Neither missing app caused an activity start.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void favouriteToggles() {
        View first = row(category(3), R.id.messageRecycler, 0);
        assertEquals(R.drawable.ic_favorite_border, icon(first));
        first.findViewById(R.id.imageView5).performClick();
        assertEquals(R.drawable.ic_favorite_black, icon(first));

        // A new activity for the same category still shows the favourite set by the first click,
        // and a second click clears it.
        View again = row(category(3), R.id.messageRecycler, 0);
        assertEquals(R.drawable.ic_favorite_black, icon(again));
        again.findViewById(R.id.imageView5).performClick();
        assertEquals(R.drawable.ic_favorite_border, icon(row(category(3), R.id.messageRecycler, 0)));
    }

    @Test
    public void favouritesScreenListsSavedMessages() {
        // Saves row 2 of category 8, then opens the favourites screen through the home button's
        // intent.
        row(category(8), R.id.messageRecycler, 2).findViewById(R.id.imageView5).performClick();
        MainActivity activity = home();
        activity.findViewById(R.id.favoritesButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DiversFragments favourites = Robolectric.buildActivity(DiversFragments.class, intent).setup().get();
        idle();
        View saved = row(favourites, R.id.favoriteRecycler, 0);
        assertEquals("I am on a seafood diet: I see food and eat it.", text(saved, android.R.id.text1));
        // The saved type is the category title.
        assertEquals("Jokes", text(saved, android.R.id.text2));
    }
}
