/*
 * Continuation object for suppressAudioWarning; it stores the resumed value and re-enters that
 * method with itself, passing null as the first argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuppressAudioWarningContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RestartAudioPreviewDialogUseCase owner;

    public SuppressAudioWarningContinuation(RestartAudioPreviewDialogUseCase owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, a flag suppressAudioWarning can read to tell a resumption
        // from a first call.
        label |= 0x80000000;
        return owner.suppressAudioWarning(null, this);
    }
}
