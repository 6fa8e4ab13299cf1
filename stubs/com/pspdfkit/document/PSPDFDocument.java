// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// SDK's earlier public document type: the document's address and the document it wraps.
package com.pspdfkit.document;

import android.net.Uri;

import com.pspdfkit.utils.Size;

public interface PSPDFDocument {
    /** Where the document was opened from; null for a document not backed by a file. */
    Uri getUri();

    int getPageCount();

    /** The page's size in PDF points. */
    Size getPageSize(int pageIndex);

    /** The document this one wraps. */
    PdfDocument getInternal();
}
