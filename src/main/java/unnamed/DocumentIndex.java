/*
 * Holds a document list and two HashMaps, storing the three references exactly as the constructor
 * receives them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class DocumentIndex {
   public final ArrayList items;
   public final HashMap itemsById;
   public final HashMap indexByKey;

   public DocumentIndex(ArrayList items, HashMap itemsById, HashMap indexByKey) {
      this.items = items;
      this.itemsById = itemsById;
      this.indexByKey = indexByKey;
   }
}
