/*
 * Renders a pill-shaped toggle label that summarises which items are selected. Assigning items
 * picks the text, selected state and text style from how many items are selected, and
 * truncateWithEllipsis keeps single and paired labels short. The right compound drawable is tinted
 * with the text colors once, at construction.
 */
package component

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet

import com.solvirel.app.reader0.R

import unnamed.DrawableUtils
import unnamed.ToggleItem

class PillMenuButton : TextView {
    /**
     * Read only when items is assigned, so set it first; changing it later does not refresh the
     * text.
     */
    var title: CharSequence = ""

    var items: List<ToggleItem> = emptyList()
        set(value) {
            field = value
            val selectedItems = value.filter { it.selected }
            // For example, three selected items show the many-selected string built from title and
            // 3, while two show both item texts inside one string that is truncated as a whole.
            when (selectedItems.size) {
                0 -> {
                    text = title
                    isSelected = false
                    setTextAppearance(R.style.PillButton_Toggle)
                }
                1 -> {
                    text = truncateWithEllipsis(selectedItems[0].text)
                    isSelected = true
                    setTextAppearance(R.style.PillButton_Toggle_Selected)
                }
                2 -> {
                    val string = context.getString(
                        R.string.pill_menu_two_selected,
                        selectedItems[0].text,
                        selectedItems[1].text,
                    )
                    text = truncateWithEllipsis(string)
                    isSelected = true
                    setTextAppearance(R.style.PillButton_Toggle_Selected)
                }
                else -> {
                    // Not truncated, unlike the one- and two-item cases.
                    text = context.getString(R.string.pill_menu_many_selected, title, selectedItems.size)
                    isSelected = true
                    setTextAppearance(R.style.PillButton_Toggle_Selected)
                }
            }
        }

    constructor(context: Context) : super(context) {
        applyDrawableTint()
    }

    constructor(context: Context, attrSet: AttributeSet?) : super(context, attrSet) {
        applyDrawableTint()
    }

    constructor(context: Context, attrSet: AttributeSet?, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) {
        applyDrawableTint()
    }

    fun applyDrawableTint() {
        // The slots are left, top, right and bottom; only the right drawable is replaced with a
        // tinted one.
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            DrawableUtils.tintDrawable(compoundDrawables[2], textColors),
            compoundDrawables[3],
        )
    }

    companion object {
        @JvmStatic
        fun truncateWithEllipsis(text: CharSequence): SpannableString {
            // Keeps at most the first 20 characters: a 25-character label becomes 20 characters
            // plus an ellipsis, while a 20-character one comes back unchanged.
            val builder = SpannableStringBuilder(text.subSequence(0, minOf(20, text.length)))
            if (builder.length < text.length) {
                builder.append("\u2026")
            }
            return SpannableString.valueOf(builder)
        }
    }
}
