/*
 * Provides one shared classifier named "KFunction" in StandardPackages.REFLECT, with
 * FunctionArity.DEFAULT's value as its arity.
 */
package unnamed;

public final class KFunctionClassifier extends FunctionClassifier {
    public static final KFunctionClassifier instance = new KFunctionClassifier(StandardPackages.REFLECT, "KFunction", FunctionArity.DEFAULT.value);

    public KFunctionClassifier(NamePath pkgName, String name, int arity) {
        super(pkgName, name, arity);
    }
}
