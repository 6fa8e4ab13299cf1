/*
 * A list type marked RandomAccess whose getSlice takes an int offset and returns the same list
 * type.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList2<T> extends List<T>, RandomAccess {

    RandomAccessList2<T> getSlice(int offset);
}
