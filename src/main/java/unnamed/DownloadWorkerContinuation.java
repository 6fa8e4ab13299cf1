/*
 * Continuation frame that holds the state of BaseDownloadWorker.performDownload across
 * suspensions: saved workers, the context, attempt and retry counts, the last result and the state
 * label.
 */
package unnamed;

import android.content.Context;

import com.solvirel.data.downloadv2.workers.BaseDownloadWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DownloadWorkerContinuation extends ContinuationImpl {
    public BaseDownloadWorker retryWorker;
    public Context context;
    public BaseDownloadWorker worker;
    public int attempt;
    public int retries;
    public Object result;
    public int label;
    public final BaseDownloadWorker owner;

    public DownloadWorkerContinuation(BaseDownloadWorker owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label, so performDownload can tell it is being resumed
        // with this frame rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return BaseDownloadWorker.performDownload(this.owner, this);
    }
}
