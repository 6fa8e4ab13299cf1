/*
 * Holds a shared TaggedHolder built from five short field-name strings.
 */
package unnamed;

public abstract class FieldNames {
    public static final TaggedHolder fieldNames = TaggedHolder.fromEscapedStrings(new String[]{"nm", "p", "s", "r", "hd"});
}
