// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): a
// description of how the PDF processor rewrites a document (pages, annotations, flattening).
package com.pspdfkit.document.processor;

public class PdfProcessorTask {
}
