/*
 * Inflates a custom row into itself and checks that its image and text children exist. The text
 * child's text then becomes the row's content description, and the row is made focusable so
 * accessibility services read it as a single item. If a child is absent, the resource name of that
 * child is sent to ErrorReporter.fail.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import component.TextView
import unnamed.ErrorReporter
import unnamed.ViewFinder

class AddToListBookpageButton : LinearLayout {
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Called by each of the three constructors. Inflating with this as the root attaches the
     * layout's views directly under this LinearLayout.
     */
    fun initViews() {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.add_to_list_bookpage_button, this)
        // Tracks the id of the view that is looked up, so a missing one can be reported
        var missingId = R.id.bookPageAddToList
        if ((ViewFinder.findChildView(R.id.bookPageAddToList, this) as SolvirelImageView?) != null) {
            missingId = R.id.bookPageAddToListText
            val addToListText: AppCompatTextView? =
                ViewFinder.findChildView(R.id.bookPageAddToListText, this) as TextView?
            if (addToListText != null) {
                contentDescription = addToListText.text
                isFocusable = true
                return
            }
        }
        // Reached only when a lookup returned null, so missingId names the first absent view:
        // bookPageAddToList if the image is absent, or bookPageAddToListText if only the text is.
        ErrorReporter.fail("Missing required view with ID: " + resources.getResourceName(missingId))
    }
}
