/*
 * Feeds a ViewPager with one PageFragment per content entry. Each page's content is loaded by id
 * from TextService, and each tab is titled with the matching number. Util.contentLength sets the
 * page count.
 */
package com.calnevio.org.seeratunnabi.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnevio.org.seeratunnabi.activities.PageFragment;
import com.calnevio.org.seeratunnabi.data.TextService;
import com.calnevio.org.seeratunnabi.data.Util;
import com.calnevio.org.seeratunnabi.models.Content;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private TextService textService=new TextService();

    public TabsPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context=context;
    }

    // pages are laid out in reverse order, so the first tab shows the last chapter
    @Override
    public Fragment getItem(int index) {
        // With contentLength 10, index 0 loads id 10 and index 9 loads id 1, so ids run from
        // contentLength down to 1.
        Content content = textService.getContent(context,Util.contentLength-index);
        return PageFragment.newInstance(content);
    }

    @Override
    public int getCount() {
        return Util.contentLength;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The title uses the same reversed number as getItem, so each tab and its page agree.
        return "باب   " + (Util.contentLength-position);
    }

}
