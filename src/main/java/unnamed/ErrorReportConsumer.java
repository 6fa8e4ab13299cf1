/*
 * Delivers a failed error-report event to one listener. accept casts its argument to
 * ErrorReportListener and calls onErrorReportFailed with the stored request's docId and
 * mediaPeriod, plus the captured request, response, IOException and retryable flag.
 */
package unnamed;

import java.io.IOException;

public final class ErrorReportConsumer implements Consumer2 {
    public final DocFileRequest context;
    public final IdGenerator request;
    public final ApiResponse response;
    public final IOException error;
    public final boolean retryable;

    public ErrorReportConsumer(DocFileRequest context, IdGenerator request, ApiResponse response, IOException error, boolean retryable) {
        this.context = context;
        this.request = request;
        this.response = response;
        this.error = error;
        this.retryable = retryable;
    }

    @Override
    public final void accept(Object listener) {
        ErrorReportListener errorReportListener = (ErrorReportListener) listener;
        DocFileRequest context = this.context;
        // The mediaPeriod field is cast to MediaPeriodId, so a value of any other type throws
        // ClassCastException here.
        errorReportListener.onErrorReportFailed(context.docId, (MediaPeriodId) context.mediaPeriod, request, response, error, retryable);
    }
}
