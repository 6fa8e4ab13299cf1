/*
 * A radio group built from a list of items, with one themed radio button per item; the checked
 * item is selected after all buttons are added. Assigning the list removes every existing button
 * before adding the new ones, so the group matches the latest list. The layout direction is
 * right-to-left, while each button's text direction stays left-to-right. The right padding is
 * reset whenever layout parameters are applied.
 */
package component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import com.solvirel.app.reader0.R
import unnamed.CheckedChangeListener
import unnamed.ItemsCallback
import unnamed.RadioButtonItem
import androidx.appcompat.view.ContextThemeWrapper

class RadioButtonList : RadioGroup {

    var checkedStyle = R.style.RadioButton_Checked

    var uncheckedStyle = R.style.RadioButton_Unchecked

    var title: CharSequence = ""

    var onChangeListener: ItemsCallback? = null

    var items: List<RadioButtonItem> = emptyList()
        set(value) {
            field = value
            removeAllViews()
            addButtons(field)
        }

    fun addButtons(list: List<RadioButtonItem>) {
        list.forEachIndexed { i, item ->
            val radioButton = AppCompatRadioButton(ContextThemeWrapper(context, R.style.RadioButton_Unchecked))
            radioButton.setLayoutParams(
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            radioButton.setTextDirection(View.TEXT_DIRECTION_LTR)
            // The view id is the item's position, so the index passed to check below refers to
            // this same button. The item's own id is carried in the tag.
            radioButton.id = i
            radioButton.text = item.label
            radioButton.tag = item.id
            // Several items may arrive checked. The group's final choice is the first of them, set
            // after the loop.
            radioButton.isChecked = item.isChecked

            radioButton.setOnCheckedChangeListener(CheckedChangeListener(4, item, this))
            addView(radioButton)
        }
        // -1 clears the selection when no item is checked
        check(list.indexOfFirst { it.isChecked })
    }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        loadAttributes(attrSet)
    }

    constructor(context: Context) : super(context) {
        loadAttributes(null)
    }

    fun loadAttributes(set: AttributeSet?) {
        layoutDirection = View.LAYOUT_DIRECTION_RTL
        // Zero for both the default style attribute and the default style resource means only the
        // given attributes and the theme supply values. Attributes that are absent keep the styles
        // assigned above.
        val attributes = context.obtainStyledAttributes(set, R.styleable.RadioButtonList, DEFAULT_VALUE, DEFAULT_VALUE)
        try {
            checkedStyle = attributes.getResourceId(0, checkedStyle)
            uncheckedStyle = attributes.getResourceId(1, uncheckedStyle)
        } finally {
            attributes.recycle()
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        setPadding(paddingLeft, paddingTop, resources.getDimensionPixelSize(R.dimen.radio_checkbox_hack_width), paddingBottom)
        super.setLayoutParams(params)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
