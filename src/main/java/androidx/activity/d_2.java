package androidx.activity;

import app.settings.CacheListFragment;

import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity;

/**
 * The app list's listener (kind 2): a checkbox change refreshes the checked size on the clean
 * button.
 */
public final class d_2 {
    public final CacheListFragment fragment;
    public final int kind;

    public d_2(CacheListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public final void a() {
        AppCacheCleanerActivity activity = (AppCacheCleanerActivity) fragment.getActivity();
        if (activity != null) {
            activity.refreshSizes();
        }
    }
}
