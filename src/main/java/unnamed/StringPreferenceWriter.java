/*
 * Writes a string through an IndexEntry store only when it differs from the value last written,
 * doing the check and the write under the store's lock.
 */
package unnamed;

import java.util.Objects;

public final class StringPreferenceWriter {
   public final x25 scope;
   public final IndexEntry store;


   public StringPreferenceWriter(x25 scope, BuildMetadataBinding dataBinding) {
      super();
      this.scope = scope;
      this.store = new IndexEntry(dataBinding);
   }

   public final void setValue(String value) {
      IndexEntry store = this.store;
      synchronized (store) {
         if (!Objects.equals(store.i, value)) {
            IndexEntry.A((BuildMetadataBinding) store.e, value, (String) store.v);
            store.i = value;
         }

      }
   }
}
