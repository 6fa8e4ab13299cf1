/*
 * Three shared instances that differ only by identity, since the class has no fields.
 */
package unnamed;

public final class StaticInstances {
    public static final StaticInstances instanceA = new StaticInstances();
    public static final StaticInstances instanceB = new StaticInstances();
    public static final StaticInstances instanceC = new StaticInstances();
}
