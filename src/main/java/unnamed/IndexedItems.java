/*
 * Holder that pairs a count with an item list. The list reference is stored as passed, and the
 * count is not checked against its size.
 */
package unnamed;

import java.util.ArrayList;

public final class IndexedItems {
    public final int count;
    public final ArrayList items;

    public IndexedItems(int count, ArrayList items) {
        this.count = count;
        this.items = items;
    }
}
