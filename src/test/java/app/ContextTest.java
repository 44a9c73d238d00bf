/*
 * Checks context combination and job cancellation without Android: elements join with plus and
 * print in order, a later element with a taken key replaces the earlier one and moves to the end,
 * minusKey drops one, and a Dispatcher becomes the outermost element of a combined context. The
 * job test queues launches on a list-backed dispatcher to show that a job cancelled before its
 * turn never runs its block.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import coroutine.context.AbstractElement;
import coroutine.context.CombinedContext;
import coroutine.context.CoroutineContext;
import coroutine.context.Continuation;
import coroutine.context.Key;

import coroutines.BaseJob;
import coroutines.Coroutines;
import coroutines.Dispatcher;
import coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.junit.Test;

import suspending.SuspendLambda;

public class ContextTest {
    private static AbstractElement element(Key key, String name) {
        // Its toString is just the name, so a context's string shows the order of its elements.
        return new AbstractElement(key) {
            @Override
            public String toString() {
                return name;
            }
        };
    }

    @Test
    public void contextsFoldReplaceByKeyAndKeepTheDispatcherOutermost() {
        Key keyA = new Key() { };
        Key keyB = new Key() { };
        AbstractElement b = element(keyB, "b");
        CoroutineContext context = element(keyA, "a").plus(b).plus(element(new Key() { }, "c"));
        assertEquals("[a, b, c]", context.toString());
        assertSame(b, context.get(keyB));

        CoroutineContext replaced = context.plus(element(keyB, "b2"));
        // Replacing b with b2 removes b and appends b2, giving [a, c, b2] rather than [a, b2, c].
        assertEquals("[a, c, b2]", replaced.toString());
        assertEquals("[c, b2]", replaced.minusKey(keyA).toString());

        // Though the dispatcher sits left of plus, it becomes the element of the outer
        // CombinedContext.
        CoroutineContext withDispatcher = Dispatchers.main.plus(context);
        assertSame(Dispatchers.main, ((CombinedContext) withDispatcher).element);
        // Removing one of two elements leaves the bare other element, not a one-item list.
        assertEquals("c", element(keyA, "a").plus(element(keyB, "c")).minusKey(keyA).toString());
    }

    @Test
    public void aJobCancelledBeforeItStartsNeverRuns() {
        List<Runnable> queue = new ArrayList<>();
        List<Object> outcomes = new ArrayList<>();
        int[] runs = {0};
        // Its apply replaces SuspendLambda's with a counter, so runs counts the jobs whose run
        // reached the block.
        SuspendLambda block = new SuspendLambda(2, null) {
            @Override
            public Continuation create(Object value, Continuation completion) {
                return this;
            }

            @Override
            public Object apply(Object scope, Object completion) {
                return ++runs[0];
            }

            @Override
            public Object invokeSuspend(Object result) {
                return result;
            }
        };
        // These dispatchers only add to queue, so neither job runs until forEach; cancelling first
        // makes that job's run return at once.
        BaseJob cancelled = Coroutines.launch(Coroutines.createScope(new Dispatcher(queue::add)), null, block, 3);
        BaseJob finished = Coroutines.launch(Coroutines.createScope(new Dispatcher(queue::add)), null, block, 3);
        cancelled.invokeOnCompletion(cause -> outcomes.add(cause));
        cancelled.cancel(null);
        queue.forEach(Runnable::run);
        // Registered after its job finished, this handler is called at once with the null cause.
        finished.invokeOnCompletion(cause -> outcomes.add(cause == null ? "done" : cause));
        assertEquals(1, runs[0]);
        assertTrue(outcomes.get(0) instanceof CancellationException);
        assertEquals("done", outcomes.get(1));
    }
}
