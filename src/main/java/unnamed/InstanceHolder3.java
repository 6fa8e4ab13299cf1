/*
 * Holds one shared, eagerly created BaseInstanceHolder subclass instance.
 */
package unnamed;

public final class InstanceHolder3 extends BaseInstanceHolder {
    public static final InstanceHolder3 INSTANCE = new InstanceHolder3();
}
