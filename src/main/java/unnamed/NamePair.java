/*
 * An immutable pair of a name string and a value string, compared by identity only.
 */
package unnamed;

public final class NamePair {
   public final String name;
   public final String value;

   public NamePair(String name, String value) {
      this.name = name;
      this.value = value;
   }
}
