/*
 * Gesture listener that drives a WheelView. A touch-down stops a running scroll, a drag scrolls
 * the wheel by the finger's movement, and a fling starts the scroller and the message loop that
 * animates it.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ats.app.view.wheel.WheelView;

public final class WheelGestureListener
extends GestureDetector.SimpleOnGestureListener {
    final WheelView view;

    public WheelGestureListener(WheelView wheel) {
        this.view = wheel;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // The down event is consumed only while a scroll is running, and the scroll is stopped and
        // its pending animation messages are cleared.
        if (WheelView.isScrollingPerformed(this.view)) {
            WheelView.getScroller(this.view).forceFinished(true);
            WheelView.clearMessages(this.view);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        WheelView.startScrolling(this.view);
        // distanceY is the previous position minus the current one, so it is negated to move the
        // wheel with the finger.
        WheelView.doScroll(this.view, (int) (-distanceY));
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling starts from the wheel's absolute position, which is the current index times the
        // item height plus the partial offset, e.g. index 3, height 40 and offset 10 give 130.
        WheelView.setLastScrollY(this.view, WheelView.getCurrentIndex(this.view) * WheelView.getItemHeight(this.view) + WheelView.getScrollingOffset(this.view));
        // A cyclic wheel is effectively unbounded in both directions; otherwise the range runs
        // from 0 to the height of all items.
        int maxY = this.view.cyclic ? Integer.MAX_VALUE : WheelView.getWheelAdapter(this.view).getItemsCount() * WheelView.getItemHeight(this.view);
        int minY = this.view.cyclic ? -maxY : 0;
        // The velocity is inverted and halved, e.g. a velocityY of 2000 gives -1000.
        WheelView.getScroller(this.view).fling(0, WheelView.getLastScrollY(this.view), 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        WheelView.sendScrollMessage(this.view);
        return true;
    }

}
