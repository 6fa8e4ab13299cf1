/*
 * Lists three display modes for content: DEFAULT, ARTICLE and NONE.
 */
package unnamed;

public enum ContentDisplayMode {
    DEFAULT,
    ARTICLE,
    NONE;
}
