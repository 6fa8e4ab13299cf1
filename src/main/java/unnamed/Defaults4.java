/*
 * Shared constants: a singleton and an ItemsState built on the empty list holder.
 */
package unnamed;

public final class Defaults4 {
    public static final Defaults4 INSTANCE = new Defaults4();
    public static final ItemsState emptyList = new ItemsState(EmptyListHolder.INSTANCE);
}
