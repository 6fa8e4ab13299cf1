/*
 * Two-value enumeration that tells a content type apart from a page.
 */
package unnamed;

public enum ContentKind {
    CONTENT_TYPE,
    PAGE;

    ContentKind() {
    }
}
