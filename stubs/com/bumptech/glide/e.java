package com.bumptech.glide;

import android.view.View;

/** Stand-in for the view-binding lookup: the view under id below root, or null. */
public final class e {
    public static View m(View root, int id) {
        return root.findViewById(id);
    }
}
