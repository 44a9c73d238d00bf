/*
 * Builds scopes around a fixed context and launches blocks: launch wraps the block in a BaseJob,
 * hands it to the merged context's Dispatcher and returns the job before it has run.
 */
package coroutines;

import coroutine.context.CoroutineContext;
import coroutine.context.ElementKey;

import suspending.SuspendLambda;

public final class Coroutines {
    public static CoroutineScope createScope(CoroutineContext context) {
        return () -> context;
    }

    /**
     * Runs block.apply on the dispatcher of the scope's context plus the given one (null for none).
     * defaults is the caller's mask of the arguments it left at their defaults.
     */
    public static BaseJob launch(CoroutineScope scope, CoroutineContext context, SuspendLambda block, int defaults) {
        // The given context goes right of plus, so its elements replace the scope's under the same
        // key; a Dispatcher must end up in the result.
        CoroutineContext merged = context == null ? scope.getCoroutineContext() : scope.getCoroutineContext().plus(context);
        BaseJob job = new BaseJob(scope, block);
        ((Dispatcher) merged.get(ElementKey.INSTANCE)).execute(job);
        return job;
    }
}
