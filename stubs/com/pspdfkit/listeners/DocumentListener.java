// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// listener a PdfFragment tells about its document.
package com.pspdfkit.listeners;

import com.pspdfkit.document.PdfDocument;

public interface DocumentListener {
    default void onDocumentLoaded(PdfDocument document) {
    }

    default void onDocumentLoadFailed(Throwable exception) {
    }

    default void onPageChanged(PdfDocument document, int pageIndex) {
    }
}
