// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// SDK's page editor (reorder, rotate, export pages) of a document.
package com.pspdfkit.ui;

import com.pspdfkit.document.PSPDFDocument;

public interface PSPDFDocumentEditor {
    /** The document being edited. */
    PSPDFDocument getDocument();
}
