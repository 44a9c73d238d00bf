/*
 * Holds a clean run's progress TextView and the count below which nothing shows.
 */
package recycler;

import android.widget.TextView;

/**
 * The progress text of a clean run; counts below limit are not shown.
 */
public final class CounterState {
    public TextView textView;
    public int limit;

    public CounterState(TextView textView, int limit) {
        this.textView = textView;
        this.limit = limit;
    }
}
