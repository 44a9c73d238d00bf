/*
 * A context element stored under ElementKey.INSTANCE that hands each launched Runnable straight to
 * its Executor, so the executor alone decides the thread and timing.
 */
package coroutines;

import coroutine.context.AbstractElement;
import coroutine.context.ElementKey;
import coroutine.context.MarkerElement;

import java.util.concurrent.Executor;

/**
 * The context element that says where a launched block runs.
 */
public final class Dispatcher extends AbstractElement implements MarkerElement, Executor {
    public final Executor executor;

    public Dispatcher(Executor executor) {
        super(ElementKey.INSTANCE);
        this.executor = executor;
    }

    @Override
    public void execute(Runnable block) {
        executor.execute(block);
    }
}
