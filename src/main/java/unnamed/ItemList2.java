/*
 * Mutable holder for a list of items; items stays null until it is assigned.
 */
package unnamed;

import java.util.List;

public final class ItemList2 {
    public List items;
}
