/*
 * Holds a list of items together with a flag telling whether the list is finished.
 */
package unnamed;

import java.util.List;

public final class ItemList {
    public final List items;
    public final boolean finished;

    public ItemList(final List items, final boolean finished) {
        this.items = items;
        this.finished = finished;
    }
}
