/*
 * Defines the KSuspendFunction function kind, with a shared INSTANCE built at class load from the
 * base package and the value from FunctionKindDefaults.
 */
package unnamed;

public final class KSuspendFunctionType extends FunctionKind {
    public static final KSuspendFunctionType INSTANCE;

    static {
        var packageFQN = PackageNames.basePackage;
        INSTANCE = new KSuspendFunctionType(packageFQN, "KSuspendFunction", FunctionKindDefaults.instance.value);
    }

    public KSuspendFunctionType(NamePath rootPackage, String niceClassName, int value) {
        super(rootPackage, niceClassName, value);
    }
}
