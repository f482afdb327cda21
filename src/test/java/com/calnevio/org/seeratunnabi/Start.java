/*
 * Finds the launcher activity at run time instead of naming a class, so it follows whatever the
 * manifest declares. After setup and visible, it prints the toolbar title, the search hint, the
 * last-read button's text and each laid-out chapter title. It then draws the decor view into a
 * bitmap and saves it as a PNG. Native graphics mode is what makes the drawing produce real
 * pixels.
 */
package com.calnevio.org.seeratunnabi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start on its host here, Robolectric: launches the activity that the package manager
 * gives as the app's launcher, prints what its first screen shows and writes a picture of the
 * whole window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the package declares no launcher activity, and the next line then
        // throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().visible().get();

        System.out.println("Toolbar: " + activity.getActionBar().getTitle());
        System.out.println("Search field hint: " + ((TextView) activity.findViewById(R.id.editTextSearch)).getHint());
        System.out.println("Last-read button: " + ((TextView) activity.findViewById(R.id.lastread_fab)).getText());
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.recycler_view);
        // Only rows the list has laid out are its children, so rows below the screen are not
        // printed.
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("Chapter row: " + ((TextView) rows.getChildAt(i).findViewById(R.id.chapter_name)).getText());
        }

        View window = activity.getWindow().getDecorView();
        // visible gave the decor view a size; createBitmap throws on a width or height of zero.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the first screen: target/start.png");
    }
}
