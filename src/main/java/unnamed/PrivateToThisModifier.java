/*
 * A single shared visibility kind named private_to_this, created with a false flag. Its display
 * name prints private followed by an inline marker comment.
 */
package unnamed;

public final class PrivateToThisModifier extends VisibilityKind {

    public static final PrivateToThisModifier PRIVATE_TO_THIS;

    static {
        PRIVATE_TO_THIS = new PrivateToThisModifier("private_to_this", false);
    }

    public PrivateToThisModifier(final String s, final boolean b) {
        super(s, b);
    }

    @Override
    public final String getDisplayName() {
        return "private/*private to this*/";
    }
}
