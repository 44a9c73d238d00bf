package recycler;

import android.view.ViewGroup;

/** Stand-in for androidx's RecyclerView.Adapter: makes and binds the rows of a list. */
public abstract class RecyclerAdapter {
    public abstract int getItemCount();

    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerViewHolder holder, int position);

    public void onViewRecycled(RecyclerViewHolder holder) {
    }
}
