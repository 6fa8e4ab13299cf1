/*
 * NamedFlagBase subclass with a shared UNKNOWN instance named unknown, flag false.
 */
package unnamed;

public final class NamedFlag extends NamedFlagBase {
    public static final NamedFlag UNKNOWN = new NamedFlag("unknown", false);

    public NamedFlag(String str, boolean z) {
        super(str, z);
    }
}
