/*
 * A context holding exactly one element, looked up by its Key.
 */
package coroutine.context;

/**
 * A context of one element, found under its key.
 */
public interface Element extends CoroutineContext {
    Key getKey();
}
