/*
 * An autocomplete text field used as the search box; it lets filtering run at any text length and
 * reserves right padding. When fixedContentDescription is set, its accessibility delegate
 * announces only that description. All setup in init is skipped in the layout editor; otherwise a
 * touch listener and a text watcher are attached, each given the view itself. SearchFragment sets
 * the description, the suggestion adapter and the clear callback.
 */
package com.solvirel.app.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.solvirel.app.reader0.R
import unnamed.ClearIconListener
import unnamed.ResourceUtils
import unnamed.MultiTextWatcher
import unnamed.TouchDispatchListener

/**
 * The default style attribute for the JvmOverloads constructors, so inflating from XML without an
 * explicit style still applies the autocomplete style.
 */
private val searchViewDefStyle = R.attr.autoCompleteTextViewStyle

class SearchAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = searchViewDefStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyle) {

    var clearListener: ClearIconListener? = null

    var fixedContentDescription: CharSequence? = null

    val showClearIcon = true

    var clearIcon: Drawable? =
        ResourceUtils.getResourceDrawable(
            context,
            R.drawable.close_12
        )

    var filterEnabled = false

    /**
     * Always returning true lets filtering run even at zero typed characters, so the dropdown can
     * show suggestions for empty text.
     */
    override fun enoughToFilter(): Boolean {
        return true
    }

    fun setOnClearListener(clearListener: ClearIconListener?) {
        this.clearListener = clearListener
    }

    init {
        // isInEditMode is true in the layout editor preview, where this setup is skipped.
        if (!isInEditMode) {
            // Only right padding is set; left, top and bottom become zero, replacing any padding
            // from the style.
            setPadding(0, 0, context.resources.getDimensionPixelOffset(R.dimen.search_view_padding_right), 0)

            ViewCompat.setAccessibilityDelegate(
                this,
                object : AccessibilityDelegateCompat() {
                    // With a fixed description only that is announced, not the text or hint.
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // Returning here keeps the default text and hint announcements when no
                        // fixed description is set.
                        val fixedDescription = fixedContentDescription ?: return
                        info.text = null
                        info.hintText = null
                        info.contentDescription = fixedDescription
                    }
                }
            )

            setOnTouchListener(
                TouchDispatchListener(
                    0,
                    this,
                    context
                )
            )

            addTextChangedListener(MultiTextWatcher(7, this))
        }
    }
}
