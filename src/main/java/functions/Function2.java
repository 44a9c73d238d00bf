/*
 * A two-argument untyped function; SuspendLambda implements it as apply(scope, completion).
 */
package functions;

public interface Function2 {
    Object apply(Object first, Object second);
}
