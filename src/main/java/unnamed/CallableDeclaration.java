/*
 * Describes a callable declaration: its source element, its visibility, and whether it is
 * external, expect or inline.
 */
package unnamed;

public interface CallableDeclaration extends Declaration2, Visible {
    public abstract ClassModifier getSourceElement();

    @Override
    Visibility getVisibility();

    public abstract boolean isExternal();

    boolean isExpect();

    public abstract boolean isInline();
}
