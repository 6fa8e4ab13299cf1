/*
 * Shared singleton for protected visibility, built with the name protected and a true flag.
 */
package unnamed;

public final class ProtectedVisibility extends VisibilityBase {
    public static final ProtectedVisibility INSTANCE = new ProtectedVisibility("protected", true);

    public ProtectedVisibility(String str, boolean z) {
        super(str, z);
    }
}
