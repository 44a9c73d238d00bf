/*
 * Callback that receives a package list and puts it into the RecyclerView as a new
 * PackageListAdapter. Mode 0 simply sets the adapter. Any other mode unfreezes the layout,
 * installs the adapter through setAdapterInternal, marks the whole data set as changed and
 * requests a new layout.
 */
package app.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.CheckedSizeListener;
import app.ui.PackageListAdapter;

import java.util.List;

public final class PackageListCallback implements functions.Function1 {
    public final int mode;
    public final RecyclerView recyclerView;
    public final boolean hideSizes;
    public final CheckedSizeListener adapterListener;

    public PackageListCallback(RecyclerView recyclerView, boolean hideSizes, CheckedSizeListener adapterListener, int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
        this.hideSizes = hideSizes;
        this.adapterListener = adapterListener;
    }

    @Override
    public final Object apply(Object result) {
        // result must be a List, or this cast throws ClassCastException.
        List list = (List) result;
        switch (this.mode) {
            case 0:
                checks.NullChecks.checkNotNullParameter(list, "pkgList");
                this.recyclerView.setAdapter(new PackageListAdapter(list, this.hideSizes, this.adapterListener));
                return core.Unit.INSTANCE;
            default:
                checks.NullChecks.checkNotNullParameter(list, "pkgList");
                // Each call builds a new adapter from the hideSizes flag and the listener given at
                // construction.
                PackageListAdapter adapter = new PackageListAdapter(list, this.hideSizes, this.adapterListener);
                RecyclerView listView = this.recyclerView;
                listView.setLayoutFrozen(false);
                listView.setAdapterInternal(adapter, true);
                listView.processDataSetCompletelyChanged(true);
                listView.requestLayout();
                return core.Unit.INSTANCE;
        }
    }
}
