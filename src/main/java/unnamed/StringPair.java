/*
 * Serializable value pair of an optional tag and a required key. An empty tag is stored as null,
 * so empty and null tags compare and hash alike. Serialization writes a SerializedStringPair in
 * place of this object.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class StringPair implements Serializable {
   public final String tag;
   public final String key;

   @Override
   public final boolean equals(Object obj) {
      if (obj instanceof StringPair) {
         StringPair other = (StringPair)obj;
         String otherTag = other.tag;
         // Tags match when both are null or equal, and the keys must be equal too. The key is
         // dereferenced directly, so a null key throws NullPointerException.
         if ((otherTag == null ? this.tag == null : otherTag.equals(this.tag)) && other.key.equals(this.key)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      String tag = this.tag;
      // Combines the two hashes with XOR, and a null tag contributes 0. For example, a pair with a
      // null tag hashes to its key's hash.
      return (tag != null ? tag.hashCode() : 0) ^ this.key.hashCode();
   }

   private final Object writeReplace() throws ObjectStreamException {
      return new SerializedStringPair(this.tag, this.key);
   }

   public StringPair(String tag, String key) {
      super();
      this.key = key;
      this.tag = StringUtils.isNullOrEmpty(tag) ? null : tag;
   }
}
