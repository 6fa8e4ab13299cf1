/*
 * Random-access, modifiable list base whose subclasses must implement setters for an int index and
 * a long timestamp.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractLongIntList extends AbstractListBase implements RandomAccess, ModifiableList {
   public abstract void setIndex(int index);

   public abstract void setTimestamp(long timestamp);
}
