/*
 * Shows chapters in a ViewPager whose positions run in reverse chapter order, starting at the
 * chapter id passed as a string intent extra. The contentId field is the shared state: the
 * page-change listener rewrites it as the user swipes and, with auto-save enabled, saves it as
 * last read, while the options dialog, the jump dialog and onRestart all act on it. An options
 * dialog and the toolbar menu offer bookmarking, sharing, copying, error reports, full-screen
 * toggling and jumping to a chapter number. On return, onRestart either relaunches at the current
 * chapter when the theme changed or rebuilds the pager.
 */
package com.calnevio.org.seeratunnabi.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.adapters.TabsPagerAdapter;
import com.calnevio.org.seeratunnabi.data.TextService;
import com.calnevio.org.seeratunnabi.data.Util;
import com.calnevio.org.seeratunnabi.models.Content;

public class ViewActivity extends AppCompatActivity {
    /**
     * Chapter currently shown, in the range 1 to Util.contentLength; written by the pager listener
     * and read by every action on this screen.
     */
    Integer contentId;
    String chapter;
    private Context context = this;
    private ViewPager pager;
    TextService textService = new TextService();
    PagerTabStrip pagerTabStrip;
    private Toolbar toolbar;
    /**
     * Theme in effect when the activity was created, compared in onRestart to detect a change made
     * elsewhere.
     */
    private String theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setupTheme(context, getWindow(), true);
        theme = Util.getTheme(context);
        setContentView(R.layout.activity_tab_view);
        // The id arrives as a string extra; a missing or non-numeric extra makes parseInt throw.
        contentId = Integer.parseInt(getIntent().getStringExtra("contentId"));
        loadToolbar();
        loadViewPager();
    }

    private void loadViewPager() {
        // The content is fetched here only for its chapter title; a null result would throw on
        // getChapter.
        Content content = textService.getContent(context, contentId);
        chapter = content.getChapter();

        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), context);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Clearing first keeps listeners from piling up, because onRestart calls this method again
        // on the same pager.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Pages are reversed: position = contentLength - contentId. With contentLength
                // 100, position 0 is chapter 100 and position 99 is chapter 1. While dragging,
                // position is the leftmost visible page, so contentId and the saved last read
                // follow the scroll continuously.
                contentId = Util.contentLength - position;
                if (Util.getAutoSave(context).equals(Util.AUTO_SAVE_ENABLED)) {
                    Util.saveLastRead(context, contentId);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // set current page
                contentId = Util.contentLength - position;
                if (Util.getAutoSave(context).equals(Util.AUTO_SAVE_ENABLED)) {
                    Util.saveLastRead(context, contentId);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pagerTabStrip = (PagerTabStrip) findViewById(R.id.tab_heading);
        // Indicator color depends on dark versus light theme, so it is reset on every rebuild of
        // the pager.
        pagerTabStrip.setTabIndicatorColor(Util.isDarkTheme(context) ? ContextCompat.getColor(context, R.color.backgroundDark) : Color.WHITE);
        // 16 is only the starting size; toggling full screen later switches between 17 and 15.
        adjustPagerTabStripTextSize(16);
        // Inverse of the listener's formula: contentId 1 with contentLength 100 opens position 99.
        pager.setCurrentItem(Util.contentLength - contentId);
    }

    private void adjustPagerTabStripTextSize(int textSize) {
        // Only TextView children of the tab strip are restyled; other children are left as they
        // are.
        for (int i = 0; i < pagerTabStrip.getChildCount(); ++i) {
            View nextChild = pagerTabStrip.getChildAt(i);
            if (nextChild instanceof TextView) {
                TextView textViewToConvert = (TextView) nextChild;
                textViewToConvert.setTypeface(Util.getAlQalamFont(context));
                textViewToConvert.setTextSize(textSize);
                // Extra top padding of 15 is added only at size 17, the size used when the toolbar
                // is hidden in full screen.
                textViewToConvert.setPadding(0, textSize == 17 ? 15 : 0, 0, 0);
            }
        }
    }

    private void loadToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void setFullscreen(boolean fullscreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullscreen) {
            // The flag is set or cleared with a bitmask so the window's other layout flags keep
            // their values.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(attrs);
    }

    /**
     * Public with a View parameter so it can serve as a layout click handler; the private overload
     * below does the same for the options dialog. Toolbar visibility is the only record of the
     * full-screen state.
     */
    public void toggleFullScreen(View v) {
        if (toolbar.getVisibility() == View.VISIBLE) {
            toolbar.setVisibility(View.GONE);
            setFullscreen(true);
            adjustPagerTabStripTextSize(17);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setFullscreen(false);
            adjustPagerTabStripTextSize(15);
        }
    }

    private void toggleFullScreen() {
        if (toolbar.getVisibility() == View.VISIBLE) {
            toolbar.setVisibility(View.GONE);
            setFullscreen(true);
            adjustPagerTabStripTextSize(17);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setFullscreen(false);
            adjustPagerTabStripTextSize(15);
        }
    }

    public void showOptions(View v) {
        final CharSequence[] options;
        // With auto-save on the pager listener already records last read, so "Mark Last Read" is
        // offered only when auto-save is off; since indexes shift between the two arrays, clicks
        // are matched by label instead of position.
        if (Util.getAutoSave(v.getContext()).equals(Util.AUTO_SAVE_ENABLED)) {
            options = new CharSequence[]{"Save Bookmark", "Share Text", "Copy Text", "Report Error", "Toggle Full Screen"};
        } else {
            options = new CharSequence[]{"Mark Last Read", "Save Bookmark", "Share Text", "Copy Text", "Report Error", "Toggle Full Screen"};
        }
        AlertDialog.Builder builder = Util.getAlertDialog(context);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Labels compared here must match the array entries above exactly, or the click
                // does nothing.
                if (options[which].equals("Mark Last Read")) {
                    Util.saveLastRead(context, contentId);
                    Toast.makeText(getApplicationContext(), "Last Read Content - Updated", Toast.LENGTH_SHORT).show();
                } else if (options[which].equals("Report Error")) {
                    Util.showReportErrorDialog(context, contentId);
                } else if (options[which].equals("Save Bookmark")) {
                    Util.createBookmark(context, contentId);
                } else if (options[which].equals("Share Text")) {
                    // Content is looked up at click time so sharing uses the chapter currently
                    // shown; a null lookup makes the option do nothing.
                    Content content = textService.getContent(context, contentId);
                    if (content != null) {
                        String shareBody = getTextForShare(content);
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share Chapter"));
                    }
                } else if (options[which].equals("Copy Text")) {
                    Content content = textService.getContent(context, contentId);
                    if (content != null) {
                        String copiedText = getTextForShare(content);
                        // Copies the same text that Share would send.
                        Util.setClipboard(context, copiedText);
                        Toast.makeText(context, "Text copied", Toast.LENGTH_SHORT).show();
                    }
                } else if (options[which].equals("Toggle Full Screen")) {
                    toggleFullScreen();
                }
            }
        });
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
        } else if (R.id.action_goto == item.getItemId()) {
            showJumpToPageNumberDialog(this);
        } else {
            Util.handleMainMenuClick(context, item.getItemId());
        }
        // Always reports the item as handled, including those passed to Util.handleMainMenuClick.
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A theme change made while away means the layout must be inflated again under the new
        // theme.
        if (!Util.getTheme(context).equals(theme)) {
            Intent intent = getIntent();
            // The current contentId goes back into the intent, so the relaunched activity opens at
            // the chapter being read rather than the one it first opened with.
            intent.putExtra("contentId", contentId.toString());
            finish();
            startActivity(intent);
        } else {
            // Same theme: the pager is rebuilt and positioned at the current contentId.
            loadViewPager();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private String getTextForShare(Content content) {
        // The shared text is the app name, a fixed label followed by the chapter title, then the
        // chapter body, each separated by a blank line.
        String newLine = "\n\n";
        return Util.getApplicationNameUrdu() + newLine
                + "\u0639\u0646\u0648\u0627\u0646: " + content.getChapter() + newLine +
                content.getText();
    }

    private void showJumpToPageNumberDialog(final Context context) {
        AlertDialog.Builder alert = Util.getAlertDialog(context);
        // Uses its own TextService for the lookup instead of the activity's field.
        final TextService textService = new TextService();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText page = new EditText(context);
        int color = Util.isDarkTheme(context) ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.colorPrimary_black);
        // Four-digit limit plus numeric input type keep the value within 0 to 9999, so parseInt
        // below cannot overflow.
        InputFilter[] pageFilter = {new InputFilter.LengthFilter(4)};
        page.setFilters(pageFilter);
        page.setHintTextColor(Color.GRAY);
        page.setInputType(InputType.TYPE_CLASS_NUMBER);
        page.setHint("1-" + Util.contentLength);
        page.setTextColor(color);

        TextView pageLabel = new TextView(context);
        pageLabel.setText("\n   Enter Chapter/Baab Number");
        pageLabel.setTextColor(color);
        layout.addView(pageLabel);

        layout.addView(page);
        alert.setView(layout);
        alert.setTitle("Jump to Chapter/Baab");
        alert.setPositiveButton("Jump", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Empty input shows a toast and opens a new dialog, since the dialog closes on any
                // button click.
                if (page.getText().toString().equals("")) {
                    Toast.makeText(context, "Invalid Input: Enter Content Number", Toast.LENGTH_LONG).show();
                    showJumpToPageNumberDialog(context);
                } else {
                    Integer pageNumber = Integer.parseInt(page.getText().toString().trim());

                    // Out-of-range numbers reopen the dialog; an in-range number with no content
                    // only shows a toast.
                    if (pageNumber >= 1 && pageNumber <= Util.contentLength) {
                        Content content = textService.getContent(context, pageNumber);
                        if (content != null) {
                            // Chapter 5 of 100 moves to position 95; the page listener then
                            // updates contentId from that position.
                            pager.setCurrentItem(Util.contentLength - pageNumber);
                        } else {
                            Toast.makeText(context, "Invalid Input: No Content Found", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, "Please enter page number between 1 and " + Util.contentLength, Toast.LENGTH_LONG).show();
                        showJumpToPageNumberDialog(context);
                    }
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancel closes the dialog without moving the pager.
                dialog.cancel();
            }
        });
        alert.show();
    }
}
