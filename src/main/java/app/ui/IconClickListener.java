/*
 * Makes the icon act on the row's checkbox: each click flips its checked state through toggle.
 */
package app.ui;

import android.view.View;

/**
 * A click on an app row's icon (kind 5) toggles the row's checkbox.
 */
public final class IconClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewHolder holder;

    public IconClickListener(int kind, ViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.checkBox.toggle();
    }
}
