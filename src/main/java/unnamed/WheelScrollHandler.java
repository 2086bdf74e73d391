/*
 * Handler that runs the WheelView scroll animation one step per message. Each step advances the
 * scroller, scrolls the wheel by the change since the last step, and posts the same message again
 * until the scroller finishes. When the scroller has finished, a MESSAGE_SCROLL justifies the
 * wheel and any other message ends scrolling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ats.app.view.wheel.WheelView;

public final class WheelScrollHandler
extends Handler {
    final WheelView view;

    public WheelScrollHandler(WheelView wheel) {
        this.view = wheel;
    }

    @Override
    public final void handleMessage(Message msg) {
        WheelView.getScroller(this.view).computeScrollOffset();
        int currY = WheelView.getScroller(this.view).getCurrY();
        // The delta is the previous position minus the current one, e.g. 130 followed by 100 gives
        // 30.
        int delta = WheelView.getLastScrollY(this.view) - currY;
        WheelView.setLastScrollY(this.view, currY);
        if (delta != 0) {
            WheelView.doScroll(this.view, delta);
        }
        // Once the current position reaches the final one, the scroller is forced to finish so the
        // loop stops.
        if (Math.abs(currY - WheelView.getScroller(this.view).getFinalY()) <= 0) {
            WheelView.getScroller(this.view).getFinalY();
            WheelView.getScroller(this.view).forceFinished(true);
        }
        if (!WheelView.getScroller(this.view).isFinished()) {
            WheelView.getAnimationHandler(this.view).sendEmptyMessage(msg.what);
        } else if (msg.what == WheelView.MESSAGE_SCROLL) {
            WheelView.justify(this.view);
        } else {
            this.view.finishScrolling();
        }
    }

}
