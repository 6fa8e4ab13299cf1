/*
 * Inflates a layout holding a download icon and a label, then wraps the icon, the label and this
 * view in one MultiRoleHolder2 binding that the text setter reads back. Every constructor calls
 * bindViews, so the lookup runs once per instance. Setting text updates both the label and the
 * row's content description. The icon is read through downloadIconOldLazy, and its value is cast
 * to DownloadIcon_Old on each access.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.solvirel.app.reader0.R
import component.TextView
import unnamed.DispatchingThunk
import unnamed.ErrorReporter
import unnamed.MultiRoleHolder2
import unnamed.ViewFinder

class DownloadBookpageButton : LinearLayout {
    lateinit var binding: MultiRoleHolder2

    private val downloadIconOldLazy: Lazy<Any?> = lazy(DispatchingThunk(10, this))

    val downloadIconOld: DownloadIcon_Old
        get() = downloadIconOldLazy.value as DownloadIcon_Old

    var text: String? = null
        set(value) {
            field = value
            // The content description mirrors the label, so accessibility services read the same
            // words that are shown.
            contentDescription = value
            (binding.third as TextView).text = value
        }

    constructor(context: Context?) : super(context) {
        bindViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        bindViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bindViews()
    }

    fun bindViews() {
        LayoutInflater.from(context).inflate(R.layout.download_bookpage_button, this)
        // missingId follows the lookup still pending, so the failure message names the first child
        // not found: the icon ID at first, then the text ID.
        var missingId = R.id.bookPageDownloadIcon
        val icon = ViewFinder.findChildViewById(R.id.bookPageDownloadIcon, this) as DownloadIcon_Old?
        if (icon != null) {
            missingId = R.id.bookPageDownloadText
            val textView = ViewFinder.findChildViewById(R.id.bookPageDownloadText, this) as TextView?
            if (textView != null) {
                binding = MultiRoleHolder2(this, icon, textView, 28)
                // The row starts out announcing whatever text the layout gave the label, until
                // text is assigned.
                contentDescription = textView.text
                // Making the row focusable lets it take focus as one item that carries the
                // description.
                isFocusable = true
                return
            }
        }
        // Reached only when a child is missing; binding is left unassigned on this path.
        ErrorReporter.fail("Missing required view with ID: " + resources.getResourceName(missingId))
    }
}
