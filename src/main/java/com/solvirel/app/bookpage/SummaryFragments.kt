package com.solvirel.app.bookpage

import android.os.Bundle
import com.solvirel.api.models.Document

/**
 * Builds the book page's full-summary screen (PublisherSummaryHolder pushes it onto the page's container): a
 * [SummaryFragment] whose arguments are the page's summary arguments plus the document, which
 * BaseBookPageDetailFragment reads as "document".
 */
object SummaryFragments {
    @JvmStatic
    fun create(document: Document, arguments: Bundle): SummaryFragment {
        val args = Bundle(arguments)
        args.putParcelable("document", document)
        return SummaryFragment().apply { this.arguments = args }
    }
}
