/*
 * Runnable that sets a counter text view to "current / total", but only while the shared state
 * still has a text view and current has reached its limit.
 */
package app.ui;

import android.widget.TextView;

import recycler.CounterState;

public final class PageIndicatorUpdater implements Runnable {
    public final CounterState holder;
    public final int current;
    public final int total;

    public PageIndicatorUpdater(CounterState holder, int current, int total) {
        this.holder = holder;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        CounterState holder = this.holder;
        TextView textView = holder.textView;
        if (textView != null) {
            int limit = holder.limit;
            int current = this.current;
            // Example: with limit 3, current 2 leaves the text unchanged, while current 3 with
            // total 10 shows "3 / 10".
            if (current >= limit) {
                textView.setText(String.format("%d / %d", current, this.total));
            }
        }
    }
}
