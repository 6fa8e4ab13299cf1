/*
 * Holds the list of underlying property names paired with their types for a multi-field value
 * class, and prints that list in toString.
 */
package unnamed;

import java.util.ArrayList;

public final class MultiFieldClassRepresentation extends ValueClassInfo {
   public final ArrayList underlyingPropertyNamesToTypes;

   public MultiFieldClassRepresentation(ArrayList underlyingPropertyNamesToTypes) {
      this.underlyingPropertyNamesToTypes = underlyingPropertyNamesToTypes;
      // Converts the list to a map and discards the result, so the object keeps only the list.
      CollectionConversions.toMap(underlyingPropertyNamesToTypes);
   }

   @Override
   public final String toString() {
      return "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=" + this.underlyingPropertyNamesToTypes + ')';
   }
}
