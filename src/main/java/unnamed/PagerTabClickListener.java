/*
 * Tab click listener bound to one tab index, so a click moves the strip's pager to that page.
 */
package unnamed;

import android.view.View;

import com.ats.app.view.PagerSlidingTabStrip;

/**
 * 标签点击事件处理,切换到对应页
 */
public final class PagerTabClickListener
implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    /**
     * The page index this tab selects, fixed at construction.
     */
    private final int position;

    public PagerTabClickListener(PagerSlidingTabStrip strip, int n) {
        this.strip = strip;
        this.position = n;
    }

    @Override
    public final void onClick(View v) {
        PagerSlidingTabStrip.getPager(this.strip).setCurrentItem(this.position);
    }
}
