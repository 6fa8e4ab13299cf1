package component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.solvirel.app.reader0.R
import unnamed.CheckBoxItem
import unnamed.CheckedChangeListener
import unnamed.ItemsCallback

/**
 * Vertical list of check boxes, the multi-choice sibling of [RadioButtonList]. Each box updates its
 * item and tells [onChangeListener] the whole list when it is checked or unchecked
 * (CheckedChangeListener kind 0), and switches between the checked and unchecked text appearance.
 */
class CheckBoxList : LinearLayout {

    var checkedTextAppearance = R.style.CheckBox_Checked

    var uncheckedTextAppearance = R.style.CheckBox_Unchecked

    var title: CharSequence = ""

    var onChangeListener: ItemsCallback? = null

    /**
     * Assigning rebuilds every box from scratch.
     */
    var items: List<CheckBoxItem> = emptyList()
        set(value) {
            field = value
            removeAllViews()
            addCheckBoxes(field)
        }

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        orientation = VERTICAL
    }

    fun addCheckBoxes(list: List<CheckBoxItem>) {
        for (item in list) {
            val checkBox = AppCompatCheckBox(context)
            checkBox.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            checkBox.text = item.label
            checkBox.tag = item.itemId
            // Set before the listener is attached, so the initial state never reaches
            // onChangeListener.
            checkBox.isChecked = item.checked
            checkBox.setTextAppearance(if (item.checked) checkedTextAppearance else uncheckedTextAppearance)
            checkBox.setOnCheckedChangeListener(CheckedChangeListener(0, item, this))
            addView(checkBox)
        }
    }
}
