package coroutine.context;

import checks.NullChecks;

import functions.Function2;

import java.io.Serializable;

/**
 * A context of two or more elements: left holds the earlier ones, element the last.
 */
public final class CombinedContext implements Context2, Serializable {
    public final Context2 left;
    public final Element element;

    public CombinedContext(Context2 left, Element element) {
        NullChecks.checkNotNullParameter(left, "left");
        NullChecks.checkNotNullParameter(element, "element");
        this.left = left;
        this.element = element;
    }

    @Override
    public Object fold(Object initialValue, Function2 operation) {
        return operation.apply(left.fold(initialValue, operation), element);
    }

    @Override
    public Element get(Key key) {
        Element found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public Context2 plus(Context2 context) {
        NullChecks.checkNotNullParameter(context, "context");
        return context == EmptyContext.INSTANCE ? this : (Context2) context.fold(this, new ContextOperation(1));
    }

    @Override
    public Context2 minusKey(Key key) {
        if (element.get(key) != null) {
            return left;
        }
        Context2 newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public String toString() {
        return "[" + fold("", new ContextOperation(0)) + "]";
    }
}
