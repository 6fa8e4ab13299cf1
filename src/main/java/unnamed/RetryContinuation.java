/*
 * Keeps the suspended state of DownloadErrorHandler.retryDownload: the L$, Z$ and I$ fields hold
 * its saved object, boolean and int locals, and resultFlags its resume point.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetryContinuation extends ContinuationImpl {
    public Exception L$0;
    public String L$1;
    public String L$2;
    public DownloadAttempt L$3;
    public boolean Z$0;
    public boolean Z$1;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int resultFlags;
    public final DownloadErrorHandler this$0;

    public RetryContinuation(DownloadErrorHandler downloadErrorHandler, Continuation continuation) {
        super(continuation);
        this.this$0 = downloadErrorHandler;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumption; retryDownload is then re-entered with this
        // continuation carrying its saved fields.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.this$0.retryDownload(null, 0, false, null, null, 0, 0, false, null, this);
    }
}
