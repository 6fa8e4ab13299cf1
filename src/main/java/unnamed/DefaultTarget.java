/*
 * Holds two separate shared instances of this class, created once when the class is initialized.
 */
package unnamed;

public final class DefaultTarget extends SingletonBase {
    public static final DefaultTarget INSTANCE_A;
    public static final DefaultTarget INSTANCE_B;

    static {
        INSTANCE_A = new DefaultTarget();
        INSTANCE_B = new DefaultTarget();
    }
}
