/*
 * Loops for a VerticalScrollTextView: it calls updateIndex with the current line, posts a redraw,
 * sleeps, then advances the index, wrapping to 0 at the list size, until updateIndex returns -1.
 */
package unnamed;

import com.ats.app.view.VerticalScrollTextView;

public final class VerticalScrollRunnable
implements Runnable {
    final VerticalScrollTextView view;
    /**
     * Sleep time in ms; it starts at 1000 and adds every updateIndex result, so results 500 then
     * 200 give sleeps of 1500 then 1700.
     */
    long delay;
    int index;

    public VerticalScrollRunnable(VerticalScrollTextView owner) {
        this.view = owner;
        this.delay = 1000;
        this.index = 0;
    }

    /**
     * 循环更新VerticalScrollTextView的当前行并重绘，updateIndex返回-1时结束
     */
    @Override
    public final void run() {
        while (true) {
            long t = this.view.updateIndex(this.index);
            this.delay += t;
            this.view.handler.post(this.view.invalidateRunnable);
            if (t == -1) {
                return;
            }
            try {
                Thread.sleep(this.delay);
                ++this.index;
                if (this.index != this.view.getList().size()) continue;
                this.index = 0;
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
