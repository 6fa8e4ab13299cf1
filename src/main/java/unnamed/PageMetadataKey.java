/*
 * Names three page metadata keys: page name, page variation and referring document id.
 */
package unnamed;

public enum PageMetadataKey {
    PAGE_NAME,
    PAGE_VARIATION,
    PAGE_REFERRING_DOC_ID
}
