/*
 * Runnable whose only job is to invalidate its VerticalScrollTextView, so a redraw can be
 * requested by posting it to a handler.
 */
package unnamed;

import com.ats.app.view.VerticalScrollTextView;

/**
 * 重绘VerticalScrollTextView
 */
public final class VerticalScrollInvalidateRunnable
implements Runnable {
    final VerticalScrollTextView view;

    public VerticalScrollInvalidateRunnable(VerticalScrollTextView owner) {
        this.view = owner;
    }

    @Override
    public final void run() {
        this.view.invalidate();
    }
}
