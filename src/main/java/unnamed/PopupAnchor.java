/*
 * Holds, in final fields, a MenuPopupWindow together with a PopupPosition2 and an int position,
 * exactly as given to the constructor.
 */
package unnamed;

import androidx.appcompat.widget.MenuPopupWindow;

public final class PopupAnchor {
    public final PopupPosition2 config;
    public final int position;
    public final MenuPopupWindow popupWindow;

    public PopupAnchor(MenuPopupWindow menuPopupWindow, PopupPosition2 popupPosition2, int i) {
        this.popupWindow = menuPopupWindow;
        this.config = popupPosition2;
        this.position = i;
    }
}
