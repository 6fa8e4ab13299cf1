/*
 * Holds the suspended state of sendSettings on an EventSyncUploader and resumes that call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState5 extends ContinuationImpl {
    public Object result;
    public int label;
    public final EventSyncUploader uploader;

    public ContinuationState5(EventSyncUploader uploader, Continuation completion) {
        super(completion);
        this.uploader = uploader;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Setting the top bit of label marks this object as a resumed continuation before
        // sendSettings is entered again with it.
        this.label |= 0x80000000;
        return this.uploader.sendSettings(false, this);
    }
}
