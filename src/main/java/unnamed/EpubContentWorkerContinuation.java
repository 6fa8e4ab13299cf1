/*
 * Continuation for EpubContentWorker.downloadEpub that keeps three strings, an int, the result and
 * the label across suspension. invokeSuspend records the result, sets the sign bit of label and
 * re-enters downloadEpub with null and 0 arguments plus this continuation.
 */
package unnamed;

import com.solvirel.data.downloadv2.workers.EpubContentWorker;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpubContentWorkerContinuation extends ContinuationImpl {
    public String firstString;
    public String secondString;
    public String thirdString;
    public int savedInt;
    public Object result;
    public int label;
    public final EpubContentWorker worker;

    public EpubContentWorkerContinuation(EpubContentWorker epubContentWorker, Continuation completion) {
        super(completion);
        this.worker = epubContentWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that this continuation is being resumed rather
        // than newly passed in.
        this.label |= Integer.MIN_VALUE;
        ConcurrentHashMap concurrentHashMap = EpubContentWorker.downloadLocks;
        return this.worker.downloadEpub(null, 0, null, this);
    }
}
