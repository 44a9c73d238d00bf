/*
 * Single shared key under which ContextOperation looks up a MarkerElement.
 */
package coroutine.context;

public final class ElementKey implements Key {
    public static final ElementKey INSTANCE = new ElementKey();
}
