/*
 * Lists three annotation kinds, each carrying a lowercase label string fixed at construction.
 */
package unnamed;

public enum AnnotationType {
    BOOKMARK("bookmark"),
    HIGHLIGHT("highlight"),
    NOTE("note");
    
    public final String label;

    private AnnotationType(String label) {
        this.label = label;
    }
}
