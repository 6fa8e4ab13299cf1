package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Library twin: kind 3 of unnamed/SwitchingFunction1, kotlinx.coroutines' own code
 * (the mutex's unlock when a waiting lock is cancelled), built only by DelegatingCancellable, a copy
 * of MutexImpl's CancellableContinuationWithOwner; moved word for word, the app uses the real library.
 */
public final class SwitchingFunction1LibraryTwin implements Function1 {

    public final int switchId;
    public final Object payload;

    public SwitchingFunction1LibraryTwin(int switchId, Object payload, Object unused) {
        this.switchId = switchId;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        Object payload = this.payload;
        switch (this.switchId) {
            case 3: {
                final CompletionHandle handle = (CompletionHandle) payload;
                // Completes the handle with null; the invoked value is ignored.
                handle.complete(null);
                return Unit.INSTANCE;
            }
            default:
                ErrorReporter.unreachable();
                return Unit.INSTANCE;
        }
    }
}
