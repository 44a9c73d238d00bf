/*
 * Holds the only Unit instance, since the constructor is private, and toString prints kotlin.Unit.
 */
package core;

/**
 * The one value of a call that gives nothing back.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
