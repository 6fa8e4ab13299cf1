/*
 * Places every tag button in a single row, each to the right of the one before, and rebuilds all
 * children each time layoutTags runs; maxWidth is not used, so nothing wraps. Each button is
 * centred vertically by tying its top and bottom to the parent, and carries both the selection and
 * click callbacks.
 */
package com.solvirel.app.ui.tagselector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.reader0.R

class TagButtonHorizontalListSelector : TagButtonSelector {

    private val tagMarginLeft = context.resources.getDimensionPixelSize(R.dimen.tag_button_margin_left)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle)

    override fun layoutTags(maxWidth: Int) {
        if (tags.isNotEmpty()) {
            // Holds the previous button's id; 0 before the first button, which ConstraintLayout
            // reads as the parent id, so the first button is tied to the parent's left edge.
            var previousViewLeft = 0
            // Captured before removeAllViews, since the getter reads checked state from the
            // buttons being removed.
            val selectedTags = selectedTags
            removeAllViews()
            for (tag in tags) {

                val button = TagButton(context)
                button.id = View.generateViewId()

                val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT)

                params.leftToLeft = if (tag == tags.first()) previousViewLeft else ConstraintLayout.LayoutParams.UNSET
                params.leftToRight = if (tag == tags.first()) ConstraintLayout.LayoutParams.UNSET else previousViewLeft

                params.topToTop = DEFAULT_INDEX
                params.bottomToBottom = DEFAULT_INDEX

                params.leftMargin = if (previousViewLeft == DEFAULT_INDEX) 0 else tagMarginLeft

                button.layoutParams = params
                button.text = tag

                button.isChecked = tag in selectedTags
                button.setOnCheckedChangeListener { buttonView, isChecked -> onSelectChangedCallback?.invoke(buttonView.text.toString(), isChecked) }

                button.setOnClickListener { view -> onClickedCallback?.invoke((view as TagButton).text.toString()) }
                addView(button)

                previousViewLeft = button.id
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
