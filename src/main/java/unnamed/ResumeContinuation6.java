/*
 * Suspension state for RestartAudioPreviewDialogUseCase.invokeSuspended; it saves thumbnail data,
 * the latest result and the label across resumptions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation6 extends ContinuationImpl {
    public ThumbnailData thumbnailData;
    public Object result;
    public int label;
    public final RestartAudioPreviewDialogUseCase useCase;

    public ResumeContinuation6(RestartAudioPreviewDialogUseCase restartAudioPreviewDialogUseCase, Continuation continuation) {
        super(continuation);
        this.useCase = restartAudioPreviewDialogUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before calling invokeSuspended again, which marks the call as
        // a resumption that passes this object with a null argument.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.invokeSuspended(null, this);
    }
}
