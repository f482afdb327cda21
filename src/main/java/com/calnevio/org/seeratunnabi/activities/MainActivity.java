/*
 * Lists chapters from TextService in a RecyclerView through MenuAdapter, with a search field that
 * narrows the list by chapter name or id and a floating button that opens ViewActivity at the
 * last-read chapter. The full list stays in chapters, and each search hands the adapter a new
 * subset built from it. onPause saves the first visible row and onResume rebuilds the adapter,
 * scrolls back to that row and runs the search-field and button setup again. onRestart compares
 * the saved theme name with the current one and recreates the activity if the theme changed.
 */
package com.calnevio.org.seeratunnabi.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.adapters.MenuAdapter;
import com.calnevio.org.seeratunnabi.data.HidingScrollListener;
import com.calnevio.org.seeratunnabi.data.TextService;
import com.calnevio.org.seeratunnabi.data.Util;
import com.calnevio.org.seeratunnabi.models.Chapter;

import java.util.ArrayList;
import java.util.List;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

public class MainActivity extends AppCompatActivity {

    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    MenuAdapter adapter;
    /**
     * Theme name saved in onCreate and onResume; onRestart compares it with the current setting to
     * see if the theme changed.
     */
    private String theme;
    private EditText editTextSearch;
    private TextWatcher searchWatcher;
    private FloatingTextButton actionButton;
    /**
     * Full chapter list; filter always reads from it, so deleting search text brings every chapter
     * back.
     */
    List<Chapter> chapters;
    /**
     * First visible row, saved in onPause and restored in onResume; it starts at 0.
     */
    public int lastFirstVisiblePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setupTheme(this, getWindow(), false);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // loadChapters must run before the search field is set up, because the search watcher
        // calls filter, which needs adapter.
        loadChapters();
        initializeSearchField();
        theme = Util.getTheme(this);
        initiateFabButton();
    }

    private void initiateFabButton() {

        actionButton = (FloatingTextButton)findViewById(R.id.lastread_fab);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoLastRead(view);
            }
        });
        adjustFabButtonColor();
    }

    private void adjustFabButtonColor() {
        // Only the dark theme changes the button color; otherwise the layout's own color stays.
        if(Util.isDarkTheme(MainActivity.this)){
            actionButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary_Dark));
        }
    }

    private void initializeSearchField() {
        editTextSearch = (EditText)findViewById(R.id.editTextSearch);
        // The text is cleared before the watcher is attached, so clearing it does not start a
        // filter.
        editTextSearch.setText("");
        editTextSearch.setHint(Util.SEARCH_CHAPTER_TEXT);
        editTextSearch.setTypeface(Util.getUrduTypeSettingFont(this));
        editTextSearch.clearFocus();

        // initializeSearchField runs again on every onResume, so the old watcher is removed first;
        // without this, each resume would add one more watcher and filter would run once per
        // watcher.
        editTextSearch.removeTextChangedListener(searchWatcher);
        editTextSearch.addTextChangedListener(searchWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        editTextSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The hint is cleared while the field has focus and shown again when it loses
                // focus.
                if(b){
                    editTextSearch.setHint("");
                }
                else{
                    editTextSearch.setHint(Util.SEARCH_CHAPTER_TEXT);
                }
            }
        });
    }

    private void filter(String text) {

        List<Chapter> temp = new ArrayList<>();
        for(Chapter chapter: this.chapters){
            String chapterNameInLowerCase = chapter.getName().toLowerCase();
            String idOfChapter = chapter.getId().toString();
            // match either the chapter name or its id
            if(chapterNameInLowerCase.contains(text.toLowerCase()) || idOfChapter.contains(text)){
                temp.add(chapter);
            }
        }
        // Only the adapter's list changes; chapters keeps all entries.
        adapter.filterList(temp);
    }

    private void loadChapters() {
        TextService textService = new TextService();
        chapters = textService.getChapters(this);

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MenuAdapter(this, chapters);
        recyclerView.setAdapter(adapter);
        // Scrolling that hides (onHide) takes focus away from the search field; onShow does
        // nothing.
        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                editTextSearch.clearFocus();
            }

            @Override
            public void onShow() {

            }
        });
    }

    public void gotoLastRead(View v){
        // The saved chapter number is passed to ViewActivity as a String extra under the key
        // "contentId".
        Integer lastRead = Util.getLastRead(this);
        Intent lastIntent = new Intent(this, ViewActivity.class);
        lastIntent.putExtra("contentId", lastRead.toString());
        startActivity(lastIntent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is passed to Util, and true is always returned, so the click counts as
        // handled here.
        Util.handleMainMenuClick(this, item.getItemId());
        return true;
    }

    @Override
    public void onRestart(){
        super.onRestart();
        // If the theme was changed while this screen was stopped, it restarts with its own intent
        // so onCreate applies the new theme.
        if(!Util.getTheme(this).equals(theme)) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
    @Override
    protected void onResume() {
        super.onResume();

        // A fresh adapter with the full list drops any earlier filter, which fits the search field
        // being cleared again just below.
        adapter = new MenuAdapter(this, chapters);
        recyclerView.setAdapter(adapter);
        layoutManager.scrollToPosition(lastFirstVisiblePosition);

        theme = Util.getTheme(this);
        initializeSearchField();
        // Sets the click listener and button color again, so a new theme's button color takes
        // effect.
        initiateFabButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The cast works because loadChapters installs a LinearLayoutManager.
        lastFirstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
