package recycler;

import android.view.View;

/** Stand-in for androidx's RecyclerView.ViewHolder: one row's view. */
public abstract class RecyclerViewHolder {
    public final View itemView;

    /**
     * Accepts null, unlike RecyclerView's.
     */
    public RecyclerViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
