/*
 * Concrete TreeContext that only forwards owner and options to its base constructor.
 */
package unnamed;

public final class DefaultTreeContext extends TreeContext {
    public DefaultTreeContext(TreeContextOwner owner, TreeContextOptions options) {
        super(owner, options);
    }
}
