/*
 * Adapter that shows one row per CacheItem, with name, package name, checkbox, icon and an
 * optional size. onCreateViewHolder inflates item_package, checks that each required child exists
 * and wraps them in a ViewHolder. onBindViewHolder fills a row, wires its listeners and launches
 * background jobs for the icon and size text, storing them on the holder. A holder's old job is
 * cancelled before a new one is stored, and both jobs are cancelled in onViewRecycled, so work for
 * an earlier item is stopped.
 */
package app.ui;

import common.ItemPackageBinding;

import coroutines.Coroutines;
import coroutines.Dispatchers;
import coroutines.Job;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

import java.util.List;

import cache.CacheItem;

import checks.NullChecks;

import com.agbtechnologies.clearcache.cachecleaner.R;

public final class PackageListAdapter extends RecyclerAdapter {
    /**
     * Backing list of CacheItem objects, read by position; its size is the row count.
     */
    public final List values;
    /**
     * When true, no row shows or computes a size, even for items that have size info.
     */
    public final boolean hideSizes;
    /**
     * May be null; CheckedChangeListener checks for that before calling it.
     */
    public final CheckedSizeListener listener;

    public PackageListAdapter(List items, boolean hideItemSizes, CheckedSizeListener itemClickListener) {
        this.values = items;
        this.hideSizes = hideItemSizes;
        this.listener = itemClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.values.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        CacheItem item = (CacheItem)this.values.get(position);
        viewHolder.packageLayout.setVisibility(View.VISIBLE);
        viewHolder.nameView.setText(item.name);
        viewHolder.subtitleView.setText(item.packageName);

        CheckBox checkBox = viewHolder.checkBox;
        // The old listener is detached before setChecked; otherwise restoring a recycled box's
        // state would fire the previous row's listener and overwrite that item's checked flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.checked);
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(item, this));

        PackageInfo packageInfo = item.packageInfo;
        Job imageJob = viewHolder.imageJob;
        // A recycled holder may still have an icon job from its last item, so it is cancelled
        // first.
        if (imageJob != null) {
            imageJob.cancel(null);
        }

        coroutines.Dispatcher dispatcher = Dispatchers.background;
        // Each launch gets a new scope on the background dispatcher, and the returned job is kept
        // so it can be cancelled on rebind or recycle.
        viewHolder.imageJob = Coroutines.launch(Coroutines.createScope(dispatcher), null, new PackageLoadCoroutine(viewHolder, packageInfo, null), 3);

        IconClickListener clickListener = new IconClickListener(5, viewHolder);
        View icon = viewHolder.imageView;
        icon.setOnClickListener(clickListener);

        // A long press on the icon copies the row's name text through LongClickListener.
        LongClickListener longClickListener = new LongClickListener(viewHolder);
        icon.setOnLongClickListener(longClickListener);

        // With no size info, or sizes hidden, the size view is set to View.GONE and no size
        // job is started.
        if (item.sizeInfo == null || this.hideSizes) {
            viewHolder.detailView.setVisibility(View.GONE);
        } else {
            // The size is read here as a long, so the job gets a fixed value even if the item
            // changes later.
            long size = item.getSize();
            Job sizeJob = viewHolder.sizeJob;
            if (sizeJob != null) {
                sizeJob.cancel(null);
            }

            viewHolder.sizeJob = Coroutines.launch(Coroutines.createScope(dispatcher), null, new SizeLoadCoroutine(size, viewHolder, null), 3);
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkNotNullParameter(parent, "parent");

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The row view is inflated without attaching it, as the recycler attaches it later.
        View itemView = inflater.inflate(R.layout.item_package, parent, false);
        int resourceId = R.id.text_package_id;
        // resourceId always holds the ID being looked up, so if a lookup fails, the message below
        // names the first missing view.
        TextView subtitle = (TextView) ViewBindings.findChildViewById(itemView, resourceId);
        if (subtitle != null) {
            resourceId = R.id.text_size;
            TextView detail = (TextView) ViewBindings.findChildViewById(itemView, resourceId);
            if (detail != null) {
                resourceId = R.id.icon;
                ImageView image = (ImageView) ViewBindings.findChildViewById(itemView, resourceId);
                if (image != null) {
                    resourceId = R.id.check_box;
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(itemView, resourceId);
                    if (checkBox != null) {
                        // The root itself is cast to RelativeLayout and passed twice, as the root
                        // and as packageLayout.
                        RelativeLayout layout = (RelativeLayout) itemView;
                        resourceId = R.id.text_name;
                        TextView name = (TextView) ViewBindings.findChildViewById(itemView, resourceId);
                        if (name != null) {
                            ItemPackageBinding binding = new ItemPackageBinding(
                                    layout,
                                    subtitle,
                                    detail,
                                    image,
                                    checkBox,
                                    layout,
                                    name
                            );
                            return new ViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the NullPointerException carries that
        // view's resource name.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(resourceId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder)holder;
        NullChecks.checkNotNullParameter(viewHolder, "holder");

        // Both jobs are cancelled when the holder is recycled, so no background load keeps running
        // for a row that is no longer bound.
        Job job = viewHolder.imageJob;
        if (job != null) {
            job.cancel(null);
        }

        job = viewHolder.sizeJob;
        if (job != null) {
            job.cancel(null);
        }
    }
}
