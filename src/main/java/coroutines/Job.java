/*
 * Declares the handle BaseJob implements, and the one Key under which every job's context element
 * is stored.
 */
package coroutines;

import coroutine.context.Element;
import coroutine.context.Key;

import functions.Function1;

/**
 * A launched block. Each completion handler is called once, with null when the block finished or
 * with the failure or cancellation that ended it.
 */
public interface Job extends Element {
    Key KEY = new Key() {
    };

    void cancel(Throwable cause);

    void invokeOnCompletion(Function1 handler);
}
