/*
 * Resume point for EpubViewerRepository.loadEpubFile. invokeSuspend stores the resumed result and
 * sets the sign bit of label. It then calls loadEpubFile again with the repository, null, 0 and
 * this continuation, while savedCount is not written here.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation3 extends ContinuationImpl {
    public int savedCount;
    public Object result;
    public int label;
    public final EpubViewerRepository repository;

    public RetryContinuation3(EpubViewerRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EpubViewerRepository.loadEpubFile(this.repository, null, 0, this);
    }
}
