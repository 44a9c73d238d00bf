/*
 * Works as a coroutine body of arity 2. create copies it, with the same size and holder, for a new
 * completion, and invokeSuspend formats the size and hands it on without suspending.
 */
package app.ui;

import suspending.SuspendLambda;

import coroutines.Coroutines;
import coroutines.Dispatchers;

import coroutine.context.Continuation;

import core.Unit;

import units.ByteSize;

/**
 * Formats the cache size off the main thread, then has LabelLoadCoroutine show it on the main
 * thread.
 */
public final class SizeLoadCoroutine extends SuspendLambda {
    public final long size;
    public final ViewHolder holder;

    public SizeLoadCoroutine(long size, ViewHolder holder, Continuation continuation) {
        super(2, continuation);
        this.size = size;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SizeLoadCoroutine(this.size, this.holder, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The size is wrapped in ByteSize and formatted with the detail view's context, so the
        // label follows that context's resources.
        String label = util.UtilKt.formatSize(new ByteSize(this.size), this.holder.detailView.getContext());
        // The label is passed by launching LabelLoadCoroutine in a new main-dispatcher scope, and
        // this body does not wait for it.
        Coroutines.launch(Coroutines.createScope(Dispatchers.main), null, new LabelLoadCoroutine(this.holder, label, null), 3);
        return Unit.INSTANCE;
    }
}
