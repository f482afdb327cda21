/*
 * Shows one Content item as a title and a body text, styled with the Urdu font, font size, text
 * color and theme from Util. newInstance copies the item's chapter and text into the fragment's
 * argument Bundle, and onCreateView inflates the page and reads them back in setContent. Instances
 * need to be made through newInstance, because setContent reads getArguments without a null check.
 */
package com.calnevio.org.seeratunnabi.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnevio.org.seeratunnabi.R;
import com.calnevio.org.seeratunnabi.data.Util;
import com.calnevio.org.seeratunnabi.models.Content;

public class PageFragment extends Fragment {
    /**
     * Keys for the two strings kept in the argument Bundle.
     */
    private static final String CONTENT_TITLE = "title";
    private static final String TEXT = "text";

    TextView title;
    TextView text;

    /**
     * Only the chapter name and text are kept, as strings, so the fragment does not hold the
     * Content object.
     */
    public static PageFragment newInstance(Content content) {
        PageFragment fragment = new PageFragment();

        Bundle args = new Bundle();
        args.putString(CONTENT_TITLE, content.getChapter());
        args.putString(TEXT, content.getText());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.page_view_layout, container, false);
        title = (TextView) rootView.findViewById(R.id.title);
        text = (TextView) rootView.findViewById(R.id.text);
        // Runs after both views are found, since setContent writes into them.
        setContent();
        return rootView;
    }

    @SuppressLint("SetTextI18n")
    private void setContent() {

        // Called from onCreateView, when the fragment is attached and getActivity gives a context
        // for the settings lookups.
        Context context = getActivity();
        Integer textSize = Util.getUrduTextFontSize(context);
        Typeface urduFont = Util.getSelectedUrduFont(context);
        Boolean isNastaleeqFont = Util.getUrduFont(context).equals("Nastaleeq");

        // A missing key shows an empty string instead of null.
        title.setText(getArguments().getString(CONTENT_TITLE, ""));
        title.setTextSize(textSize);
        title.setTypeface(urduFont);

        text.setText(getArguments().getString(TEXT, ""));
        text.setTextSize(textSize);
        text.setTypeface(urduFont);
        // Set the selected text color
        text.setTextColor(Util.getSelectedTextColor(context));
        // for the Nastaleeq font we increase line spacing by a fixed value.
        if(isNastaleeqFont){
            // Same spacing as the about screen: 1.10 px added and a 1.10 multiplier.
            title.setLineSpacing(1.10f, 1.10f);
            text.setLineSpacing(1.10f, 1.10f);
        }
        // title is teal in the light theme and uses the dark text color in the dark theme
        if(!Util.isDarkTheme(context)){
            title.setTextColor(ContextCompat.getColor(context, R.color.teal_text_color));
        }
        else{
            title.setTextColor(ContextCompat.getColor(context, R.color.dark_arabic_text_color));
        }
    }
}
