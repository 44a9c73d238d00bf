package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for the image loader's entry point: b(context) gives the loader, whose f_2 hands out a
 * request manager for a context.
 */
public final class b {
    private static b instance;

    public final Retriever f_2 = new Retriever();

    public static synchronized b b(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public final class Retriever {
        public n_2 b(Context context) {
            return new n_2(b.this, context);
        }
    }
}
