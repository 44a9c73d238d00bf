package coroutine.context;

/**
 * Names the slot of an element in a context; a context holds at most one element per key.
 */
public interface Key {
}
