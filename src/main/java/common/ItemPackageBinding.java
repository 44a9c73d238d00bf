/*
 * Holds direct references to an app row's views: the root, the package id and size texts, the
 * icon, the checkbox, the inner package layout and the name.
 */
package common;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of an app row, layout 2131558451.
 */
public final class ItemPackageBinding {
    public final RelativeLayout root;
    public final TextView textPackageId;
    public final TextView textSize;
    public final ImageView icon;
    public final CheckBox checkBox;
    public final RelativeLayout packageLayout;
    public final TextView textName;

    /**
     * The constructor stores each view as given and checks nothing, so null views pass through
     * unnoticed.
     */
    public ItemPackageBinding(RelativeLayout root, TextView textPackageId, TextView textSize, ImageView icon,
                              CheckBox checkBox, RelativeLayout packageLayout, TextView textName) {
        this.root = root;
        this.textPackageId = textPackageId;
        this.textSize = textSize;
        this.icon = icon;
        this.checkBox = checkBox;
        this.packageLayout = packageLayout;
        this.textName = textName;
    }
}
