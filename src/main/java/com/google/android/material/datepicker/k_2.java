package com.google.android.material.datepicker;

import android.view.View;

import app.ui.ViewHolder;

/**
 * A click on an app row's icon (kind 5) toggles the row's checkbox.
 */
public final class k_2 implements View.OnClickListener {
    public final int kind;
    public final ViewHolder holder;

    public k_2(int kind, ViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.checkBox.toggle();
    }
}
