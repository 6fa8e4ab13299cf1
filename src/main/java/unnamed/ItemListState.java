/*
 * Mutable holder for an untyped item list; the field starts null.
 */
package unnamed;

import java.util.List;

public final class ItemListState {
   public List items;
}
