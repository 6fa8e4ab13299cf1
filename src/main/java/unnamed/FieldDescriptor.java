/*
 * Value object pairing a name with a property map. Equality and hashing use both parts. create
 * builds a descriptor with the empty immutable map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
   public final String name;
   public final Map properties;

   public FieldDescriptor(String name, Map properties) {
      this.name = name;
      this.properties = properties;
   }

   public static FieldDescriptor create(String name) {
      return new FieldDescriptor(name, Collections.EMPTY_MAP);
   }

   public final boolean equals(Object other) {
      if (this != other) {
         // Equal only when the names match and the maps are equal under Map.equals, which compares
         // entries regardless of iteration order.
         if (!(other instanceof FieldDescriptor) || !this.name.equals(((FieldDescriptor)other).name) || !this.properties.equals(((FieldDescriptor)other).properties)) {
            return false;
         }
      }

      return true;
   }

   public final int hashCode() {
      // The hash is the map hash plus 31 times the name hash, and it uses the same two parts as
      // equals.
      return this.properties.hashCode() + this.name.hashCode() * 31;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
      builder.append(this.name);
      builder.append(", properties=");
      // Only the map's values are printed, so the keys do not appear in the output.
      builder.append(this.properties.values());
      builder.append("}");
      return builder.toString();
   }
}
