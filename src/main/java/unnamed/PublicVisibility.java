/*
 * Provides the shared PUBLIC instance, named "public" and built with the flag true.
 */
package unnamed;

public final class PublicVisibility extends DeclarationVisibility {
    public static final PublicVisibility PUBLIC;

    public PublicVisibility(final String s, final boolean b) {
        super(s, b);
    }

    static {
        PUBLIC = new PublicVisibility("public", true);
    }
}
