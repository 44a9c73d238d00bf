/*
 * Long-press handler for a row's icon that passes the row's displayed name text to
 * TextActions.copyText.
 */
package app.ui;

import actions.TextActions;

import android.content.Context;
import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final ViewHolder holder;

    public LongClickListener(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ViewHolder holder = this.holder;
        Context context = holder.imageView.getContext();
        String name = holder.nameView.getText().toString();
        TextActions.copyText(context, name);
        // Returning true marks the long press as handled, so it is not passed on.
        return true;
    }
}
