/*
 * Keeps the state of a suspended PdfDownloadWorker.downloadPdf call: the step counter label, the
 * file, response and meta fields, and the value the call resumes with. On resume it records that
 * value and calls downloadPdf again with itself.
 */
package unnamed;

import com.solvirel.data.downloadv2.workers.PdfDownloadWorker;

import java.io.File;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PdfDownloadContinuation extends ContinuationImpl {
    public int label;
    public File file;
    public HttpResponse response;
    public FileMeta meta;
    public Object result;
    public final PdfDownloadWorker worker;

    public PdfDownloadContinuation(PdfDownloadWorker pdfDownloadWorker, Continuation continuationImpl) {
        super(continuationImpl);
        this.worker = pdfDownloadWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.worker.downloadPdf(this);
    }
}
