/*
 * Checkbox listener that copies the new checked state into its CacheItem, then calls the owning
 * adapter's size listener when the adapter has one.
 */
package app.ui;

import android.widget.CompoundButton;

import cache.CacheItem;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CacheItem item;
    public final PackageListAdapter owner;

    public CheckedChangeListener(CacheItem item, PackageListAdapter owner) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The item is updated before the callback runs, so the listener sees the new state.
        this.item.checked = isChecked;
        CheckedSizeListener listener = this.owner.listener;
        if (listener != null) {
            listener.onCheckedChanged();
        }
    }
}
