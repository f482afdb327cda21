/*
 * Base class for the Robolectric tests. launch takes an activity through its full start and drains
 * the main looper. The other helpers read the next started intent, the latest toast, the clipboard
 * and the latest dialog, or drive the toolbar menu, the up arrow and the jump dialog. Each action
 * helper idles the looper afterwards so posted work has run before the test checks anything.
 * installApp registers a fake activity so that implicit intents with a given action and scheme
 * resolve.
 */
package com.calnevio.org.seeratunnabi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toolbar;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** What the tests share: launching screens, reading what they start and show, and driving dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Robolectric gives each test a new application, so preferences and started intents do not
     * carry over between tests.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    protected <T extends Activity> T launch(Class<T> screen, String contentId) {
        Intent intent = new Intent(app, screen);
        if (contentId != null) {
            intent.putExtra("contentId", contentId);
        }
        // setup runs create, start, postCreate and resume, and visible attaches the window so
        // views are laid out and clickable.
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        shadowMainLooper().idle();
        return activity;
    }

    protected Intent nextStarted() {
        // Removes the intent from Robolectric's queue, so each call returns the next one, and null
        // once none are left.
        return shadowOf(app).getNextStartedActivity();
    }

    protected String toast() {
        // Returns null when no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    protected String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Assumes a clip is present: with an empty clipboard getPrimaryClip returns null and this
        // line throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    protected AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected void pick(String item) {
        CharSequence[] items = shadowOf(dialog()).getItems();
        // indexOf gives -1 for an item that is not in the dialog's list.
        shadowOf(dialog()).clickOnItem(Arrays.asList(items).indexOf(item));
        shadowMainLooper().idle();
    }

    protected void menu(Activity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(itemId, 0);
        shadowMainLooper().idle();
    }

    protected void clickUp(Activity activity) {
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.tool_bar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton among the toolbar's children is clicked, and the toolbar's
            // navigation button is one of them.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Types the number into the shown jump dialog and presses Jump; returns that dialog. */
    protected AlertDialog jump(String number) {
        AlertDialog shown = dialog();
        // The text field is the second child of the dialog's custom view.
        View field = ((ViewGroup) shadowOf(shown).getView()).getChildAt(1);
        ((EditText) field).setText(number);
        // Pressing the positive button runs the dialog's handler, and idling lets any toast or
        // reopened dialog appear before the caller checks.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        return shown;
    }

    /** Opens the menu's jump dialog; empty input and a number out of range each show a toast and reopen it. */
    protected void jumpRetriesBadInput(Activity activity, String outOfRange) {
        menu(activity, R.id.action_goto);
        AlertDialog first = jump("");
        assertEquals("Invalid Input: Enter Content Number", toast());
        assertNotSame(first, dialog());
        AlertDialog second = jump(outOfRange);
        assertEquals("Please enter page number between 1 and 111", toast());
        assertNotSame(second, dialog());
    }

    /** Lets an app on this device answer the intents of the action and scheme. */
    protected void installApp(String action, String... schemes) {
        // The fake component is named after the first scheme, so at least one scheme must be
        // passed.
        ComponentName component = new ComponentName("other.app", "other.app." + schemes[0]);
        IntentFilter filter = new IntentFilter(action);
        // startActivity resolves implicit intents only to activities whose filter includes the
        // default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        // The activity is registered first so that the filter can be attached to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
