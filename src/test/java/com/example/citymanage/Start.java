/*
 * Launches the app's launcher activity, waits for its home screen and pictures to load, renders
 * the whole decor view into target/start/home.png and prints every visible non-empty text. The
 * activity class comes from the package manager's launch intent. views flattens the view tree,
 * both for the wait condition and for the text dump.
 */
package com.example.citymanage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start (README): the launcher against the stand-in server; its screen to a PNG, its texts printed. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolves the class named by the launch intent's component; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(type, launcher).setup().get();
        View screen = home.getWindow().getDecorView();
        waitUntil("the home data and its pictures", () -> {
            List<View> views = views(screen);
            // Ready once a view with id root_rl exists and every ImageView holding a Glide request
            // tag reports that request complete. allMatch is true when there are no such
            // ImageViews, so a screen without Glide loads does not block.
            return views.stream().anyMatch(v -> v.getId() == R.id.root_rl) && views.stream()
                    .filter(v -> v instanceof ImageView && v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null)
                    .allMatch(v -> ((Request) v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
        });

        // The bitmap is sized from the laid-out decor view, so drawing comes after setup has given
        // it a width and height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start/home.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath() + "; the texts on it:");
        for (View v : views(screen)) {
            // getGlobalVisibleRect returns false for a view with no part on screen, so hidden or
            // scrolled-off texts are skipped.
            if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
                System.out.println("  " + ((TextView) v).getText());
            }
        }
    }

    /**
     * Pre-order: the view itself, then each child's subtree in child order; a view that is not a
     * ViewGroup yields a one-element list.
     */
    private static List<View> views(View view) {
        List<View> all = new ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }
}
