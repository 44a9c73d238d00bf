package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import request.BaseOptions;

import target.ImageTarget;

/**
 * Stand-in for the image loader's request builder: load names the drawable, apply takes options,
 * and into puts the drawable into the target's view with the scale the options' transform
 * names.
 */
public final class RequestBuilder extends BaseOptions {
    public final Glide glide;
    public final RequestManager requestManager;
    public final Class transcodeClass;
    public final Context context;
    private Drawable model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    public RequestBuilder load(Drawable drawable) {
        this.model = drawable;
        return this;
    }

    public RequestBuilder apply(BaseOptions options) {
        // Copied even when unset; Glide keeps the current one then.
        this.diskCacheMode = options.diskCacheMode;
        this.flags |= options.flags;
        if (options.transform != null) {
            this.transform = options.transform;
        }
        return this;
    }

    /**
     * Sets the drawable at once, unlike Glide, which loads it asynchronously.
     */
    public void into(ImageTarget target, BaseOptions options) {
        if (options.transform != null) {
            target.view.setScaleType(options.transform.scaleType);
        }
        target.view.setImageDrawable(model);
    }
}
