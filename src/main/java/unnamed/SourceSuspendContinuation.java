/*
 * Suspend state for DeeplinkNavigationCoroutine.navigate, with fields owner, stateHolder and index
 * kept between resumptions; invokeSuspend stores the resumed result, sets the sign bit of label as
 * a resume marker and calls navigate again with itself, so navigate can continue from its saved
 * label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceSuspendContinuation extends ContinuationImpl {
    public NavigationStep owner;
    public AudioPlaybackState stateHolder;
    public Object result;
    public int label;
    public int index;
    public final DeeplinkNavigationCoroutine source;

    public SourceSuspendContinuation(DeeplinkNavigationCoroutine deeplinkNavigationCoroutine, Continuation continuation) {
        super(continuation);
        this.source = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.navigate(null, this);
    }
}
