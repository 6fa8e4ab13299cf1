/*
 * Concrete, final HostBase that adds no members; all its behavior comes from HostBase.
 */
package unnamed;

public final class DefaultHost extends HostBase {
}
