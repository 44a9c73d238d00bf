/*
 * Base for a context element that is also a whole context by itself: it holds one key, matches
 * only that key and folds by applying the operation once to itself.
 */
package coroutine.context;

import checks.NullChecks;

import functions.Function2;

public abstract class AbstractElement implements Element {
    public final Key key;

    public AbstractElement(Key key) {
        this.key = key;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // A single element folds in one step: the operation gets the initial value and this
        // element.
        return operation.apply(initial, this);
    }

    @Override
    public Element get(Key key) {
        return this.key.equals(key) ? this : null;
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        NullChecks.checkNotNullParameter(context, "context");
        // Adding the empty context returns this element unchanged; otherwise the given context is
        // folded onto this element with ContextOperation kind 1, so its elements replace any with
        // the same key.
        return context == EmptyContext.INSTANCE ? this : (CoroutineContext)context.fold(this, new ContextOperation(1));
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        // Removing its own key leaves nothing, so the empty context is returned.
        return this.key.equals(key) ? EmptyContext.INSTANCE : this;
    }
}
