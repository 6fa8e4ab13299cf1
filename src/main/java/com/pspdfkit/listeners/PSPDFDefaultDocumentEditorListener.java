package com.pspdfkit.listeners;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import com.pspdfkit.R;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.framework.ey;
import com.pspdfkit.ui.PSPDFDocumentEditor;

import java.util.HashSet;

/**
 * Default document editor listener. Each editor event is delegated to a replaceable handler; the default handlers
 * show a save popup, open the system file chooser and write the document using the configured helpers.
 * Instances are created through {@link Builder}.
 */
public class PSPDFDefaultDocumentEditorListener implements PSPDFDocumentEditorListener {

    /**
     * This holds the onDone handler that will get called in the default listener implementation for onDone(Context, PSPDFDocumentEditor, View, boolean, PSPDFDocumentEditorListenerCallback)
     */
    private OnDoneHandler onDoneHandler;

    /**
     * This holds the onExport handler that will get called in the default listener implementation for onExportPages(Context, PSPDFDocumentEditor, HashSet, PSPDFDocumentEditorListenerCallback)
     */
    private OnExportHandler onExportHandler;

    /**
     * This holds the onFileChooserResult handler that will get called in the default listener implementation for onFileChooserResult(Context context, PSPDFDocumentEditor, Uri, HashSet, int, PSPDFDocumentEditorListenerCallback).
     */
    private OnFileChooserResultHandler onFileChooserResultHandler;

    private DocumentSaveOptionsBuilder documentSaveOptionsBuilder;
    private UriValidator uriValidator;
    private DocumentFileWriter documentFileWriter;
    private ProgressFeedback progressFeedback;

    /**
     * Only Builder can create instances. The three default handlers are installed here, while the
     * four helper fields stay null until create() sets them. The handlers read those fields each
     * time they run, not when they are built.
     */
    private PSPDFDefaultDocumentEditorListener() {
        onDoneHandler = getDefaultOnDoneHandler();
        onExportHandler = getDefaultOnExportHandler();
        onFileChooserResultHandler = getDefaultOnFileChooserResultHandler();
    }

    public OnDoneHandler getOnDoneHandler() {
        return onDoneHandler;
    }

    /**
     * Replaces the handler used for every later onDone. Passing null makes the next onDone throw
     * NullPointerException, since the call below is not null-checked.
     */
    public PSPDFDefaultDocumentEditorListener setOnDoneHandler(OnDoneHandler onDoneHandler) {
        this.onDoneHandler = onDoneHandler;
        return this;
    }

    public OnExportHandler getOnExportHandler() {
        return onExportHandler;
    }

    /**
     * Replaces the handler for page export. Passing null makes the next onExportPages throw
     * NullPointerException.
     */
    public PSPDFDefaultDocumentEditorListener setOnExportHandler(OnExportHandler onExportHandler) {
        this.onExportHandler = onExportHandler;
        return this;
    }

    public OnFileChooserResultHandler getOnFileChooserResultHandler() {
        return onFileChooserResultHandler;
    }

    /**
     * Replaces the handler that receives the chooser result. Passing null makes the next
     * onFileChooserResult throw NullPointerException.
     */
    public PSPDFDefaultDocumentEditorListener setOnFileChooserResultHandler(OnFileChooserResultHandler onFileChooserResultHandler) {
        this.onFileChooserResultHandler = onFileChooserResultHandler;
        return this;
    }

    public DocumentSaveOptionsBuilder getDocumentSaveOptionsBuilder() {
        return documentSaveOptionsBuilder;
    }

    public UriValidator getUriValidator() {
        return uriValidator;
    }

    public DocumentFileWriter getDocumentFileWriter() {
        return documentFileWriter;
    }

    public ProgressFeedback getProgressFeedback() {
        return progressFeedback;
    }

    /**
     * This is the implementation of the interface method from PSPDFDocumentEditorListener.
     * It delegates to the current onDone handler.
     *
     * @param context             The context that you can use to start activities or do other things that need a context.
     * @param documentEditor      The document editor that was used to create the selection.
     * @param anchorView          The view at which the popup menu should be anchored if it is shown, otherwise this parameter is ignored.
     * @param showDefaultPopup    If this is true then this method should show the default popup so the user can decide on a save option.
     * @param listenerCallback    The callback that you can use to notify the caller about certain events once the clients (potentially asynchronous) operations are successful or unsuccessful.
     */
    @Override
    public void onDone(final Context context, final PSPDFDocumentEditor documentEditor, final View anchorView, boolean showDefaultPopup, final PSPDFDocumentEditorListenerCallback listenerCallback) {
        onDoneHandler.onDone(context, documentEditor, anchorView, showDefaultPopup, listenerCallback);
    }

    /**
     * This is the implementation of the interface method from PSPDFDocumentEditorListener.
     * It delegates to the current onExportPages handler.
     *
     * @param context             The context that you can use to start activities or do other things that need a context.
     * @param documentEditor      The document editor that was used to create the selection.
     * @param selectedPages       The set of pages that should get exported.
     * @param listenerCallback    The callback that you can use to notify the caller about certain events once the clients (potentially asynchronous) operations are successful or unsuccessful.
     */
    @Override
    public void onExportPages(final Context context, final PSPDFDocumentEditor documentEditor, final HashSet<Integer> selectedPages, final PSPDFDocumentEditorListenerCallback listenerCallback) {
        onExportHandler.onExportPages(context, documentEditor, selectedPages, listenerCallback);
    }

    /**
     * This is the implementation of the interface method from PSPDFDocumentEditorListener.
     * It delegates to the current onFileChooserResult handler.
     *
     * @param context             The context that you can use to start activities or do other things that need a context.
     * @param documentEditor      The document editor that was used to create the selection.
     * @param uri                 The destination Uri that the user picked.
     * @param selectedPages       The set of pages that was passed to the editor's listener.
     * @param requestCode         The request code that this result is called with.
     * @param listenerCallback    The callback that you can use to notify the caller about certain events once the clients (potentially asynchronous) operations are successful or unsuccessful.
     */
    @Override
    @TargetApi(19)
    public void onFileChooserResult(final Context context, final PSPDFDocumentEditor documentEditor, final Uri uri, final HashSet<Integer> selectedPages, int requestCode, final PSPDFDocumentEditorListenerCallback listenerCallback) {
        // @TargetApi only silences lint; it adds no runtime version check.
        onFileChooserResultHandler.onFileChooserResult(context, documentEditor, uri, selectedPages, requestCode, listenerCallback);
    }

    private PSPDFDefaultDocumentEditorListener setDocumentSaveOptionsBuilder(DocumentSaveOptionsBuilder documentSaveOptionsBuilder) {
        this.documentSaveOptionsBuilder = documentSaveOptionsBuilder;
        return this;
    }

    private PSPDFDefaultDocumentEditorListener setUriValidator(UriValidator uriValidator) {
        this.uriValidator = uriValidator;
        return this;
    }

    private PSPDFDefaultDocumentEditorListener setDocumentFileWriter(DocumentFileWriter documentFileWriter) {
        this.documentFileWriter = documentFileWriter;
        return this;
    }

    private PSPDFDefaultDocumentEditorListener setProgressFeedback(ProgressFeedback progressFeedback) {
        this.progressFeedback = progressFeedback;
        return this;
    }

    private OnDoneHandler getDefaultOnDoneHandler() {
        return new OnDoneHandler() {
            @Override
            public void onDone(Context context, PSPDFDocumentEditor documentEditor, View anchorView, boolean showDefaultPopup, PSPDFDocumentEditorListenerCallback listenerCallback) {
                // The popup is shown only on API 19 and above and only when the caller asks for
                // it, since "Save as" needs the system file chooser. Otherwise the document is
                // saved in place. If it has no Uri, nothing happens and listenerCallback is never
                // called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && showDefaultPopup) {
                    showDefaultDocumentSaveOptions(context, documentEditor, anchorView, listenerCallback);
                } else if (documentEditor.getDocument().getUri() != null) {
                    PSPDFDefaultDocumentEditorListener.this.saveDocument(context, documentEditor, listenerCallback);
                }
            }
        };
    }

    private OnExportHandler getDefaultOnExportHandler() {
        return new OnExportHandler() {
            @Override
            public void onExportPages(final Context context, PSPDFDocumentEditor documentEditor, HashSet<Integer> selectedPages, PSPDFDocumentEditorListenerCallback listenerCallback) {
                // 998 is the request code used for exporting pages.
                openFileChooser(context, 998);
            }
        };
    }

    private OnFileChooserResultHandler getDefaultOnFileChooserResultHandler() {
        return new OnFileChooserResultHandler() {
            @Override
            public void onFileChooserResult(final Context context, final PSPDFDocumentEditor documentEditor, final Uri uri, final HashSet<Integer> selectedPages, final int requestCode, final PSPDFDocumentEditorListenerCallback listenerCallback) {
                // The write starts only from onUriValid, so a validator that never calls back
                // leaves the save pending with no progress dialog shown.
                uriValidator.validateUri(context, uri, new UriValidatorCallback() {
                    @Override
                    public void onUriValid() {
                        // Export is decided only by the request code: 998 writes the selected
                        // pages as an export, and any other code, such as 999 from "Save as",
                        // writes the whole document to the chosen Uri. The codes passed to
                        // openFileChooser must stay in step with this check.
                        boolean export = requestCode == 998;
                        saveDocument(context, documentEditor, uri, selectedPages, export, listenerCallback);
                    }
                    @Override
                    public void onUriInvalid() {
                        // An invalid Uri stops the flow with an error dialog. No file is written
                        // and listenerCallback is not called.
                        progressFeedback.showErrorDialog(context, R.string.pspdf__document_edit_not_supported);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
            }
        };
    }

    /**
     * This will show a default popup that allows to decide between "Save" and "Save-As".
     *
     * @param context             The context that you can use to start activities or do other things that need a context.
     * @param documentEditor      The document editor that was used to create the selection.
     * @param anchorView          The view this popup should be anchored to.
     * @param listenerCallback    The callback that you can use to notify the caller about certain events once the clients (potentially asynchronous) operations are successful or unsuccessful.
     */
    @TargetApi(19)
    private void showDefaultDocumentSaveOptions(final Context context, final PSPDFDocumentEditor documentEditor, final View anchorView, final PSPDFDocumentEditorListenerCallback listenerCallback) {
        // The popup is built with the anchor view's context, not the context argument, so it
        // belongs to the window holding the anchor.
        final PopupMenu pm = new PopupMenu(anchorView.getContext(), anchorView);
        pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.pspdf__menu_document_editor_save) {
                    saveDocument(context, documentEditor, listenerCallback);
                } else if (menuItem.getItemId() == R.id.pspdf__menu_document_editor_save_as) {
                    // 999 is the request code used for "Save as".
                    openFileChooser(context, 999);
                }
                // Returning false reports the click as not consumed. Both items are still acted on
                // above, and any other item id is ignored.
                return false;
            }
        });
        // The menu must be inflated before show(), otherwise an empty popup appears.
        pm.inflate(R.menu.pspdf__menu_document_editor_save);
        pm.show();
    }

    /**
     * This can be used to open the system file chooser for creating a new PDF document.
     *
     * @param context                 The context, which has to be an activity, used to start the file chooser.
     * @param requestCode             The requestCode that will be used inside the startActivityForResult call.
     */
    @TargetApi(19)
    private void openFileChooser(final Context context, int requestCode) {
        // The context must be an instance of AppCompatActivity, otherwise this cast throws ClassCastException.
        // The result is delivered to that activity's onActivityResult with the same requestCode,
        // which has to be routed back into onFileChooserResult.
        AppCompatActivity activity = (AppCompatActivity) context;
        // ACTION_CREATE_DOCUMENT exists only from API 19 (KITKAT) on, which is why this method and
        // its callers carry @TargetApi(19).
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        // CATEGORY_OPENABLE limits the chooser to locations whose Uri can be opened as a stream,
        // which the writer needs to write the PDF.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Saves in place over the document's own Uri. With a null Uri this is a no-op and no progress,
     * error or callback is produced.
     */
    private void saveDocument(Context context, PSPDFDocumentEditor documentEditor, PSPDFDocumentEditorListenerCallback listenerCallback) {
        Uri outputFile = documentEditor.getDocument().getUri();
        if (outputFile != null) {
            // A null page set with export false means the whole document is written, not a page
            // selection.
            saveDocument(context, documentEditor, outputFile, null, false, listenerCallback);
        }
    }

    /**
     * The progress dialog is shown before the writer is called. If the writer reports back
     * synchronously, dismiss() then still runs after the dialog is up. On error, the error dialog
     * is shown and listenerCallback is not called, so the caller only hears about successful
     * writes.
     */
    private void saveDocument(final Context context, final PSPDFDocumentEditor documentEditor, final Uri destinationUri, final HashSet<Integer> selectedPages, boolean export, final PSPDFDocumentEditorListenerCallback listenerCallback) {
        // The progress text follows the export flag: "exporting" for page exports, "saving" for
        // full saves.
        progressFeedback.showIndeterminateProgressDialog(context, export ? R.string.pspdf__exporting : R.string.pspdf__saving);
        // Options are requested anew for every write, so the builder sees the document in its
        // current state.
        DocumentSaveOptions documentSaveOptions = documentSaveOptionsBuilder.getDocumentSaveOptions(documentEditor.getDocument());
        documentFileWriter.writeFile(context, documentEditor, documentSaveOptions, selectedPages, destinationUri, export, new DocumentFileWriterCallback() {
            @Override
            public void onDocumentFileWriteSuccess() {
                progressFeedback.dismiss();
                // The caller is told the Uri that was actually written. For "Save" this is the
                // document's own Uri; for "Save as" and export it is the one picked in the file
                // chooser.
                listenerCallback.onFileWriteComplete(destinationUri);
            }
            @Override
            public void onDocumentFileWriteError() {
                progressFeedback.showErrorDialog(context, R.string.pspdf__document_could_not_be_saved);
            }
        });
    }

    public static class Builder {
        private DocumentSaveOptionsBuilder documentSaveOptionsBuilderParam;
        private UriValidator uriValidatorParam;
        private DocumentFileWriter documentFileWriterParam;
        private ProgressFeedback progressFeedbackParam;

        public Builder() {
            // Every builder starts from a default implementation's helpers, so create() works
            // without any setter being called. Each setter then replaces one value.
            ey.a_2 defaultValues = new ey.a_2();
            setDefaultDocumentEditorListenerImpl(ey.a(ey.a(ey.a(new ey((byte) 0), defaultValues.a), defaultValues.b), defaultValues.c));
        }

        /**
         * Use this method to set a PSPDFDefaultDocumentEditorListenerInternal implementation whose properties should be used for building the default listener. All properties that are not overridden with their builder setter will get the values of the supplied implementation.
         *
         * @param defaultDocumentEditorListenerImpl The implementation whose properties should get applied to the created listener.
         * @return The builder with an updated configuration.
         */
        public Builder setDefaultDocumentEditorListenerImpl(PSPDFDefaultDocumentEditorListenerInternal defaultDocumentEditorListenerImpl) {
            // Overwrites all four values at once, including any set earlier on this builder. Call
            // it before the individual setters, or their values are lost.
            documentSaveOptionsBuilderParam = defaultDocumentEditorListenerImpl.getDocumentSaveOptionsBuilder();
            uriValidatorParam = defaultDocumentEditorListenerImpl.getUriValidator();
            documentFileWriterParam = defaultDocumentEditorListenerImpl.getDocumentFileWriter();
            progressFeedbackParam = defaultDocumentEditorListenerImpl.getProgressFeedback();
            return this;
        }

        /**
         * Use this method to set a DocumentSaveOptionsBuilder for the default listener for getting the document save options that are used inside documentFileWriter.writeFile.
         *
         * @param documentSaveOptionsBuilderParam The properties to use for saving the file.
         * @return The builder with an updated configuration.
         */

        public Builder setDocumentSaveOptionsBuilder(DocumentSaveOptionsBuilder documentSaveOptionsBuilderParam) {
            this.documentSaveOptionsBuilderParam = documentSaveOptionsBuilderParam;
            return this;
        }

        /**
         * Use this method to set a uri validator for the default listener that is used inside onFileChooserResult.
         *
         * @param uriValidatorParam The uri validator that is used for checking if the targetUri is valid.
         * @return The builder with an updated configuration.
         */
        public Builder setUriValidator(UriValidator uriValidatorParam) {
            this.uriValidatorParam = uriValidatorParam;
            return this;
        }

        /**
         * Use this method to set a document file writer for the default listener that is used inside saveDocument.
         *
         * @param documentFileWriterParam The document file writer that gets passed all necessary information for being able to write the new file.
         * @return The builder with an updated configuration.
         */
        public Builder setDocumentFileWriter(DocumentFileWriter documentFileWriterParam) {
            this.documentFileWriterParam = documentFileWriterParam;
            return this;
        }

        /**
         * Use this method to set a progress feedback for the default listener that is used inside saveDocument and onFileChooserResult.
         *
         * @param progressFeedbackParam The progress feedback implementation that will be used.
         * @return The builder with an updated configuration.
         */
        public Builder setProgressFeedback(ProgressFeedback progressFeedbackParam) {
            this.progressFeedbackParam = progressFeedbackParam;
            return this;
        }

        /**
         * @return a new instance of {@link PSPDFDefaultDocumentEditorListener} configured with this builder's values.
         */
        public PSPDFDefaultDocumentEditorListener create() {
            PSPDFDefaultDocumentEditorListener defaultDocumentEditorListener;
            defaultDocumentEditorListener = new PSPDFDefaultDocumentEditorListener();
            // The builder's current values are copied into the new listener. Later builder changes
            // do not affect listeners that were already created. Listeners created from the same
            // builder share the same helper objects.
            defaultDocumentEditorListener.setDocumentSaveOptionsBuilder(documentSaveOptionsBuilderParam)
                    .setUriValidator(uriValidatorParam)
                    .setDocumentFileWriter(documentFileWriterParam)
                    .setProgressFeedback(progressFeedbackParam);
            return defaultDocumentEditorListener;
        }
    }

    /**
     * This is the type for handlers that want to hook into the default documentEditorListener onDone event.
     */
    public interface OnDoneHandler {

        /**
         * This is the definition for hooking into the documentEditorListener onDone handler.
         *
         * @param context                       The context that you can use to start activities or do other things that need a context.
         * @param documentEditor                The document editor that was used to create the result.
         * @param anchorView                    The view at which the popup menu should be anchored if it is shown, otherwise this parameter is ignored.
         * @param showDefaultPopup              If this is true then this method should show the default popup so the user can decide on a save option.
         * @param listenerCallback              The callback that you can use to notify the caller about certain events once the clients (potentially asynchronous) operations are successful or unsuccessful.
         */
        void onDone(Context context, PSPDFDocumentEditor documentEditor, View anchorView, boolean showDefaultPopup, PSPDFDocumentEditorListenerCallback listenerCallback);
    }

    /**
     * This is the type for handlers that want to hook into the default documentEditorListener onExport event.
     */
    public interface OnExportHandler {

        /**
         * This is the definition for hooking into the documentEditorListener onExport handler.
         *
         * @param context                       The context that you can use to start activities or do other things that need a context.
         * @param documentEditor                The document editor that was used to create the result.
         * @param selectedPages                 The pages that should be exported.
         * @param listenerCallback              The callback that you can use to notify the caller about certain events once the clients (potentially asynchronous) operations are successful or unsuccessful.
         */
        void onExportPages(Context context, PSPDFDocumentEditor documentEditor, HashSet<Integer> selectedPages, PSPDFDocumentEditorListenerCallback listenerCallback);
    }

    /**
     * This is the type for handlers that want to hook into the default documentEditorListener onFileChooserResult event.
     */
    public interface OnFileChooserResultHandler {

        /**
         * This is the definition for hooking into the documentEditorListener onFileChooserResult handler.
         *
         * @param context                       The context that you can use to start activities or do other things that need a context.
         * @param documentEditor                The document editor that was used to create the result.
         * @param targetUri                     The targetUri that the user picked with the file chooser.
         * @param selectedPages                 The pages that should be exported.
         * @param requestCode                   The requestCode that was used when starting the activity for result initially.
         * @param listenerCallback              The callback that you can use to notify the caller about certain events once the clients (potentially asynchronous) operations are successful or unsuccessful.
         */
        void onFileChooserResult(Context context, PSPDFDocumentEditor documentEditor, Uri targetUri, HashSet<Integer> selectedPages, int requestCode, PSPDFDocumentEditorListenerCallback listenerCallback);
    }

    /**
     * Implement a handler for this interface if you want to specify your own document save options.
     */
    public interface DocumentSaveOptionsBuilder {
        /**
         * This will be called when the document save options are needed to write the pdf.
         *
         * @param document The PSPDFDocument that should be saved/exported.
         * @return An instance of DocumentSaveOptions that will be passed to documentSaveOptions in the DocumentFileWriter.writeFile(...) method.
         */
        DocumentSaveOptions getDocumentSaveOptions(PSPDFDocument document);
    }

    /**
     * In the default handler, valid leads to a write, invalid to an error dialog, and cancel ends
     * the flow with no dialog and no write.
     */
    public interface UriValidatorCallback {
        void onUriValid();
        void onUriInvalid();
        void onCancel();
    }

    /**
     * Implement a handler for this interface if you want to check the Uri that the user passed to onFileChooserResult.
     */
    public interface UriValidator {
        /**
         * This gets called by onFileChooserResult to check if the result targetUri is valid. You can check for example if the filename ends in ".pdf" or check if the user already has a different file open at the given targetUri.
         *
         * @param context       The context that you can use to start activities or do other things that need a context.
         * @param targetUri     The Uri that has to be checked.
         * @param callback      The UriValidatorCallback that receives the result of the validation.
         */
        void validateUri(Context context, Uri targetUri, UriValidatorCallback callback);
    }

    /**
     * Implement a handler for this interface if you want to write the document to a file yourself.
     */
    public interface DocumentFileWriter {
        /**
         * This will be called when the file needs to be written. Implement your logic to do the write here.
         *
         * @param context                       The context that you can use to start activities or do other things that need a context.
         * @param documentEditor                The document editor that was used to create the result.
         * @param documentSaveOptions           Options that cover how to apply certain aspects to the final file.
         * @param selectedPages                 The pages that should be exported.
         * @param targetUri                     The targetUri that the file should be written to.
         * @param isExport                      If this is true then you should write an export of the selected pages.
         * @param listenerCallback              The callback that you can use to notify the caller about certain events once the write operation is successful or unsuccessful.
         */
        void writeFile(Context context, PSPDFDocumentEditor documentEditor, DocumentSaveOptions documentSaveOptions, HashSet<Integer> selectedPages, Uri targetUri, boolean isExport, DocumentFileWriterCallback listenerCallback);
    }

    /**
     * Success dismisses the progress dialog and notifies the listener callback. Error shows an
     * error dialog in its place.
     */
    public interface DocumentFileWriterCallback {
        void onDocumentFileWriteSuccess();
        void onDocumentFileWriteError();
    }

    /**
     * The string ids are Android string resource ids. dismiss() is called only after a successful
     * write.
     */
    public interface ProgressFeedback {
        void showIndeterminateProgressDialog(Context context, int stringId);
        void showErrorDialog(Context context, int stringId);
        void dismiss();
    }
}
