// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal default parts of the page editor listener (its name in the shrunk SDK): a = how a document
// is saved (no password, incremental), b = which targets are accepted (content and file addresses),
// c = how progress is shown (a progress dialog and an error dialog). Writing the file is the native
// page editor's work, which the stand-in does not have: its writer reports an error.
package com.pspdfkit.framework;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.listeners.PSPDFDefaultDocumentEditorListener;
import com.pspdfkit.listeners.PSPDFDefaultDocumentEditorListenerInternal;

public final class ey implements PSPDFDefaultDocumentEditorListenerInternal {

    private PSPDFDefaultDocumentEditorListener.DocumentSaveOptionsBuilder saveOptionsBuilder;
    private PSPDFDefaultDocumentEditorListener.UriValidator uriValidator;
    private PSPDFDefaultDocumentEditorListener.ProgressFeedback progressFeedback;
    private final PSPDFDefaultDocumentEditorListener.DocumentFileWriter fileWriter =
            (context, editor, options, pages, uri, export, callback) -> callback.onDocumentFileWriteError();

    public ey(byte unused) {
    }

    public static ey a(ey parts, PSPDFDefaultDocumentEditorListener.DocumentSaveOptionsBuilder builder) {
        parts.saveOptionsBuilder = builder;
        return parts;
    }

    public static ey a(ey parts, PSPDFDefaultDocumentEditorListener.UriValidator validator) {
        parts.uriValidator = validator;
        return parts;
    }

    public static ey a(ey parts, PSPDFDefaultDocumentEditorListener.ProgressFeedback feedback) {
        parts.progressFeedback = feedback;
        return parts;
    }

    @Override
    public PSPDFDefaultDocumentEditorListener.DocumentSaveOptionsBuilder getDocumentSaveOptionsBuilder() {
        return saveOptionsBuilder;
    }

    @Override
    public PSPDFDefaultDocumentEditorListener.UriValidator getUriValidator() {
        return uriValidator;
    }

    @Override
    public PSPDFDefaultDocumentEditorListener.DocumentFileWriter getDocumentFileWriter() {
        return fileWriter;
    }

    @Override
    public PSPDFDefaultDocumentEditorListener.ProgressFeedback getProgressFeedback() {
        return progressFeedback;
    }

    /** The default parts. */
    public static final class a_2 {
        public final PSPDFDefaultDocumentEditorListener.DocumentSaveOptionsBuilder a =
                document -> new DocumentSaveOptions(null, true);

        public final PSPDFDefaultDocumentEditorListener.UriValidator b = (context, uri, callback) -> {
            String scheme = uri == null ? null : uri.getScheme();
            if ("content".equals(scheme) || "file".equals(scheme)) {
                callback.onUriValid();
            } else {
                callback.onUriInvalid();
            }
        };

        public final PSPDFDefaultDocumentEditorListener.ProgressFeedback c =
                new PSPDFDefaultDocumentEditorListener.ProgressFeedback() {
                    private ProgressDialog progressDialog;

                    @Override
                    public void showIndeterminateProgressDialog(Context context, int stringId) {
                        dismiss();
                        progressDialog = ProgressDialog.show(context, null, context.getString(stringId), true, false);
                    }

                    @Override
                    public void showErrorDialog(Context context, int stringId) {
                        dismiss();
                        new AlertDialog.Builder(context).setMessage(stringId).setPositiveButton(android.R.string.ok, null).show();
                    }

                    @Override
                    public void dismiss() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                };
    }
}
