package com.pspdfkit.document.sharing;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.framework.AnnotationDefaultsHelper;
import com.pspdfkit.framework.FileNameSanitizer;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;

/**
 * A helper class that handles saving a document and/or processing it in the background.
 */
public class DocumentSharingProcessor {

    private final Context context;

    private final File sharedDirectory;

    private Uri shareUri;

    public DocumentSharingProcessor(Context context) {
        this(context, DocumentSharingProvider.getSharedFileDirectory(context));
    }

    public DocumentSharingProcessor(Context context, File sharedDirectory) {
        this.context = context;
        this.sharedDirectory = sharedDirectory;
    }

    /**
     * Saves a document to {@link #sharedDirectory}.
     * If {@code task} is not {@code null} applies processing to the document.
     */
    public Observable<PdfProcessor.ProcessorProgress> prepareDocumentForSharing(final PdfDocument document, PdfProcessorTask task, final String customFileName) {
        String fileName = customFileName;
        // A null or empty name falls back to the document name. ".pdf" is appended in both
        // branches, so "report" becomes "report.pdf" before sanitizing.
        if (customFileName == null || TextUtils.isEmpty(customFileName)) {
            // We use the document name if we don't have a custom file name.
            fileName = AnnotationDefaultsHelper.getDocumentName(context, document) + ".pdf";
        } else {
            fileName += ".pdf";
        }
        fileName = FileNameSanitizer.sanitize(fileName);

        //noinspection ResultOfMethodCallIgnored
        sharedDirectory.mkdirs();
        // Any earlier file with this name is deleted before writing. The results of mkdirs and
        // delete are ignored.
        File outputFile = new File(sharedDirectory, fileName);
        //noinspection ResultOfMethodCallIgnored
        outputFile.delete();

        // The uri is set before the work starts, so getShareUri returns it while saving is still
        // pending. Each call overwrites it, and only the latest one is kept.
        shareUri = DocumentSharingProvider.getUriForFile(context, outputFile);

        if (task != null) {
            return PdfProcessor.processDocumentAsync(task, outputFile);
        } else {
            // Without a processor task the document is simply saved to the output file.
            return document.saveAsync(outputFile.getAbsolutePath())
                    .toObservable()
                    .map(new Function<Object, PdfProcessor.ProcessorProgress>() {
                        @Override
                        public PdfProcessor.ProcessorProgress apply(Object o) throws Exception {
                            // Both values are the page count, so a 12-page save reports (12, 12)
                            // as finished.
                            return new PdfProcessor.ProcessorProgress(document.getPageCount(), document.getPageCount());
                        }
                    });
        }
    }

    /**
     * Returns the Uri where the shared document can be found.
     */
    public Uri getShareUri() {
        // This is null until prepareDocumentForSharing has been called.
        return shareUri;
    }
}
