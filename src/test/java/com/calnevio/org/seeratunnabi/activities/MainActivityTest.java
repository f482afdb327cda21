/*
 * Drives MainActivity through Robolectric and checks the chapter list read from the database,
 * search filtering, the last-read button, the jump dialog and each toolbar menu action. Results
 * are checked through started intents, toasts, the clipboard and list counts. Most tests start
 * through AppTest.launch. The theme test builds its own controller so it can step through the
 * lifecycle by hand.
 */
package com.calnevio.org.seeratunnabi.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnevio.org.seeratunnabi.AppTest;
import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.data.Util;
import com.calnevio.org.seeratunnabi.models.Chapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

public class MainActivityTest extends AppTest {

    private ListView list(MainActivity main) {
        return main.findViewById(R.id.recycler_view);
    }

    private void search(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.editTextSearch)).setText(text);
        // Idled so that the filtering set off by the text change has run before the count is read.
        shadowMainLooper().idle();
    }

    @Test
    public void startListsTheChaptersFromTheDatabaseInTheSavedTheme() {
        // Saved before launch because the screen applies the theme while it starts.
        Util.setTheme(app, "Green");
        MainActivity main = launch(MainActivity.class, null);
        // 111 matches the upper bound that the jump dialog's error message gives.
        assertEquals(111, list(main).getCount());
        assertEquals("باب 1", ((TextView) list(main).getChildAt(0).findViewById(R.id.chapter_name)).getText().toString());
        assertEquals(app.getColor(R.color.colorPrimary_Green2), ((ColorDrawable) main.findViewById(R.id.tool_bar).getBackground()).getColor());
    }

    @Test
    public void typingFiltersTheListAndClearingShowsAllAgain() {
        MainActivity main = launch(MainActivity.class, null);
        search(main, "باب 11");
        // Three of the 111 titles contain the typed text, and an empty query brings back the full
        // list.
        assertEquals(3, list(main).getCount());
        search(main, "");
        assertEquals(111, list(main).getCount());
    }

    @Test
    public void searchMatchesTheTitleInAnyCaseOrTheNumber() {
        MainActivity main = launch(MainActivity.class, null);
        Chapter chapter = new Chapter();
        chapter.setId(40);
        chapter.setName("Hijrat");
        // Replaces the activity's list with one known chapter. The field can be reached because
        // the test is in the same package.
        main.chapters = Collections.singletonList(chapter);
        // Different letter case still matches the title.
        search(main, "hIJ");
        assertEquals(1, list(main).getCount());
        // Searching by number finds the chapter with that id, while a different number finds none.
        search(main, "40");
        assertEquals(1, list(main).getCount());
        search(main, "41");
        assertEquals(0, list(main).getCount());
    }

    @Test
    public void scrollingDownTakesFocusOffTheSearchField() {
        // A finger on the screen puts the window in touch mode, where a cleared field stays unfocused.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        MainActivity main = launch(MainActivity.class, null);
        EditText field = main.findViewById(R.id.editTextSearch);
        field.requestFocus();
        // Only the scroll happens between focusing the field and checking it, so the loss of focus
        // comes from the scroll.
        list(main).scrollListBy(200);
        assertFalse(field.hasFocus());
    }

    @Test
    public void tappingARowOpensTheReaderAtThatChapter() {
        MainActivity main = launch(MainActivity.class, null);
        // The third row is at position 2 and holds chapter 3, because numbering starts at 1, as
        // the first-row check shows.
        list(main).getChildAt(2).performClick();
        Intent started = nextStarted();
        assertEquals(ViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("contentId"));
    }

    @Test
    public void lastReadButtonOpensTheSavedChapterOrTheFirst() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.lastread_fab).performClick();
        // With nothing saved yet, the button falls back to chapter 1.
        assertEquals("1", nextStarted().getStringExtra("contentId"));
        // Saving a last-read id changes the button's target at once, without relaunching the
        // screen.
        Util.saveLastRead(app, 42);
        main.findViewById(R.id.lastread_fab).performClick();
        assertEquals("42", nextStarted().getStringExtra("contentId"));
    }

    @Test
    public void jumpFromTheMainMenuRetriesBadInputAndOpensTheReader() {
        MainActivity main = launch(MainActivity.class, null);
        // 112 is one past the last chapter. The helper checks the toast and the reopened dialog
        // for this value and for empty input.
        jumpRetriesBadInput(main, "112");
        // Bad input does not start any activity.
        assertNull(nextStarted());
        jump("7");
        Intent started = nextStarted();
        assertEquals(ViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("contentId"));
    }

    @Test
    public void rateAndMoreAppsOpenTheStoreOrTheWebWhenNoStoreAppExists() {
        MainActivity main = launch(MainActivity.class, null);
        menu(main, R.id.action_rate_app);
        // By default Robolectric records any started intent without checking that something can
        // handle it, so the store-scheme link is the one that gets started.
        assertEquals("market://details?id=com.calnevio.org.seeratunnabi", nextStarted().getDataString());
        menu(main, R.id.action_more_apps);
        assertEquals("market://dev?id=1000000000000000001", nextStarted().getDataString());

        // From here on, startActivity throws when no activity matches, as it would on a device
        // without a store app.
        shadowOf(app).checkActivities(true);
        // Only a browser-style app is installed, so the store-scheme intents fail and each action
        // falls back to its web link.
        installApp(Intent.ACTION_VIEW, "http", "https");
        menu(main, R.id.action_rate_app);
        assertEquals("https://play.google.com/store/apps/details?id=com.calnevio.org.seeratunnabi", nextStarted().getDataString());
        menu(main, R.id.action_more_apps);
        assertEquals("http://play.google.com/store/apps/dev?id=1000000000000000001", nextStarted().getDataString());
    }

    @Test
    public void shareAndCopyAppLinkGiveTheStoreLink() {
        MainActivity main = launch(MainActivity.class, null);
        String link = "http://play.google.com/store/apps/details?id=com.calnevio.org.seeratunnabi";
        menu(main, R.id.action_share_app);
        // Sharing goes through a chooser that wraps the actual text intent.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the store's web link; anything before it is not checked.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        menu(main, R.id.action_copy_app_link);
        // Copying puts exactly the link on the clipboard.
        assertEquals(link, clipboard());
        assertEquals("PlayStore Link copied!", toast());
    }

    @Test
    public void contactWritesAnEmailOnlyWhenAnEmailAppExists() {
        MainActivity main = launch(MainActivity.class, null);
        menu(main, R.id.action_contact);
        // Nothing is started even though Robolectric is not checking activities here, so the
        // screen itself holds back when no app can take the email intent.
        assertNull(nextStarted());
        installApp(Intent.ACTION_SENDTO, "mailto");
        menu(main, R.id.action_contact);
        Intent email = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The subject is the same name that the About screen puts in its title.
        assertEquals("سیرت النبی ﷺ", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void returningAfterAThemeChangeRestartsInTheNewTheme() {
        // Built directly rather than through launch, so each lifecycle step can be called in turn.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A stop and restart with no theme change leaves the activity running.
        controller.pause().stop().restart();
        assertFalse(controller.get().isFinishing());
        controller.start().resume().pause().stop();
        // The theme is changed while the activity is stopped.
        Util.setTheme(app, "Dark");
        controller.restart();
        // On restart the activity finishes and starts a new MainActivity, so the new instance is
        // created under the new theme.
        assertTrue(controller.get().isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
