/*
 * Popup placement choices, each carrying a fixed integer code from 0 to 3.
 */
package unnamed;

public enum PopupPosition {
    START(0),
    CENTER(1),
    END(2),
    ANCHORED_VIEW(3);

    public final int value;

    PopupPosition(int value) {
        this.value = value;
    }
}
