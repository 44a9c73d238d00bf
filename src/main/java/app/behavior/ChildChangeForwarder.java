package app.behavior;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Passes each hierarchy change on to the listener held in the layout's field r, when one is set.
 */
public final class ChildChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout coordinatorLayout;

    public ChildChangeForwarder(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener r = this.coordinatorLayout.r;
        if(r != null) {
            r.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        CoordinatorLayout layout = this.coordinatorLayout;
        // On removal the layout gets q(2) first, before the listener is called.
        layout.q(2);
        ViewGroup.OnHierarchyChangeListener r = layout.r;
        if(r != null) {
            r.onChildViewRemoved(parent, child);
        }
    }
}
