/*
 * Checks rules in Util, Content and HidingScrollListener without launching a screen. Results are
 * read back through Util, toasts and the listener's callbacks. Preferences start empty for each
 * test, which is what the first assertion relies on.
 */
package com.calnevio.org.seeratunnabi;

import com.calnevio.org.seeratunnabi.data.HidingScrollListener;
import com.calnevio.org.seeratunnabi.data.Util;
import com.calnevio.org.seeratunnabi.models.Bookmark;
import com.calnevio.org.seeratunnabi.models.Content;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: bookmark storage, text colour, honorific spacing and hiding on scroll. */
public class RulesTest extends AppTest {

    /**
     * Reads the ids back through Util, in the order the stored list gives them.
     */
    private List<Integer> bookmarkIds() {
        List<Integer> ids = new ArrayList<>();
        for (Bookmark bookmark : Util.getBookmarkList(app)) {
            ids.add(bookmark.getId());
        }
        return ids;
    }

    @Test
    public void bookmarksAreStoredOnceAndDeletedById() {
        assertTrue(bookmarkIds().isEmpty());
        Util.createBookmark(app, 3);
        Util.createBookmark(app, 17);
        Util.createBookmark(app, 40);
        assertEquals("Bookmark created", toast());
        // Creating 17 a second time only shows a toast, and the stored order stays that of the
        // first creations: 3, 17, 40.
        Util.createBookmark(app, 17);
        assertEquals("Bookmark already exist", toast());
        assertEquals(List.of(3, 17, 40), bookmarkIds());
        Util.deleteBookmark(app, 17);
        assertEquals(List.of(3, 40), bookmarkIds());
    }

    @Test
    public void aBrokenBookmarkStoreListsNothing() {
        // Writes the raw store directly. One part that is not a number empties the whole list,
        // including the valid 3.
        app.getSharedPreferences("properties", 0).edit().putString("bookmarks", "3#x#").commit();
        assertTrue(bookmarkIds().isEmpty());
    }

    @Test
    public void textColourIsChosenOnlyInLightThemes() {
        Util.setUrduTextColor(app, "Teal");
        Util.setTheme(app, "Green");
        assertEquals(app.getColor(R.color.teal_text_color), (int) Util.getSelectedTextColor(app));
        // Under Night, the chosen Teal is ignored and the dark text colour is returned instead.
        Util.setTheme(app, "Night");
        assertEquals(app.getColor(R.color.text_colorDark), (int) Util.getSelectedTextColor(app));
    }

    @Test
    public void aSpaceGoesBeforeTheHonorificSign() {
        Content content = new Content();
        content.setText("رسولﷺ، رسول اللہﷺ، حضورﷺ، \u0627\u0653\u067e\ufdfa");
        // Each sign written against the word before it gets one space in front, including after a
        // word that ends in combining characters.
        assertEquals("رسول ﷺ، رسول اللہ ﷺ، حضور ﷺ، \u0627\u0653\u067e \ufdfa", content.getText());
    }

    @Test
    public void scrollingHidesPastTheThresholdAndShowsOnTheWayBack() {
        final List<String> calls = new ArrayList<>();
        HidingScrollListener listener = new HidingScrollListener() {
            @Override
            public void onHide() {
                calls.add("hide");
            }

            @Override
            public void onShow() {
                calls.add("show");
            }
        };
        // Trace: 15 down is counted, giving a total of 15. The 10 up comes while the controls are
        // shown, so it is ignored and the total stays 15, below 20, and no call is made.
        listener.onScrolled(null, 0, 15);
        listener.onScrolled(null, 0, -10);
        assertTrue(calls.isEmpty());
        // 15 more makes 30, which is past 20, so onHide runs and the total resets to 0. The 100
        // down comes while hidden and is ignored. Then 15 up gives -15, not yet below -20.
        listener.onScrolled(null, 0, 15);
        listener.onScrolled(null, 0, 100);
        listener.onScrolled(null, 0, -15);
        assertEquals(List.of("hide"), calls);
        // Another 15 up makes the total -30, which is below -20, so onShow runs.
        listener.onScrolled(null, 0, -15);
        assertEquals(List.of("hide", "show"), calls);
    }
}
