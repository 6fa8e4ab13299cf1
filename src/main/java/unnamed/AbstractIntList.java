/*
 * Abstract base for random-access int lists whose capacity and size can be set directly.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractIntList extends ListBase implements RandomAccess, IntList {
    public abstract void setCapacity(int i);

    public abstract void setSize(int i);
}
