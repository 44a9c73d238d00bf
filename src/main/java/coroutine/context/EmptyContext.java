/*
 * Singleton context with no elements: fold returns the initial value, get finds nothing, plus
 * returns the other context and minusKey returns itself. These make it the identity when contexts
 * are combined.
 */
package coroutine.context;

import checks.NullChecks;

import functions.Function2;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object initialValue, Function2 operation) {
        // With no elements, the operation is never called.
        return initialValue;
    }

    @Override
    public final Element get(Key key) {
        NullChecks.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        NullChecks.checkNotNullParameter(context, "context");
        // Combining the empty context with any other context yields that other context.
        return context;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        NullChecks.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
