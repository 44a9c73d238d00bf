package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx's RecyclerView: it keeps a holder for every item in a linear layout, binds
 * each, and hands the old holders to the adapter as recycled when the adapter is swapped.
 */
public class RecyclerView extends LinearLayout {
    private final List<RecyclerViewHolder> holders = new ArrayList<>();
    private RecyclerAdapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation == 1 ? VERTICAL : HORIZONTAL);
    }

    /** Every row is laid out at once, so the size hint and freezing change nothing here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutFrozen(boolean frozen) {
    }

    public void setAdapter(RecyclerAdapter adapter) {
        setAdapterInternal(adapter, true);
    }

    /** Swaps the adapter, recycling the rows of the old one. */
    public void setAdapterInternal(RecyclerAdapter newAdapter, boolean removeAndRecycleViews) {
        // The flag is not read: old rows are always recycled and removed, even where androidx
        // would keep them.
        for (RecyclerViewHolder holder : holders) {
            adapter.onViewRecycled(holder);
        }
        holders.clear();
        removeAllViews();
        adapter = newAdapter;
        processDataSetCompletelyChanged(false);
    }

    /** Binds every item again, making the holders that are still missing. */
    public void processDataSetCompletelyChanged(boolean dataSetChanged) {
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position == holders.size()) {
                // Always view type 0; androidx passes the adapter's item view type.
                RecyclerViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                addView(holder.itemView);
            }
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }
}
