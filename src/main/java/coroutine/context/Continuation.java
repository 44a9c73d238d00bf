/*
 * Callback through which a suspended computation is resumed, giving its context and taking the
 * result passed to resumeWith.
 */
package coroutine.context;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
