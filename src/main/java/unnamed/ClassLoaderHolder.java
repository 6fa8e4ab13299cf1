/*
 * Holds a zero flags constant, set when the class initializes.
 */
package unnamed;

public abstract class ClassLoaderHolder {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        ClassLoaderHolder.class.getClassLoader();
    }
}
