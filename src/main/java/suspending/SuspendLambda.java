/*
 * Gives a suspending block a Function2 face: apply starts its fresh copy with invokeSuspend(Unit)
 * and returns Unit whatever that step returns, so a copy that suspends goes on only when something
 * resumes it.
 */
package suspending;

import coroutine.context.Continuation;

import functions.Function2;

/**
 * A suspending block: create binds a fresh copy to its completion, and apply runs that copy.
 */
public abstract class SuspendLambda extends ContinuationImpl implements Function2 {
    public final int arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Continuation create(Object value, Continuation completion);

    @Override
    public Object apply(Object scope, Object completion) {
        ((SuspendLambda) create(scope, (Continuation) completion)).invokeSuspend(core.Unit.INSTANCE);
        return core.Unit.INSTANCE;
    }
}
