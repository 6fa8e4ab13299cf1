/*
 * Holds one shared TaggedHolder built from four fixed key strings.
 */
package unnamed;

public abstract class FieldKeys {
   public static final TaggedHolder keys = TaggedHolder.of("nm", "ind", "ks", "hd");
}
