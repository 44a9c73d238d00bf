/*
 * When a row's check state changes, asks the hosting activity to recompute and show the total size
 * and the checked size.
 */
package app.ui;

import app.settings.CacheListFragment;

import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity;

/**
 * The app list's listener (kind 2): a checkbox change refreshes the checked size on the clean
 * button.
 */
public final class CheckedSizeListener {
    public final CacheListFragment fragment;
    public final int kind;

    public CheckedSizeListener(CacheListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public final void onCheckedChanged() {
        AppCacheCleanerActivity activity = (AppCacheCleanerActivity) fragment.getActivity();
        // A fragment that is no longer attached has no activity, so the change is ignored.
        if (activity != null) {
            activity.refreshSizes();
        }
    }
}
