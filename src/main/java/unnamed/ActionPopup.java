package unnamed;

import android.widget.PopupWindow;

/** A popup the reader shows over the page (selection actions, note preview). */
public class ActionPopup extends PopupWindow {
}
