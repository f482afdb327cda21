/*
 * Binds a list of Chapter objects to chapter_row views, showing each title in the saved Urdu font
 * and size next to its number. Each bound row gets a click listener that starts ViewActivity with
 * the chapter id as a string extra. filterList swaps in another list, such as a search result, and
 * redraws the rows. The adapter holds the list it is given rather than a copy.
 */
package com.calnevio.org.seeratunnabi.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.activities.ViewActivity;
import com.calnevio.org.seeratunnabi.data.Util;
import com.calnevio.org.seeratunnabi.models.Chapter;

import java.util.List;

/**
 * Shows the chapter list; a tap on a row opens the reader at that chapter.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private List<Chapter> chapters;
    private Context context;
    private Typeface urduFont;
    /**
     * Passed to TextView.setTextSize, which reads the value in scaled pixels.
     */
    private Integer textSize;

    public MenuAdapter(Context context, List<Chapter> chapters) {
        this.context = context;
        this.chapters = chapters;
        // Font and size are read once per adapter; MainActivity builds a new one on each resume.
        urduFont = Util.getSelectedUrduFont(context);
        textSize = Util.getUrduTextFontSize(context);
    }

    @Override
    public MenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuAdapter.ViewHolder holder, int position) {
        // position indexes whichever list filterList last set, so after a search it refers to the
        // filtered list.
        final Chapter chapter = chapters.get(position);
        holder.name.setText(chapter.getName());
        holder.name.setTypeface(urduFont);
        holder.name.setTextSize(textSize);
        holder.number.setText(chapter.getId().toString());
        // A new listener is made on each bind and captures this row's chapter, so a reused view
        // opens the chapter it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ViewActivity.class);
                intent.putExtra("contentId", chapter.getId().toString());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, and the item count then comes from the new
     * list.
     */
    public void filterList(List<Chapter> filteredChapters) {
        chapters = filteredChapters;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView number;
        ViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.chapter_name);
            number = (TextView) itemView.findViewById(R.id.chapter_number);
        }
    }
}
