package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import request.BaseOptions;

import target.ImageTarget;

/**
 * Stand-in for the image loader's request builder: u names the drawable, a takes options, and t
 * puts the drawable into the target's view with the scale the options' transform names.
 */
public final class l_2 extends BaseOptions {
    public final b loader;
    public final n_2 requestManager;
    public final Class s;
    public final Context context;
    private Drawable model;

    public l_2(b loader, n_2 requestManager, Class transcodeClass, Context context) {
        this.loader = loader;
        this.requestManager = requestManager;
        this.s = transcodeClass;
        this.context = context;
    }

    public l_2 u(Drawable drawable) {
        this.model = drawable;
        return this;
    }

    public l_2 a(BaseOptions options) {
        this.diskCacheMode = options.diskCacheMode;
        this.flags |= options.flags;
        if (options.transform != null) {
            this.transform = options.transform;
        }
        return this;
    }

    public void t(ImageTarget target, BaseOptions options) {
        if (options.transform != null) {
            target.view.setScaleType(options.transform.scaleType);
        }
        target.view.setImageDrawable(model);
    }
}
