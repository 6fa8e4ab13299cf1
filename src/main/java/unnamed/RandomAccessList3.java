/*
 * Marks a List as random-access and adds a getSlice method that takes an int.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList3 extends List, RandomAccess {
    RandomAccessList3 getSlice(int i);
}
