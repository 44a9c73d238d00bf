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
        // Missing arguments or a missing key mean hide_stats is false.
        boolean z = bundle != null ? bundle.getBoolean("hide_stats") : false;
        CheckedSizeListener checkedSizeListener = new CheckedSizeListener(this, 2);
        // Only a RecyclerView root is set up. Otherwise listCallback and refreshListener stay
        // null.
        if(view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView)view;
            recyclerView.setHasFixedSize(true);
            recyclerView.getContext().getApplicationContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The mode 0 callback builds the first adapter. The mode 1 callback kept in
            // listCallback swaps adapters later.
            PackageListCallback callback = new PackageListCallback(recyclerView, z, checkedSizeListener, 0);
            AppCacheCleanerActivity app = (AppCacheCleanerActivity)getActivity();
            // When getActivity() returns null, no load runs.
            if(app != null) {
                app.runTask(new app.cache.cleaner.ActivityActionsCoroutine(1, app), callback);
            }
            RecyclerView view2 = (RecyclerView)view;
            this.listCallback = new PackageListCallback(view2, z, checkedSizeListener, 1);
            this.refreshListener = new FragmentAction(2, view2);
        }
        return view;
    }
}
