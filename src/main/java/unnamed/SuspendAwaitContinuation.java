package unnamed;

public final class SuspendAwaitContinuation extends SuspendFrame {
    public TokenHolder token;
    public Object result;
    public int label;
    
    public final AnnotationSaver repository;
    
    /**
     * The template fields and token keep values alive across suspension points.
     */
    public String templateModel;

    public String templateName;
    
    public SuspendAwaitContinuation(final AnnotationSaver repository, final SuspendFrame continuation) {
        super(continuation);
        this.repository = repository;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks resumption, so showWebViewOnboarding continues from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.showWebViewOnboarding(this);
    }
}
