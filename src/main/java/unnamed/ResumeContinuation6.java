package unnamed;

public final class ResumeContinuation6 extends ContinuationFrame {
    public ThumbnailData thumbnailData;
    public Object result;
    public int label;
    public final RestartAudioPreviewDialogUseCase useCase;

    public ResumeContinuation6(RestartAudioPreviewDialogUseCase restartAudioPreviewDialogUseCase, ContinuationFrame continuation) {
        super(continuation);
        this.useCase = restartAudioPreviewDialogUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, so invokeSuspended continues from
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.invokeSuspended(null, this);
    }
}
