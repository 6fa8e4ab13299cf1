/*
 * Hosts an EpubWebview inflated from its binding into this layout and turns on JavaScript for it
 * outside the layout editor.
 */
package com.solvirel.presentation.document

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.presentation.document.epub.EpubWebview
import unnamed.EpubReaderViewBinding

/**
 * A ConstraintLayout that displays ePub content in an [EpubWebview].
 */
class EpubReaderView : ConstraintLayout {

    /**
     * Property initializers run before the init block, so contentView exists when init configures
     * it.
     */
    val contentView: EpubWebview =
        EpubReaderViewBinding.inflate(LayoutInflater.from(context), this).webView as EpubWebview

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // In edit mode, as in a layout preview, the web view settings are left untouched.
        if (!isInEditMode) {
            contentView.settings.javaScriptEnabled = true
        }
    }
}
