package androidx.viewbinding;

import android.view.View;

/** Stand-in for the view-binding lookup: the view under id below root, or null. */
public final class ViewBindings {
    public static View findChildViewById(View root, int id) {
        // Also matches root itself, while androidx searches only its children.
        return root.findViewById(id);
    }
}
