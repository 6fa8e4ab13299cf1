/*
 * Continuation frame for AnnotationSaver.showWebViewOnboarding. Each resume stores the incoming
 * result, sets the top bit of label and calls that method again with this frame. The frame then
 * returns whatever the method returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendAwaitContinuation extends ContinuationImpl {
    /**
     * Kept on the frame between resumes, as are templateModel and templateName. The call below is
     * what reads them.
     */
    public TokenHolder token;
    public Object result;
    public int label;
    
    public final AnnotationSaver repository;
    
    public String templateModel;

    public String templateName;
    
    public SuspendAwaitContinuation(final AnnotationSaver repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting bit 31 leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.showWebViewOnboarding(this);
    }
}
