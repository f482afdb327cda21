/*
 * Shows the stored bookmarks in a vertical list. The list's adapter is rebuilt from Util's
 * bookmark list on every resume and after each deletion. The row layout calls openBookmark and
 * deleteBookmark by name. Both read the row's tag: one starts ViewActivity at that content, the
 * other removes the bookmark by its numeric id and redraws the list.
 */
package com.calnevio.org.seeratunnabi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.adapters.BookmarksRecyclerAdapter;
import com.calnevio.org.seeratunnabi.data.Util;

/**
 * Lists the saved bookmarks. The row views carry the content id as their tag, and bookmark_row
 * names the click handlers below.
 */
public class BookmarksActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout and the window
        // pick it up.
        Util.setupTheme(this, getWindow(), false);
        setContentView(R.layout.activity_bookmarks);
        loadToolbar();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // No adapter is attached here; onResume, which always follows onCreate, attaches it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Bookmarks");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so bookmarks saved in the reader show on return.
        loadBookmarks();
    }

    private void loadBookmarks() {
        // A new adapter replaces the old one instead of updating it, so the rows always match the
        // stored list.
        recyclerView.setAdapter(new BookmarksRecyclerAdapter(this, Util.getBookmarkList(this)));
    }

    public void openBookmark(View v) {
        Intent intent = new Intent(this, ViewActivity.class);
        // The tag is cast to String, and ViewActivity reads it back under the key contentId.
        intent.putExtra("contentId", (String) v.getTag());
        startActivity(intent);
    }

    public void deleteBookmark(View v) {
        // The tag must hold a decimal id, because Integer.parseInt throws NumberFormatException
        // otherwise.
        Util.deleteBookmark(this, Integer.parseInt((String) v.getTag()));
        loadBookmarks();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The up arrow finishes the screen, but the item is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
