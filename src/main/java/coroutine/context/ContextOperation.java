/*
 * Two-argument function used while folding coroutine contexts, with kind choosing the behaviour.
 * Kind 1, and any unknown kind, merges one element into an accumulated context and keeps a
 * MarkerElement at the outer end. Kind 0 joins elements into a comma-separated string.
 */
package coroutine.context;

import checks.NullChecks;

import functions.Function2;

public final class ContextOperation implements Function2 {
    public final int kind;

    public ContextOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (kind) {
            default:
            case 1: {
                // merges an element into the accumulated context, keeping a MarkerElement outermost
                CoroutineContext acc = (CoroutineContext)first;
                Element element = (Element)second;
                CoroutineContext result = element;

                NullChecks.checkNotNullParameter(acc, "acc");
                NullChecks.checkNotNullParameter(result, "element");

                // Removing the element's key first means an existing element with the same key is
                // replaced, not duplicated.
                CoroutineContext minus = acc.minusKey(element.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;

                // If nothing is left after the removal, the result is the element alone.
                if (minus != emptyContext) {
                    Key key = ElementKey.INSTANCE;
                    MarkerElement markerElement = (MarkerElement)minus.get(key);
                    if (markerElement == null) {
                        result = new CombinedContext(minus, element);
                    } else {
                        // The marker is taken out and added back last; example: acc Combined(A, M)
                        // plus element B gives Combined(Combined(A, B), M).
                        minus = minus.minusKey(key);
                        if (minus == emptyContext) {
                            // If only the marker was left, the result is the new element followed
                            // by the marker.
                            result = new CombinedContext(result, markerElement);
                        } else {
                            result = new CombinedContext(new CombinedContext(minus, element), markerElement);
                        }
                    }
                }

                return result;
            }

            case 0: {
                // joins the elements into a comma-separated string
                String acc = (String)first;
                Element element = (Element)second;

                NullChecks.checkNotNullParameter(acc, "acc");
                NullChecks.checkNotNullParameter(element, "element");

                // Example: folding A then B from an empty string gives "A", then "A, B".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            }
        }
    }
}
