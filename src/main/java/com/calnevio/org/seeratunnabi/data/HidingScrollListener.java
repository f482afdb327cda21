package com.calnevio.org.seeratunnabi.data;

import android.support.v7.widget.RecyclerView;

/**
 * Tells when the list has scrolled far enough down to hide the controls above it, and far enough
 * back up to show them again.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Example while the controls are shown: dy 15 adds 15, dy -10 is ignored, and another 15 makes
     * 30. That is over 20, so the controls hide.
     */
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only scrolling away from the current state counts towards the threshold.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
        if (controlsVisible && scrolledDistance > HIDE_THRESHOLD) {
            onHide();
            controlsVisible = false;
            // Reset so the way back needs its own 20 before showing.
            scrolledDistance = 0;
        } else if (!controlsVisible && scrolledDistance < -HIDE_THRESHOLD) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
