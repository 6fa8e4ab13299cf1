/*
 * Listener contract with a name and a callback that receives the old and new item lists.
 */
package unnamed;

import java.util.List;

public interface NamedChangeListener {
   String getName();

   void onItemsChanged(List oldItems, List newItems);
}
