// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): an open
// PDF document. Only the SDK's renderer opens one, and the stand-in has none.
package com.pspdfkit.document;

import com.pspdfkit.utils.Size;

import io.reactivex.Completable;

import java.util.List;

public interface PdfDocument {
    int getPageCount();

    List<OutlineElement> getOutline();

    /** The page's size in PDF points. */
    Size getPageSize(int pageIndex);

    /** The document's title from its metadata, or null. */
    String getTitle();

    /** Saves the document, with its changes, to the given path. */
    Completable saveAsync(String path);
}
