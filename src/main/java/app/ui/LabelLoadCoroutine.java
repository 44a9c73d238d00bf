/*
 * Suspendable task that writes a size label into a row's detail view. apply makes a fresh instance
 * through create and runs invokeSuspend at once with Unit, which rethrows a failed result and then
 * sets the text.
 */
package app.ui;

import functions.Function2;

import suspending.SuspendLambda;

import android.widget.TextView;

import coroutine.context.Continuation;

import core.Unit;

import com.agbtechnologies.clearcache.cachecleaner.R;

public final class LabelLoadCoroutine extends SuspendLambda implements Function2 {
    public final ViewHolder holder;
    public final String label;

    public LabelLoadCoroutine(ViewHolder holder, String label, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.label = label;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance carries the same holder and label; the value argument is ignored.
        return new LabelLoadCoroutine(this.holder, this.label, completion);
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        LabelLoadCoroutine coroutine = (LabelLoadCoroutine)this.create(scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        TextView textView = this.holder.detailView;
        // The label is passed as the format argument of the cache_size string resource, so the
        // resource sets the wording around it.
        textView.setText(textView.getContext().getString(R.string.cache_size, this.label));
        return Unit.INSTANCE;
    }
}
