/*
 * Page-change listener that keeps a PagerSlidingTabStrip in step with its ViewPager. It records
 * the scroll position and offset, scrolls the tab row, redraws the strip and restyles the tabs
 * when a page is selected. Each event is then forwarded to the strip's delegatePageListener when
 * one is set.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.ats.app.view.PagerSlidingTabStrip;

public final class PagerPageChangeListener
implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    public PagerPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PagerSlidingTabStrip.setCurrentPosition(this.strip, position);
        PagerSlidingTabStrip.setCurrentPositionOffset(this.strip, positionOffset);
        // The scroll offset inside the tab row is the current tab's width times the page offset,
        // e.g. a 200-pixel tab at offset 0.25 gives 50 pixels.
        PagerSlidingTabStrip.scrollToChild(this.strip, position, (int) (PagerSlidingTabStrip.getTabsContainer(this.strip).getChildAt(position).getWidth() * positionOffset));
        // Redraw so that the newly stored position and offset are drawn.
        this.strip.invalidate();
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once scrolling settles, the tab row is aligned to the current item with no partial
            // offset.
            PagerSlidingTabStrip.scrollToChild(this.strip, PagerSlidingTabStrip.getPager(this.strip).getCurrentItem(), 0);
        }
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // The selection is stored before the styles are updated, so the restyle uses the new
        // position.
        PagerSlidingTabStrip.setSelectedPosition(this.strip, position);
        PagerSlidingTabStrip.updateTabStyles(this.strip);
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageSelected(position);
        }
    }

}
