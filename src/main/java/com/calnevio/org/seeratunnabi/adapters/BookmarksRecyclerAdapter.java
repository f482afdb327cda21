/*
 * Shows the bookmarks in a RecyclerView with one bookmark_row per entry. Each bound row looks up
 * its content by id through TextService and shows the chapter string in the user's chosen Urdu
 * font and size. Rows whose content can't be found are collapsed instead. The list given to the
 * constructor sets the row count.
 */
package com.calnevio.org.seeratunnabi.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.data.TextService;
import com.calnevio.org.seeratunnabi.data.Util;
import com.calnevio.org.seeratunnabi.models.Bookmark;
import com.calnevio.org.seeratunnabi.models.Content;

import java.util.List;

public class BookmarksRecyclerAdapter extends RecyclerView.Adapter<BookmarksRecyclerAdapter.ViewHolder> {

    private List<Bookmark> bookmarks = null;
    private Context context=null;

    public BookmarksRecyclerAdapter(Context context, List<Bookmark> bookmarks) {
        this.context=context;
        this.bookmarks = bookmarks;
    }


    @Override
    public BookmarksRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookmarksRecyclerAdapter.ViewHolder holder, int position) {
        // Each bind creates a new TextService, and getContent opens and closes its own database
        // connection.
        Bookmark bookmark = bookmarks.get(position);
        TextService textService=new TextService();
        Content content=textService.getContent(context,bookmark.getId());
        if(content!=null) {
            // Visibility is reset here because a recycled holder may have been hidden by an
            // earlier invalid bookmark.
            holder.name.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            holder.name.setText(content.getChapter());
            holder.name.setTypeface(Util.getSelectedUrduFont(context));
            // The content id is stored as a string tag on both the delete icon and the name, but
            // only when the content exists.
            holder.image.setTag(content.getId().toString());
            holder.name.setTag(content.getId().toString());
            holder.name.setTextSize(Util.getUrduTextFontSize(context));
        }else{
            //hiding invalid bookmarks
            holder.name.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Hidden invalid bookmarks still count here, so they take up collapsed rows.
        return bookmarks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name;
        ViewHolder(View itemView) {
            super(itemView);

            name=(TextView) itemView.findViewById(R.id.bookmark_name);
            image=(ImageView)itemView.findViewById(R.id.delete_bookmark);

        }
    }
}
