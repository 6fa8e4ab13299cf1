/*
 * Base ConstraintLayout for the tag selectors: subclasses build TagButton children in layoutTags,
 * and this class drives that from onMeasure and the tags setter. Selection lives only in the
 * buttons' checked state, so selectedTags reads and writes existing children and does nothing
 * before buttons exist.
 */
package com.solvirel.app.ui.tagselector

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.reader0.R

abstract class TagButtonSelector : ConstraintLayout {
    open var tags = emptyList<String>()
        set(value) {
            field = value
            // measuredWidth is 0 before the first measure pass; onMeasure then lays out again with
            // the real width.
            layoutTags(measuredWidth)
        }

    fun getTagButtons() = (0 until childCount)
            .map { getChildAt(it) }
            .filterIsInstance<TagButton>()

    open var selectedTags: List<String>
        get() {
            return getTagButtons().filter { it.isChecked }.map { it.text.toString() }
        }
        set(selected) {
            // Changing a button's checked state fires its listener, so onSelectChangedCallback
            // runs for each tag that changes.
            getTagButtons().forEach { it.isChecked = it.text in selected }
        }

    var onSelectChangedCallback: ((String, Boolean) -> Unit)? = null
    var onClickedCallback: ((String) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The loading layout stays until layoutTags runs with non-empty tags and its
        // removeAllViews clears it.
        LayoutInflater.from(context).inflate(R.layout.tag_selector_loading, this, true)
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.tag_selector_loading, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.tag_selector_loading, this, true)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are rebuilt before the parent measures, so the new buttons count in this pass.
        layoutTags(MeasureSpec.getSize(widthMeasureSpec))
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    abstract fun layoutTags(maxWidth: Int)

    class TagButton(context: Context) : CompoundButton(
            ContextThemeWrapper(context, R.style.TagButton),
            null,
            R.style.TagButton)
}
