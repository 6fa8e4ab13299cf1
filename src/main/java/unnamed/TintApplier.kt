package unnamed

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Colours a reader screen's button from its theme. */
object TintApplier {

    /**
     * Tints the button with [buttonColor] and sets its text to [textColor]; a null colour leaves
     * that part as the layout drew it.
     */
    @JvmStatic
    fun applyButtonColors(button: TextView, buttonColor: Color?, textColor: Color?) {
        if (buttonColor != null) {
            button.backgroundTintList = ColorStateList.valueOf(buttonColor.toArgb())
        }
        if (textColor != null) {
            button.setTextColor(textColor.toArgb())
        }
    }
}
