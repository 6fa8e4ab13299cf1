/*
 * Four view kinds with ordinals 0 to 3: text, row, image and unhandled.
 */
package unnamed;

public enum ItemViewType {
    TEXT,
    ROW,
    IMAGE,
    UNHANDLED;
    
    private ItemViewType() {
    }
}
