/*
 * Continuation for EpubViewerRepository.setTheme: when resumed, it stores the result and calls
 * setTheme again, passing itself and a null theme.
 */
package unnamed;

import com.solvirel.external.epubviewer.EpubTheme;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeContinuation extends ContinuationImpl {
    public EpubTheme theme;
    public Object result;
    public int label;
    public final EpubViewerRepository owner;

    public ThemeContinuation(EpubViewerRepository epubViewerRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = epubViewerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so the re-entered setTheme can
        // carry on the suspended call instead of starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.setTheme(null, this);
    }
}
