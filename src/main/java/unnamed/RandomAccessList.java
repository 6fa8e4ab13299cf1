/*
 * Indexed list whose rest returns the list after dropping leading elements.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList<T>
    extends List<T>, RandomAccess
{
    RandomAccessList<T> rest(int numberToDrop);

}
