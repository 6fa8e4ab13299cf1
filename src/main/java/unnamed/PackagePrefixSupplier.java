package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Returns the package prefix (with a trailing dot) when className starts with it,
 * otherwise "". Mode 0 checks the primary root, any other mode the secondary one.
 */
public final class PackagePrefixSupplier implements Function0 {
    public final int mode;
    public final String className;

    public PackagePrefixSupplier(String className, int mode) {
        this.mode = mode;
        this.className = className;
    }

    /**
     * Only mode 0 is special. Every other value, negative ones included, selects the secondary
     * root.
     */
    @Override
    public final Object invoke() {
        String str = "";
        String prefix = null;
        switch (mode) {
            case 0: {
                // The trailing dot keeps a root "a.b" from matching a class in "a.bc".
                String prefix0 = PackageRoots.primary.path.value + '.';
                if (kotlin.text.b.q(className, prefix0, false)) {
                    prefix = prefix0;
                }
                // Never returns null. When there is no match the result is the empty string.
                return prefix != null ? prefix : str;
            }
            default: {
                String prefix0 = PackageRoots.secondary.path.value + '.';
                if (kotlin.text.b.q(className, prefix0, false)) {
                    prefix = prefix0;
                }
                return prefix != null ? prefix : str;
            }
        }
    }

}
