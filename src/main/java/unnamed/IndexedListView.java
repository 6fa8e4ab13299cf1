/*
 * A random-access List whose tailFrom returns another IndexedListView from an index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedListView extends List, RandomAccess {
    IndexedListView tailFrom(int index);
}
