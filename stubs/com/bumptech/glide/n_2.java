package com.bumptech.glide;

import android.content.Context;

/** Stand-in for the image loader's request manager: the loader and the context of its requests. */
public final class n_2 {
    public final b b;
    public final Context c;

    public n_2(b loader, Context context) {
        this.b = loader;
        this.c = context;
    }
}
