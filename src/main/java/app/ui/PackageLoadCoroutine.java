/*
 * Works as a coroutine body of arity 2. create copies it, with the same holder and package, for a
 * new completion, and invokeSuspend does all the work in one step without suspending.
 */
package app.ui;

import suspending.SuspendLambda;

import coroutines.Coroutines;
import coroutines.Dispatchers;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import coroutine.context.Continuation;

import core.Unit;

/**
 * Loads the app's icon off the main thread, then has ImageLoadCoroutine put it into the holder's
 * image view on the main thread.
 */
public final class PackageLoadCoroutine extends SuspendLambda {
    public final ViewHolder holder;
    public final PackageInfo packageInfo;

    public PackageLoadCoroutine(ViewHolder holder, PackageInfo packageInfo, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.packageInfo = packageInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PackageLoadCoroutine(this.holder, this.packageInfo, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed start result is rethrown before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        // The package manager comes from the image view's context, and loadIcon is the slow call
        // that this coroutine keeps off the main thread.
        Drawable icon = this.packageInfo.applicationInfo.loadIcon(this.holder.imageView.getContext().getPackageManager());
        // The icon is handed over by launching ImageLoadCoroutine in a fresh main-dispatcher
        // scope, and this body returns without waiting for it.
        Coroutines.launch(Coroutines.createScope(Dispatchers.main), null, new ImageLoadCoroutine(this.holder, icon, null), 3);
        return Unit.INSTANCE;
    }
}
