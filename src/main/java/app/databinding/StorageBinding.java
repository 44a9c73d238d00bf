/*
 * Holds direct references to the storage panel's views: the scrolling root, the donut chart, and
 * the four texts for used, percent, available and total. The constructor stores what it is given
 * and checks nothing.
 */
package app.databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.futured.donut.DonutProgressView;

/**
 * The views of the storage panel, layout 2131558450.
 */
public final class StorageBinding {
    public final NestedScrollView root;
    public final DonutProgressView donut;
    public final TextView usedText;
    public final TextView percentText;
    public final TextView availableText;
    public final TextView totalText;

    public StorageBinding(NestedScrollView root, DonutProgressView donut, TextView usedText, TextView percentText,
                          TextView availableText, TextView totalText) {
        this.root = root;
        this.donut = donut;
        this.usedText = usedText;
        this.percentText = percentText;
        this.availableText = availableText;
        this.totalText = totalText;
    }
}
