/*
 * Enumerates position units, each carrying a short string label such as "ms".
 */
package unnamed;

public enum PositionUnit {
    CHARACTER("character"),
    BLOCK("block"),
    PAGE("page"),
    MILLISECOND("ms");

    public final String label;

    PositionUnit(String label) {
        this.label = label;
    }
}
