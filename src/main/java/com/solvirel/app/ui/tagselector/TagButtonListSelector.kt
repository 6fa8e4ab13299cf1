/*
 * Stacks tag buttons in one vertical column, each stretched across the full width and placed under
 * the previous one, rebuilding all children on each layoutTags call. The previous button's id is
 * carried in previousViewTop, starting at 0, which ConstraintLayout treats as the parent id.
 */
package com.solvirel.app.ui.tagselector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.reader0.R

class TagButtonListSelector : TagButtonSelector {
    private val tagMarginTop = context.resources.getDimensionPixelSize(R.dimen.tag_button_margin_top)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle)

    override fun layoutTags(maxWidth: Int) {
        if (tags.isNotEmpty()) {
            var previousViewTop = 0
            // Captured before removeAllViews clears the buttons the getter reads from.
            val selectedTags = selectedTags
            removeAllViews()
            for (tag in tags) {

                val button = TagButton(context)
                button.id = View.generateViewId()

                // MATCH_CONSTRAINT with both sides tied to the parent makes each button fill the
                // width between the parent's edges, so maxWidth is not needed.
                val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT)

                params.topToTop = if (tag == tags.first()) previousViewTop else ConstraintLayout.LayoutParams.UNSET
                params.topToBottom = if (tag == tags.first()) ConstraintLayout.LayoutParams.UNSET else previousViewTop

                params.leftToLeft = DEFAULT_INDEX
                params.rightToRight = DEFAULT_INDEX

                button.layoutParams = params
                button.text = tag

                button.isChecked = tag in selectedTags
                button.setOnCheckedChangeListener { buttonView, isChecked -> onSelectChangedCallback?.invoke(buttonView.text.toString(), isChecked) }

                // Applied to every button, so the first one also sits this far below the parent's
                // top.
                params.topMargin = tagMarginTop

                addView(button)

                previousViewTop = button.id
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
