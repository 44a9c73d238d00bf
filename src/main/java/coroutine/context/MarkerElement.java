/*
 * Marker type for an element that ContextOperation keeps at the outer end when merging contexts.
 */
package coroutine.context;

public interface MarkerElement extends Element {
}
