// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// parts the default page editor listener is built from.
package com.pspdfkit.listeners;

public interface PSPDFDefaultDocumentEditorListenerInternal {
    PSPDFDefaultDocumentEditorListener.DocumentSaveOptionsBuilder getDocumentSaveOptionsBuilder();

    PSPDFDefaultDocumentEditorListener.UriValidator getUriValidator();

    PSPDFDefaultDocumentEditorListener.DocumentFileWriter getDocumentFileWriter();

    PSPDFDefaultDocumentEditorListener.ProgressFeedback getProgressFeedback();
}
