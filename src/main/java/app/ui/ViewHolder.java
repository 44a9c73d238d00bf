/*
 * Row holder that keeps direct references to the views of one item_package binding, plus the icon
 * and size jobs that the adapter starts and cancels for the row.
 */
package app.ui;

import checks.NullChecks;

import common.ItemPackageBinding;

import coroutines.BaseJob;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.RecyclerViewHolder;

public final class ViewHolder extends RecyclerViewHolder {
    public final TextView nameView;
    public final TextView detailView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final CheckBox checkBox;
    public final RelativeLayout packageLayout;
    /**
     * Replaced on each bind after the old job is cancelled; null until the first bind.
     */
    public BaseJob imageJob;
    /**
     * Stays null for rows bound while sizes are hidden or size info is missing.
     */
    public BaseJob sizeJob;

    public ViewHolder(ItemPackageBinding binding) {
        super(binding.root);
        RelativeLayout packageLayout = binding.packageLayout;
        // Only packageLayout gets an explicit non-null check; the other binding views are taken as
        // given.
        NullChecks.checkNotNullExpression(packageLayout, "packageLayout");
        this.packageLayout = packageLayout;
        this.imageView = binding.icon;
        this.checkBox = binding.checkBox;
        this.nameView = binding.textName;
        this.detailView = binding.textSize;
        this.subtitleView = binding.textPackageId;
    }

    @Override
    public final String toString() {
        // Appends the row's displayed name in quotes to the default string form.
        return super.toString() + " '" + this.nameView.getText() + "'";
    }
}
