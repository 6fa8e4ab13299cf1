/*
 * Holds the constant NONE, set to 0, and calls getClassLoader on its own class when the class
 * loads.
 */
package unnamed;

public abstract class ReaderConstants {
    public static final int NONE;

    static {
        NONE = 0;
        ReaderConstants.class.getClassLoader();
    }
}
