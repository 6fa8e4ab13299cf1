/*
 * Holds two shared Name constants, getFirst and getLast, built once when the class initializes.
 */
package unnamed;

public abstract class AccessorNames {
    public static final Name GET_FIRST;
    public static final Name GET_LAST;

    static {
        Name name = Name.fromString("getFirst");
        GET_FIRST = name;
        Name name2 = Name.fromString("getLast");
        GET_LAST = name2;
    }
}
