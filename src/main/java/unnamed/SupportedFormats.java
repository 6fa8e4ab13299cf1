/*
 * Holds one shared constant built by TaggedHolder from three short format codes.
 */
package unnamed;

public abstract class SupportedFormats {
    public static final TaggedHolder FORMATS = TaggedHolder.fromEscapedStrings("nm", "mm", "hd");
}
