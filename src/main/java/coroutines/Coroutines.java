package coroutines;

import coroutine.context.Context2;
import coroutine.context.ElementKey;

import suspending.SuspendLambda;

public final class Coroutines {
    public static CoroutineScope createScope(Context2 context) {
        return () -> context;
    }

    /**
     * Runs block.apply on the dispatcher of the scope's context plus the given one (null for none).
     * defaults is the caller's mask of the arguments it left at their defaults.
     */
    public static BaseJob launch(CoroutineScope scope, Context2 context, SuspendLambda block, int defaults) {
        Context2 merged = context == null ? scope.getCoroutineContext() : scope.getCoroutineContext().plus(context);
        BaseJob job = new BaseJob(scope, block);
        ((Dispatcher) merged.get(ElementKey.INSTANCE)).execute(job);
        return job;
    }
}
