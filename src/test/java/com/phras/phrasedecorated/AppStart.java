/*
 * Builds MainActivity through its lifecycle under Robolectric with native graphics and runs the
 * main looper so the lists lay out. It then walks the view tree for its texts and draws the decor
 * view into a bitmap at the window's size.
 */
package com.phras.phrasedecorated;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: opens MainActivity, prints the texts on the screen, a line for
 * each row, and saves a screenshot to target/app-start.png. Run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work, such as RecyclerView layout, so the rows exist before printing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root);
        // Needs the decor view to be laid out already. A zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/app-start.png");
    }

    /**
     * A TextView prints itself. In a group, non-button TextView children are collected into one
     * line joined by two spaces, which prints after all other children have been printed by
     * recursion. Example: a card whose name and count are TextViews prints "Islamic  4" on one
     * line.
     */
    static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<CharSequence> row = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Buttons are TextViews too. They are left to the recursion, so they print on a
                // line of their own.
                if (child instanceof TextView && !(child instanceof android.widget.Button)) {
                    row.add(((TextView) child).getText());
                } else {
                    print(child);
                }
            }
            if (!row.isEmpty()) {
                System.out.println(String.join("  ", row));
            }
        }
    }
}
