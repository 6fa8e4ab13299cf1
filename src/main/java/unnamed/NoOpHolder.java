/*
 * Holds one MultiTypeHandler, created at class load, in emptyInstance.
 */
package unnamed;

public abstract class NoOpHolder {
    public static final MultiTypeHandler emptyInstance = new MultiTypeHandler();
}
