/*
 * Shares one TaggedHolder built from five short escaped key strings.
 */
package unnamed;

public abstract class PropertyKeys {

    public static final TaggedHolder KEYS = TaggedHolder.fromEscapedStrings("nm", "p", "s", "hd", "d");
}
