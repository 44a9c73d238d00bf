/*
 * A one-argument untyped callback, used for job completion handlers.
 */
package functions;

public interface Function1 {
    Object apply(Object value);
}
