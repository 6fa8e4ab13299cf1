/*
 * Keeps KeyedItem objects by int index and creates each one on its first lookup. It also has a
 * count and an identity-based set, which getOrCreate does not touch.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class ItemRegistry {
    public final SparseArray itemsByIndex = new SparseArray();
    public int count = 0;
    public final Set identitySet = Collections.newSetFromMap(new IdentityHashMap());

    /**
     * Repeated calls with the same index return the same instance; a new index adds an entry to
     * the array.
     */
    public final KeyedItem getOrCreate(int i) {
        SparseArray sparseArray = this.itemsByIndex;
        KeyedItem keyedItem = (KeyedItem) sparseArray.get(i);
        if (keyedItem == null) {
            keyedItem = new KeyedItem();
            sparseArray.put(i, keyedItem);
        }
        return keyedItem;
    }
}
