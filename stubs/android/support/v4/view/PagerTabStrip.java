// Stand-in for the support library's PagerTabStrip (support-v4), which no registry here serves:
// the previous, current and next page titles, with a line under the current one.
package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerTabStrip extends LinearLayout {

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        indicatorHeight = Math.round(3 * getResources().getDisplayMetrics().density);
        // Tapping the side titles does nothing here, whereas the support library's strip moves the
        // pager to that page.
        for (int i = 0; i < 3; i++) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    void setTitles(PagerAdapter adapter, int position) {
        for (int i = 0; i < 3; i++) {
            int page = position + i - 1;
            ((TextView) getChildAt(i)).setText(page >= 0 && page < adapter.getCount() ? adapter.getPageTitle(page) : null);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View current = getChildAt(1);
        canvas.drawRect(current.getLeft(), getHeight() - indicatorHeight, current.getRight(), getHeight(), indicatorPaint);
    }
}
