package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for the image loader's entry point: get(context) gives the loader, whose
 * requestManagerRetriever hands out a request manager for a context.
 */
public final class Glide {
    private static Glide instance;

    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    public final class RequestManagerRetriever {
        public RequestManager get(Context context) {
            // A new manager on every call, while Glide reuses one per lifecycle.
            return new RequestManager(Glide.this, context);
        }
    }
}
