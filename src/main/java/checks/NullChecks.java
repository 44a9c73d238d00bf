/*
 * Holds three helpers that always throw when called on a failing value. They raise
 * NullPointerException, with a message naming the value, for a null parameter or expression, and
 * IllegalStateException for a lateinit property that is read before it is set.
 */
package checks;

/**
 * The null checks that compiled code runs on parameters, expressions and unset properties.
 */
public final class NullChecks {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
