/*
 * Fragment that shows the package list in a RecyclerView and loads it through the hosting
 * AppCacheCleanerActivity. The first load goes through a mode-0 PackageListCallback, which
 * installs a fresh adapter. A mode-1 callback and a FragmentAction are kept in fields for later
 * updates of the same list.
 */
package app.settings;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.cleaner.FragmentAction;

import app.ui.CheckedSizeListener;

import com.agbtechnologies.clearcache.cachecleaner.R;
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity;

public final class CacheListFragment extends android.app.Fragment {
    public FragmentAction refreshListener;
    public PackageListCallback listCallback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        checks.NullChecks.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.package_list, container, false);
        BaseBundle bundle = getArguments();
        // Without arguments, or without the hide_stats key, hideStats is false.
        boolean hideStats = bundle != null ? bundle.getBoolean("hide_stats") : false;
        // Both callbacks share this one listener, so adapters from the first load and from later
        // loads report to the same object.
        CheckedSizeListener checkedSizeListener = new CheckedSizeListener(this, 2);
        // If the inflated root is not a RecyclerView, nothing is set up and both fields stay null.
        if(view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView)view;
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            PackageListCallback callback = new PackageListCallback(recyclerView, hideStats, checkedSizeListener, 0);
            AppCacheCleanerActivity activity = (AppCacheCleanerActivity)getActivity();
            // When getActivity() returns null, no load runs.
            if(activity != null) {
                activity.runTask(new app.cache.cleaner.ActivityActionsCoroutine(1, activity), callback);
            }
            this.listCallback = new PackageListCallback(recyclerView, hideStats, checkedSizeListener, 1);
            this.refreshListener = new FragmentAction(2, recyclerView);
        }
        return view;
    }
}
