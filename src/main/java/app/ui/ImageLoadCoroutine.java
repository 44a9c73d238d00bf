/*
 * Suspendable task that loads a Drawable object into a row's image view through Glide, with disk
 * caching turned off. apply makes a fresh instance through create and runs invokeSuspend at once
 * with Unit. invokeSuspend builds the request and picks a downsampling mode and transform from the
 * view's scale type, unless a transform flag is already set. It then chooses a target kind from
 * the transcode class and starts the load with the chosen options.
 */
package app.ui;

import functions.Function2;

import common.DiskCacheMode;

import transform.CenterCropTransform;
import transform.CenterInsideTransform;
import transform.DownsampleMode;
import transform.FitCenterTransform;

import suspending.SuspendLambda;

import coroutine.context.Continuation;

import core.Unit;

import request.BaseOptions;
import request.Options;

import target.ImageTarget;

import util.Preconditions;
import util.Threads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class ImageLoadCoroutine extends SuspendLambda implements Function2 {

    public final ViewHolder holder;
    public final android.graphics.drawable.Drawable drawable;

    public ImageLoadCoroutine(ViewHolder holder, android.graphics.drawable.Drawable drawable, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.drawable = drawable;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies the captured holder and drawable into a new instance bound to the given
        // completion; the value argument is ignored.
        return new ImageLoadCoroutine(this.holder, this.drawable, completion);
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        // apply never suspends: it runs the new instance's body straight away and returns Unit.
        ImageLoadCoroutine coroutine = (ImageLoadCoroutine)this.create(scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        // A failed result passed in is rethrown before any view work starts.
        kotlin.ResultKt.throwOnFailure(suspendResult);
        ImageView imageView = this.holder.imageView;
        Context context = imageView.getContext();
        // The load needs a context from the view; the check fails with this message when the view
        // has none.
        Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManager requestManager = Glide.get(context).requestManagerRetriever.get(context);
        // Disk caching is set to NONE for this request, whose source is an in-memory Drawable and
        // not a file or URL.
        DiskCacheMode strategy = DiskCacheMode.NONE;
        RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context)
                .load(this.drawable)
                .apply(new Options().diskCache(strategy));
        // Threads.assertMainThread is called before any target is built, so this body is expected
        // to run on the main thread.
        Threads.assertMainThread();
        Preconditions.checkNotNull(imageView);
        // options starts as the builder itself and is only swapped for a transformed clone below,
        // so the builder's own settings stay unchanged.
        BaseOptions options = requestBuilder;
        // When the TRANSFORM bit of the flags is set, the options are used as they are. Otherwise the
        // transform is derived from the scale type.
        if (!BaseOptions.isSet(requestBuilder.flags, BaseOptions.TRANSFORM)) {
            // A null scale type, or one not listed below such as CENTER or MATRIX, leaves options
            // as the builder.
            if (imageView.getScaleType() != null) {
                switch (imageView.getScaleType()) {
                    case CENTER_CROP: {
                        DownsampleMode downsample = DownsampleMode.CENTER_CROP;
                        CenterCropTransform transformation = new CenterCropTransform();
                        options = requestBuilder.clone().withTransform(downsample, transformation);
                        break;
                    }
                    case CENTER_INSIDE: {
                        DownsampleMode downsample = DownsampleMode.CENTER_INSIDE;
                        CenterInsideTransform transformation = new CenterInsideTransform();
                        options = requestBuilder.clone().withTransform(downsample, transformation);
                        // scaleOnly is set on the clone in every fit or inside case, but not for
                        // CENTER_CROP.
                        options.scaleOnly = true;
                        break;
                    }
                    // The three fit modes share fit-center downsampling and transform; start or
                    // end placement is left to the view.
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END: {
                        DownsampleMode downsample = DownsampleMode.FIT_CENTER;
                        FitCenterTransform transformation = new FitCenterTransform();
                        BaseOptions clone = requestBuilder.clone().withTransform(downsample, transformation);
                        clone.scaleOnly = true;
                        options = clone;
                        break;
                    }
                    // FIT_XY reuses the center-inside downsampling and transform from the
                    // CENTER_INSIDE case.
                    case FIT_XY: {
                        DownsampleMode downsample = DownsampleMode.CENTER_INSIDE;
                        CenterInsideTransform transformation = new CenterInsideTransform();
                        options = requestBuilder.clone().withTransform(downsample, transformation);
                        options.scaleOnly = true;
                        break;
                    }
                }
            }
        }

        Class transcodeClass = requestBuilder.transcodeClass;
        ImageTarget viewTarget;
        // The builder was created with Drawable.class, so this load passes the check below and
        // gets target kind 1; kind 0 is used only for a Bitmap transcode class.
        if (Bitmap.class.equals(transcodeClass)) {
            viewTarget = new ImageTarget(imageView, 0);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            viewTarget = new ImageTarget(imageView, 1);
        }

        // The load starts with the possibly transformed options, not the builder's own.
        requestBuilder.into(viewTarget, options);
        return Unit.INSTANCE;
    }
}
