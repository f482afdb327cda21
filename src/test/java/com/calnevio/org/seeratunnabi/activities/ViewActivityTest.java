/*
 * Robolectric tests that open the chapter reader with a chapter id and check what it shows,
 * swiping, the options dialog, full screen, jumping and the stored settings. Settings are written
 * through Util before a launch, and the results are read back through Util, the views and the
 * window flags. Starts, toasts, dialogs and the clipboard are checked through helpers of AppTest.
 * The local helpers each run the main looper after acting, so posted work is finished before the
 * next assertion.
 */
package com.calnevio.org.seeratunnabi.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnevio.org.seeratunnabi.AppTest;
import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.data.TextService;
import com.calnevio.org.seeratunnabi.data.Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

public class ViewActivityTest extends AppTest {

    @Before
    public void copyDatabase() {
        // The chapter list copies the bundled database on the app's first start.
        new TextService().getChapters(app);
    }

    private String shown(ViewActivity reader, int id) {
        return ((TextView) reader.findViewById(id)).getText().toString();
    }

    /**
     * Child 1 of tab_heading is taken as the current page's title, as in PagerTabStrip, whose
     * three children hold the previous, current and next titles.
     */
    private String tab(ViewActivity reader) {
        return ((TextView) ((ViewGroup) reader.findViewById(R.id.tab_heading)).getChildAt(1)).getText().toString();
    }

    /**
     * Down, move and up all use y 200, so the vertical distance is 0 and any horizontal distance
     * above the touch slop counts as a swipe. For example, 300 to 50 moves 250 pixels towards the
     * left.
     */
    private void swipe(ViewActivity reader, float fromX, float toX) {
        View pager = reader.findViewById(R.id.pager);
        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, toX, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 200, 0));
        shadowMainLooper().idle();
    }

    /**
     * The last child of the layout's root view is clicked as the options button, so changing the
     * order of that root's children would make this click something else.
     */
    private void options(ViewActivity reader) {
        ViewGroup screen = (ViewGroup) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        shadowMainLooper().idle();
    }

    private boolean hasFlag(ViewActivity reader, int flag) {
        return (reader.getWindow().getAttributes().flags & flag) != 0;
    }

    @Test
    public void readerShowsTheChapterAndSwipesToItsNeighbours() {
        // These settings are saved before launch so the reader picks them up when it builds its
        // page.
        Util.saveUrduTextFontSize(app, 30);
        Util.setUrduTextColor(app, "Green");
        ViewActivity reader = launch(ViewActivity.class, "3");
        assertEquals("باب 3", shown(reader, R.id.title));
        assertEquals("یہ باب 3 کا عارضی متن ہے۔", shown(reader, R.id.text));
        TextView text = reader.findViewById(R.id.text);
        assertEquals(30f, text.getTextSize(), 0.1f);
        assertEquals(app.getColor(R.color.green_text_color), text.getCurrentTextColor());
        // The tab title is spaced differently from the page title, so both are checked separately.
        assertEquals("باب   3", tab(reader));
        // With default settings, opening a chapter already stores it as last read.
        assertEquals(3, Util.getLastRead(app));

        // A swipe towards the left shows chapter 2, and each swipe towards the right then goes one
        // chapter up, so 2 becomes 4 after two.
        swipe(reader, 300, 50);
        assertEquals("باب 2", shown(reader, R.id.title));
        assertEquals("باب   2", tab(reader));
        assertEquals(2, Util.getLastRead(app));
        swipe(reader, 50, 300);
        swipe(reader, 50, 300);
        assertEquals("باب 4", shown(reader, R.id.title));
        assertEquals(4, Util.getLastRead(app));
    }

    @Test
    public void withAutoSaveOffOnlyMarkLastReadSavesTheChapter() {
        Util.setAutoSave(app, "Disabled");
        ViewActivity reader = launch(ViewActivity.class, "3");
        swipe(reader, 300, 50);
        // With auto save off, neither the launch nor the swipe stored anything, so this is the
        // value read when nothing was saved.
        assertEquals(1, Util.getLastRead(app));
        options(reader);
        pick("Mark Last Read");
        // Mark Last Read stores the chapter now shown, 2, not the one the reader opened with.
        assertEquals(2, Util.getLastRead(app));
        assertEquals("Last Read Content - Updated", toast());
    }

    @Test
    public void optionsBookmarkShareCopyReportAndFullScreen() {
        ViewActivity reader = launch(ViewActivity.class, "3");
        options(reader);
        // The exact order is asserted, so adding or moving an option breaks this check.
        assertEquals(Arrays.asList("Save Bookmark", "Share Text", "Copy Text", "Report Error", "Toggle Full Screen"),
                Arrays.asList(shadowOf(dialog()).getItems()));
        pick("Save Bookmark");
        assertEquals("Bookmark created", toast());
        options(reader);
        // Saving the same chapter a second time is reported as a duplicate instead of adding
        // another bookmark.
        pick("Save Bookmark");
        assertEquals("Bookmark already exist", toast());

        // A header line, a blank line, a labelled title line, a blank line and the page text.
        // Sharing and copying must both produce this same string.
        String shared = "سیرت النبی ﷺ\n\nعنوان: باب 3\n\nیہ باب 3 کا عارضی متن ہے۔";
        options(reader);
        pick("Share Text");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The text is inside the send intent that the chooser carries, not on the chooser itself.
        assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        options(reader);
        pick("Copy Text");
        assertEquals(shared, clipboard());
        assertEquals("Text copied", toast());

        // Something must handle mailto for the report to go ahead.
        installApp(Intent.ACTION_SENDTO, "mailto");
        options(reader);
        pick("Report Error");
        // The report first asks for confirmation, and the positive button starts the mail intent.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        // The subject carries the number of the chapter that is shown.
        assertEquals("Error Report: سیرت النبی ﷺ - Page number 3", nextStarted().getStringExtra(Intent.EXTRA_SUBJECT));

        options(reader);
        pick("Toggle Full Screen");
        assertEquals(View.GONE, reader.findViewById(R.id.tool_bar).getVisibility());
    }

    @Test
    public void tappingThePageTextTogglesFullScreen() {
        ViewActivity reader = launch(ViewActivity.class, "3");
        // Each tap on the text flips both the toolbar's visibility and the window's full-screen
        // flag.
        reader.findViewById(R.id.text).performClick();
        assertEquals(View.GONE, reader.findViewById(R.id.tool_bar).getVisibility());
        assertTrue(hasFlag(reader, WindowManager.LayoutParams.FLAG_FULLSCREEN));
        reader.findViewById(R.id.text).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.tool_bar).getVisibility());
        assertFalse(hasFlag(reader, WindowManager.LayoutParams.FLAG_FULLSCREEN));
    }

    @Test
    public void jumpFromTheReaderMenuRetriesBadInputAndMovesThePager() {
        ViewActivity reader = launch(ViewActivity.class, "3");
        // 0 is rejected and asked for again before a valid number is tried.
        jumpRetriesBadInput(reader, "0");
        jump("50");
        assertEquals("باب 50", shown(reader, R.id.title));
        // The jump moves the pager inside this reader, so no new activity is started.
        assertNull(nextStarted());

        menu(reader, R.id.action_about);
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void readerKeepsTheScreenOnOnlyWhenThatOptionIsOn() {
        // Keeping the screen on is the default, and the flag is read once at launch, so a second
        // launch is needed after the option changes.
        assertTrue(hasFlag(launch(ViewActivity.class, "1"), WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        Util.saveScreenOnOption(app, "Disabled");
        assertFalse(hasFlag(launch(ViewActivity.class, "1"), WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    @Test
    public void returningReloadsThePageOrRestartsAfterAThemeChange() {
        // The chapter id is passed as a string extra.
        Intent intent = new Intent(app, ViewActivity.class).putExtra("contentId", "3");
        ActivityController<ViewActivity> controller = Robolectric.buildActivity(ViewActivity.class, intent).setup().visible();
        ViewActivity reader = controller.get();
        swipe(reader, 300, 50);
        // A stop and restart without a setting change keeps the same reader.
        controller.pause().stop().restart().start().resume();
        shadowMainLooper().idle();
        assertFalse(reader.isFinishing());
        assertEquals("باب 2", shown(reader, R.id.title));
        // The pager holds its tab strip and one page, so a reload that left the old page behind
        // would give 3.
        assertEquals(2, ((ViewGroup) reader.findViewById(R.id.pager)).getChildCount());

        controller.pause().stop();
        Util.setTheme(app, "Dark");
        // After a theme change, the restart finishes this reader and reopens the chapter it was
        // showing.
        controller.restart();
        assertTrue(reader.isFinishing());
        assertEquals("2", nextStarted().getStringExtra("contentId"));
    }
}
