/*
 * Gives a launched block the context it runs in.
 */
package coroutines;

import coroutine.context.CoroutineContext;

public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
