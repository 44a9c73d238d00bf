/*
 * Wraps a SuspendLambda as a Runnable that a Dispatcher runs: run applies the block to the scope,
 * then completes with null, or with the RuntimeException it threw before rethrowing it, and cancel
 * completes early with a cause. Completion happens at most once, under the object's lock, which
 * also guards the handler list and done.
 */
package coroutines;

import coroutine.context.AbstractElement;

import functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Runs its block once when its dispatcher gets to it, unless it was cancelled first.
 */
public class BaseJob extends AbstractElement implements Job, Runnable {
    private final CoroutineScope scope;
    private final suspending.SuspendLambda block;
    private final List<Function1> handlers = new ArrayList<>();
    private boolean done;
    private Throwable cause;

    public BaseJob(CoroutineScope scope, suspending.SuspendLambda block) {
        super(Job.KEY);
        this.scope = scope;
        this.block = block;
    }

    @Override
    public void run() {
        // A job cancelled before its dispatcher reached it returns here and never calls the block.
        synchronized (this) {
            if (done) {
                return;
            }
        }
        try {
            block.apply(scope, null);
        } catch (RuntimeException e) {
            complete(e);
            throw e;
        }
        complete(null);
    }

    @Override
    public void cancel(Throwable cause) {
        complete(cause != null ? cause : new CancellationException("Job was cancelled"));
    }

    @Override
    public void invokeOnCompletion(Function1 handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        // Once done, a late handler runs at once on the caller's thread with the stored cause.
        handler.apply(cause);
    }

    private void complete(Throwable cause) {
        List<Function1> waiting;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.cause = cause;
            // Handlers are copied and cleared under the lock, then called outside it, so none runs
            // while the lock is held.
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Function1 handler : waiting) {
            handler.apply(cause);
        }
    }
}
