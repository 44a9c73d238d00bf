/*
 * Stores a context as a left-leaning chain, in which each CombinedContext adds one element to the
 * context on its left.
 */
package coroutine.context;

import checks.NullChecks;

import functions.Function2;

import java.io.Serializable;

/**
 * A context of two or more elements: left holds the earlier ones, element the last.
 */
public final class CombinedContext implements CoroutineContext, Serializable {
    public final CoroutineContext left;
    public final Element element;

    public CombinedContext(CoroutineContext left, Element element) {
        NullChecks.checkNotNullParameter(left, "left");
        NullChecks.checkNotNullParameter(element, "element");
        this.left = left;
        this.element = element;
    }

    @Override
    public Object fold(Object initialValue, Function2 operation) {
        // Folds the left side first, so elements are seen oldest first: for [A, B] the operation
        // gets A and then B.
        return operation.apply(left.fold(initialValue, operation), element);
    }

    @Override
    public Element get(Key key) {
        // Checks the newest element first and then searches left, so the element added last wins
        // for a key.
        Element found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        NullChecks.checkNotNullParameter(context, "context");
        // Adding the empty context returns this unchanged. Otherwise the other context's elements
        // are folded in one by one, starting from this.
        return context == EmptyContext.INSTANCE ? this : (CoroutineContext) context.fold(this, new ContextOperation(1));
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        // When the last element holds the key, dropping it leaves just the left side.
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        // If the left side did not change, this object is reused instead of being copied.
        if (newLeft == left) {
            return this;
        }
        // If the left side shrank to the empty context, the lone element is returned instead of a
        // pair with an empty side.
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public String toString() {
        return "[" + fold("", new ContextOperation(0)) + "]";
    }
}
