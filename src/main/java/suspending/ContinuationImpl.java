/*
 * Base for suspending steps: resumeWith hands a result to invokeSuspend, stops if that returns
 * SUSPENDED, and otherwise passes the value, or a thrown failure, up the completion chain.
 */
package suspending;

import coroutine.context.CoroutineContext;
import coroutine.context.Continuation;
import coroutine.context.EmptyContext;

/**
 * A suspended computation's state. resumeWith runs invokeSuspend again; unless that suspends, its
 * outcome, a value or a failure, goes on to the completion.
 */
public abstract class ContinuationImpl implements Continuation {
    /** What invokeSuspend gives back when it has suspended and will be resumed later. */
    public static final Object SUSPENDED = new Object();

    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == SUSPENDED) {
                return;
            }
        } catch (Throwable e) {
            // Any Throwable, Errors included, becomes a Result failure, so the completion receives
            // it instead of the caller of resumeWith.
            outcome = kotlin.ResultKt.createFailure(e);
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        } else {
            // At the top of the chain a failure is rethrown here, while a plain value is dropped.
            kotlin.ResultKt.throwOnFailure(outcome);
        }
    }
}
