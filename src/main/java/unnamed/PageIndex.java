/*
 * Declares lookups between item indices and times, plus range queries.
 */
package unnamed;

import java.util.List;

public interface PageIndex {
    int count();

    int indexOfTime(long time);

    List itemsInRange(long time);

    long timeAt(int index);
}
