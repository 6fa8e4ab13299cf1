/*
 * Declares six reader log field constants; their ordinals follow declaration order, PAGE first.
 */
package unnamed;

public enum ReaderLogField {
    PAGE,
    DOC_ID,
    DOC_SESSION,
    READER_VERSION,
    CTA,
    SHARE_GRADIENT
}
