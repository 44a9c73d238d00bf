package coroutine.context;

import functions.Function2;

/**
 * Keyed collection of elements, at most one per key. EmptyContext stands for no elements, and the
 * shown code compares against its INSTANCE with ==, so that instance must be the one used.
 */
public interface CoroutineContext {
    /**
     * Accumulates the elements of this context, starting from the initial value.
     * @param initialValue the initial value
     * @param operation operation to be performed
     * @return the resulting object after performing the operation
     */
    Object fold(Object initialValue, Function2 operation);

    /**
     * Returns the element at specified key in the context,
     * or {@code null} if there isn't any.
     *
     * @param key specified key in the context
     * @return the element or {@code null}
     */
    Element get(Key key);

    /**
     * Returns a context containing elements from this context and elements from the given one.
     * Where both contexts have an element with the same key, the element of the given context is kept.
     * @return a context containing the elements from both this context and the other one
     */
    CoroutineContext plus(CoroutineContext context);

    /**
     * Returns a context containing elements from this context,
     * but without an element with same key as the passed one.
     *
     * @param key the key to be removed
     * @return the context with the element removed
     */
    CoroutineContext minusKey(Key key);
}
