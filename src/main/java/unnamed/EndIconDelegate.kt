package unnamed

import android.view.View

/**
 * Library twin, left out of the build: the end-icon click listeners of Material's
 * text field (ClearTextEndIconDelegate: clears the text; DropdownMenuEndIconDelegate: shows or
 * hides the dropdown). Moved word for word out of the merged switch class ClickDispatcher3
 * (kinds 3 and 15); no app file constructs these kinds.
 */
class EndIconDelegate(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            3 -> {
                val target = target as com.google.android.material.textfield.b
                val editText = target.i
                if (editText != null) {
                    val text = editText.text
                    // Focus moves to the edit text only if the clicked view held it. Otherwise
                    // focus stays where it was.
                    if (v.hasFocus()) {
                        target.i.requestFocus()
                    }
                    text?.clear()
                    target.p()
                }
            }
            15 -> (target as com.google.android.material.textfield.d).t()
        }
    }
}
