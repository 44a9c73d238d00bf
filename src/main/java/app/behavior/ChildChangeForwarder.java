package app.behavior;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Passes each hierarchy change on to the listener held in the layout's field
 * mOnHierarchyChangeListener, when one is set.
 */
public final class ChildChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout coordinatorLayout;

    public ChildChangeForwarder(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener listener = this.coordinatorLayout.mOnHierarchyChangeListener;
        if(listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        CoordinatorLayout layout = this.coordinatorLayout;
        // On removal the layout gets onChildViewsChanged(2) first, before the listener is called.
        layout.onChildViewsChanged(2);
        ViewGroup.OnHierarchyChangeListener listener = layout.mOnHierarchyChangeListener;
        if(listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
