/*
 * Three content kinds, each carrying a lowercase text label.
 */
package unnamed;

public enum ContentKind2 {
    CHARACTER("character"),
    PAGE("page"),
    MS("ms");
    
    public final String label;

    private ContentKind2(String label) {
        this.label = label;
    }
}
