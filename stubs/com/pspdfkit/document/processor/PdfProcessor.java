// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// processor that writes a changed copy of a document. Its engine is the SDK's native library,
// which the stand-in does not have, so processing fails.
package com.pspdfkit.document.processor;

import io.reactivex.Observable;

import java.io.File;

public final class PdfProcessor {
    private PdfProcessor() {
    }

    /** The progress of a processing run: pages done out of the total. */
    public static class ProcessorProgress {
        public final int pagesProcessed;
        public final int totalPages;

        public ProcessorProgress(int pagesProcessed, int totalPages) {
            this.pagesProcessed = pagesProcessed;
            this.totalPages = totalPages;
        }
    }

    public static Observable<ProcessorProgress> processDocumentAsync(PdfProcessorTask task, File outputFile) {
        return Observable.error(new UnsupportedOperationException("No PDF processor is available."));
    }
}
