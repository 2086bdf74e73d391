/*
 * One-shot layout listener for a PagerSlidingTabStrip. After a layout pass, it copies the pager's
 * current page into the strip and scrolls the strip to that tab with offset 0.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.ats.app.view.PagerSlidingTabStrip;

/**
 * 布局完成后记录当前页并滚动到对应标签
 */
public final class PagerTabLayoutListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    public PagerTabLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not repeat the sync and
        // scroll.
        this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        PagerSlidingTabStrip.setCurrentPosition(this.strip, PagerSlidingTabStrip.getPager(this.strip).getCurrentItem());
        PagerSlidingTabStrip.scrollToChild(this.strip, PagerSlidingTabStrip.getCurrentPosition(this.strip), 0);
    }

}
