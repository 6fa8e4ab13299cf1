/*
 * Declares a boolean test on a pair of ArrayLists.
 */
package unnamed;

import java.util.ArrayList;

public interface ListPairPredicate {
   boolean test(ArrayList first, ArrayList second);
}
