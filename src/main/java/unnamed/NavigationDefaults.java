/*
 * One shared NavigationEntry, exposed as INSTANCE, that adds nothing to its base.
 */
package unnamed;

public final class NavigationDefaults extends NavigationEntry {
    public static final NavigationDefaults INSTANCE = new NavigationDefaults();
}
