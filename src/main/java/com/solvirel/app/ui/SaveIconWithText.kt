/*
 * Shows a save icon with a one-line label and keeps both in step with whether a document is in the
 * library. setDocument builds a DocumentDownloader that gets this view as its SaveStateView and
 * hands the same presenter to the icon. It then applies the initial saved state and installs the
 * click handler. setDocument must run before setDeeplinkSaved, which uses the presenter.
 */
package com.solvirel.app.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import unnamed.FeedModuleType
import unnamed.ClickDispatcher
import unnamed.DocumentDownloader
import unnamed.SaveStateView

class SaveIconWithText : LinearLayout, SaveStateView {

    lateinit var saveIcon: SaveIcon

    lateinit var saveIconText: TextView

    lateinit var savePresenter: DocumentDownloader

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        initViews()
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    fun setDocument(document: Document, source: FeedModuleType) {
        savePresenter = DocumentDownloader(document, source, context, false, this)
        saveIcon.presenter = savePresenter
        setSaved(document.isInLibrary)
        setOnClickListener()
    }

    /**
     * For example, saved true shows added_to_library and the icon's saved look, while false shows
     * Save.
     */
    override fun setSaved(saved: Boolean) {
        val buttonLabel: Int
        when (saved) {
            true -> buttonLabel = R.string.added_to_library
            false -> buttonLabel = R.string.Save
        }

        saveIconText.setText(buttonLabel)
        saveIcon.setSaved(saved)
    }

    /**
     * Accessibility reads the current label, so the description follows every setSaved call.
     */
    override fun getContentDescription(): CharSequence {
        return saveIconText.text
    }

    /**
     * The icon is enabled or disabled together with the layout.
     */
    override fun setEnabled(enabled: Boolean) {
        saveIcon.isEnabled = enabled
        super.setEnabled(enabled)
    }

    override fun setSaveIconState(show: Boolean) {
        saveIcon.setSaveIconState(show)
    }

    /**
     * When the document is in the library, only the icon state changes; otherwise the presenter's
     * openDocument runs with deep_link as the source.
     */
    fun setDeeplinkSaved(isInLibrary: Boolean) {
        if (isInLibrary) {
            setSaveIconState(isInLibrary)
        } else {
            savePresenter.openDocument(FeedModuleType.deep_link)
        }
    }

    fun setOnClickListener() {
        this.setOnClickListener(ClickDispatcher(12, this))
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.save_icon_with_text, this, true)
        saveIcon = view.findViewById<View>(R.id.saveIcon) as SaveIcon
        saveIconText = view.findViewById<View>(R.id.saveIconText) as TextView

        // The children take no clicks, so taps land on this layout and its click handler.
        saveIconText.isClickable = false
        saveIcon.isClickable = false

        saveIconText.ellipsize = TextUtils.TruncateAt.END
        saveIconText.maxLines = 1
    }

}
