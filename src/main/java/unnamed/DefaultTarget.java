package unnamed;

public final class DefaultTarget extends SingletonBase {
    public static final DefaultTarget INSTANCE_A;
    public static final DefaultTarget INSTANCE_B;

    static {
        DefaultTarget defaultTarget = new DefaultTarget();
        INSTANCE_A = defaultTarget;
        DefaultTarget defaultTarget2 = new DefaultTarget();
        INSTANCE_B = defaultTarget2;
    }
}
