/*
 * Holds the suspended state of AudioPlayerController.setContinuous, keeping the resumed result and
 * a label for the resume point.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SetContinuousContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AudioPlayerController controller;

    public SetContinuousContinuation(AudioPlayerController audioPlayerController, Continuation continuationImpl) {
        super(continuationImpl);
        this.controller = audioPlayerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume. setContinuous is re-entered with false and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.controller.setContinuous(false, this);
    }
}
