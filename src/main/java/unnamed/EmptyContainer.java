/*
 * A shared EMPTY instance of an AbstractModelBase subclass that adds no members.
 */
package unnamed;

public final class EmptyContainer extends AbstractModelBase {
	public static final EmptyContainer EMPTY = new EmptyContainer();
}
