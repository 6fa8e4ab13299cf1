/*
 * Tooltip that fills in the feedback title and subtitle strings and removes itself from its parent
 * when dismissed. The init block runs after whichever of the three constructors is used.
 */
package com.solvirel.presentation.document.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.solvirel.app.reader0.R
import com.solvirel.app.ui.GenericTooltip

class DocumentFeedbackQuickViewTooltip : GenericTooltip {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val title = context.getString(R.string.doc_feedback_tooltip_title)
        val subTitle = context.getString(R.string.doc_feedback_tooltip_subtitle)
        setupMessage(
                title,
                subTitle,
                ::removeFromParent)
    }
    /**
     * Passed to setupMessage as the dismiss callback. It does nothing when the parent is missing
     * or is not a ViewGroup.
     */
    fun removeFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
