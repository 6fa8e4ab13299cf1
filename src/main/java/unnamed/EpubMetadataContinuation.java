/*
 * Keeps the suspended state of EpubMetadataWorker.handleResult. The L$ slots hold the request, two
 * files, the reader and the parsed metadata across a suspension, and stage and label record how
 * far it got.
 */
package unnamed;

import com.solvirel.data.downloadv2.workers.EpubMetadataWorker;

import java.io.File;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpubMetadataContinuation extends ContinuationImpl {
    public MetadataRequest L$0;
    public File L$1;
    public File L$2;
    public EpubMetadataReader L$3;
    public EpubMetadata L$4;
    public int label;
    public Object result;
    public int stage;

    public final EpubMetadataWorker worker;

    public EpubMetadataContinuation(EpubMetadataWorker epubMetadataWorker, Continuation continuation) {
        super(continuation);
        this.worker = epubMetadataWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the worker with null as the first argument and this continuation carrying the
        // saved state.
        return this.worker.handleResult(null, this);
    }
}
