package com.solvirel.presentationia.document

import com.solvirel.app.reader0.R
import unnamed.DocumentType

/** Labels by document type. */
object DocumentTypeLabels {
    /** The unlock button's text for a title of [type]: ebook (ordinals 1 to 3), audiobook (6), else title. */
    fun buttonTextForDocType(type: DocumentType): Int = when (type.ordinal) {
        1, 2, 3 -> R.string.unlock_ebook
        6 -> R.string.unlock_audiobook
        else -> R.string.unlock_title
    }
}
