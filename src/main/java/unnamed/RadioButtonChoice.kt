package unnamed

import com.solvirel.app.ui.DrawableRadioButton

/**
 * One icon-only radio button of a display option row: the button, the string resource screen
 * readers announce for it and its icon's drawable resource (ReaderDisplayOptionsAdapter.populateRadioGroup).
 */
class RadioButtonChoice(button: DrawableRadioButton, val contentDescription: Int, icon: Int) {
    val view: DrawableRadioButton = button
    val iconImage: Int = icon
}
