/*
 * Launches each secondary screen through AppTest. The tests check that settings are saved through
 * Util and shown at once, and that About and Bookmarks show and act on stored data. They also
 * check that every theme colours each screen's toolbar and navigation bar, and that the up arrow
 * closes the screens that have one. SCREENS lists the screens that the theme and up-arrow tests
 * walk through.
 */
package com.calnevio.org.seeratunnabi.activities;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnevio.org.seeratunnabi.AppTest;
import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.data.TextService;
import com.calnevio.org.seeratunnabi.data.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** Settings, About, Bookmarks, the themes of every screen and the up arrow. */
public class ScreensTest extends AppTest {

    /**
     * Order matters: the up-arrow test takes the first four and leaves out MainActivity.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(AboutActivity.class,
            SettingsActivity.class, BookmarksActivity.class, ViewActivity.class, MainActivity.class);

    private void select(Activity settings, int spinnerId, String item) {
        Spinner spinner = settings.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compares the wanted text with each spinner entry; text that is not found leaves the
            // selection unchanged.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // Spinner selection callbacks are posted, so the looper is idled before the stored value
        // is read.
        shadowMainLooper().idle();
    }

    private String row(ListView list, int position) {
        // Rows are found by position among the list's laid-out children.
        return ((TextView) list.getChildAt(position).findViewById(R.id.bookmark_name)).getText().toString();
    }

    @Test
    public void settingsSaveEachChoiceAndTheSampleFollows() {
        SettingsActivity settings = launch(SettingsActivity.class, null);
        TextView sample = settings.findViewById(R.id.urdu_text_demo);
        select(settings, R.id.urdu_font_size_spinner, "30");
        assertEquals(30, (int) Util.getUrduTextFontSize(app));
        // getTextSize is in pixels, so matching the chosen 30 relies on one pixel per sp on the
        // default test screen.
        assertEquals(30f, sample.getTextSize(), 0.1f);
        select(settings, R.id.urdu_text_color_spinner, "Maroon");
        assertEquals("Maroon", Util.getUrduTextColor(app));
        assertEquals(app.getColor(R.color.maroon_text_color), sample.getCurrentTextColor());
        select(settings, R.id.screen_options_spinner, "Disabled");
        assertEquals("Disabled", Util.getScreenOnOption(app));
        select(settings, R.id.auto_save_spinner, "Disabled");
        assertEquals("Disabled", Util.getAutoSave(app));

        // Choosing this font also shows an explanatory dialog, which is checked only by its
        // opening words.
        select(settings, R.id.urdu_font_spinner, "Nastaleeq");
        assertEquals("Nastaleeq", Util.getUrduFont(app));
        assertTrue(dialog().isShowing());
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("نوٹ: نستعلیق"));

        // Changing the theme recreates Settings: it finishes and starts itself again.
        select(settings, R.id.theme_spinner, "Night");
        assertEquals("Night", Util.getTheme(app));
        assertTrue(settings.isFinishing());
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheIntroInTheChosenSize() {
        // Saved before launch so the screen reads it while it is being created.
        Util.saveUrduTextFontSize(app, 20);
        AboutActivity about = launch(AboutActivity.class, null);
        assertEquals("About سیرت النبی ﷺ App", about.getActionBar().getTitle());
        TextView details = about.findViewById(R.id.details);
        // The intro text is checked only by its closing lines.
        assertTrue(details.getText().toString().endsWith("طالبِ دعا\nزید احمد"));
        assertEquals(20f, details.getTextSize(), 0.1f);
    }

    @Test
    public void bookmarksAreListedOpenTheReaderAndCanBeDeleted() {
        MainActivity main = launch(MainActivity.class, null);
        menu(main, R.id.action_bookmark);
        // The menu only records an intent here, so the bookmarks screen is then built by hand.
        assertEquals(BookmarksActivity.class.getName(), nextStarted().getComponent().getClassName());

        ActivityController<BookmarksActivity> controller = Robolectric.buildActivity(BookmarksActivity.class).setup().visible();
        ListView list = controller.get().findViewById(R.id.recycler_view);
        // No bookmarks exist yet, because this test starts with empty preferences.
        assertEquals(0, list.getCount());
        // The bookmarks are added while the screen is paused, so only the reload on resume can
        // show them.
        controller.pause();
        Util.createBookmark(app, 5);
        Util.createBookmark(app, 7);
        controller.resume();
        shadowMainLooper().idle();
        assertEquals("باب 5", row(list, 0));
        assertEquals("باب 7", row(list, 1));

        // Clicking the name opens the reader at that bookmark's content.
        list.getChildAt(0).findViewById(R.id.bookmark_name).performClick();
        assertEquals("5", nextStarted().getStringExtra("contentId"));
        // The delete view removes the first bookmark, and the looper is idled before the list is
        // read again.
        list.getChildAt(0).findViewById(R.id.delete_bookmark).performClick();
        shadowMainLooper().idle();
        assertEquals(1, list.getCount());
        assertEquals("باب 7", row(list, 0));
    }

    @Test
    public void rowsReusedFromAMissingBookmarkShowTheirBookmark() {
        // Chapters are loaded through TextService before any screen is built, as in the two tests
        // below.
        new TextService().getChapters(app);
        // 999 has no chapter among the 111, so it is the missing bookmark and comes first in the
        // list.
        Util.createBookmark(app, 999);
        // Thirty more bookmarks make the list taller than the screen, so rows must be reused while
        // scrolling.
        for (int i = 1; i <= 30; i++) {
            Util.createBookmark(app, i);
        }
        ListView list = Robolectric.buildActivity(BookmarksActivity.class).setup().visible().get().findViewById(R.id.recycler_view);
        // Scrolling by half the list's height moves the first row off the screen, as the next
        // check confirms, so rows that showed the missing bookmark can be bound to other
        // bookmarks.
        list.scrollListBy(list.getHeight() / 2);
        shadowMainLooper().idle();
        assertTrue(list.getFirstVisiblePosition() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each visible row must show both its name view and its delete view.
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.bookmark_name).getVisibility());
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.delete_bookmark).getVisibility());
        }
    }

    @Test
    public void everyThemeStylesEveryScreenAndTheNavigationBar() {
        new TextService().getChapters(app);
        // Themes and colours are paired by index: theme i must produce colour i.
        String[] themes = {"Light", "Dark", "Night", "Green", "Blue", "Indigo", "Navy", "Purple", "Pink", "Maroon", "Teal", "Red"};
        int[] colors = {R.color.colorPrimary, R.color.colorPrimary_Dark, R.color.colorPrimary_black,
                R.color.colorPrimary_Green2, R.color.colorPrimary_Blue1, R.color.colorPrimary_Blue2,
                R.color.colorPrimary_Blue3, R.color.colorPrimary_Purple, R.color.colorPrimary_Pink,
                R.color.colorPrimary_Maroon, R.color.colorPrimary_Teal, R.color.colorPrimary_Red};
        for (int i = 0; i < themes.length; i++) {
            Util.setTheme(app, themes[i]);
            for (Class<? extends Activity> screen : SCREENS) {
                // Content id 1 is passed to every screen so that ViewActivity has a chapter to
                // open.
                Activity activity = launch(screen, "1");
                // Names the theme and the screen in any failure message.
                String where = themes[i] + " " + screen.getSimpleName();
                // Both the navigation bar and the toolbar must take the theme's primary colour.
                assertEquals(where, app.getColor(colors[i]), activity.getWindow().getNavigationBarColor());
                assertEquals(where, app.getColor(colors[i]), ((ColorDrawable) activity.findViewById(R.id.tool_bar).getBackground()).getColor());
            }
        }
    }

    @Test
    public void upArrowClosesAboutSettingsBookmarksAndTheReader() {
        new TextService().getChapters(app);
        // Each screen is launched with content id 1 and must be finishing once its up arrow is
        // clicked.
        for (Class<? extends Activity> screen : SCREENS.subList(0, 4)) {
            Activity activity = launch(screen, "1");
            clickUp(activity);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
