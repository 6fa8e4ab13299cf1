/*
 * Serves five unrelated jobs, chosen by kind, as one three-argument suspend lambda. Each invoke
 * call builds a fresh instance of the same kind, stores the argument that kind needs in value, and
 * runs invokeSuspend once with Unit. Kinds 0 and 4 keep the object captured at construction. Kinds
 * 1, 2 and 3 instead take the second, second and first argument. No branch of invokeSuspend makes
 * a suspending call, so each invoke finishes before returning.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

public final class AudioStateCollector extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Selects the branch in both invoke and invokeSuspend; any value outside 0 to 3 falls to the
     * default branch, which treats value as a ProgressCallback.
     */
    public final int kind;
    /**
     * Holds the captured object for kinds 0 and 4, or the per-call argument for kinds 1 to 3; each
     * branch casts it to the type that kind expects.
     */
    public Object value;

    /**
     * Used for kinds that carry a captured object; the arity passed to the superclass is always 3.
     */
    public AudioStateCollector(Object value, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                // A new instance is built per call so that the continuation p3 is bound to it,
                // while this captured instance stays reusable.
                return new AudioStateCollector((AlternateSamplePlayer) this.value, (Continuation) p3, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                // This constructor takes arity, kind, continuation in that order, unlike the first
                // one, and leaves value null until the next line sets it.
                AudioStateCollector audioStateCollector = new AudioStateCollector(3, 1, (Continuation) p3);
                audioStateCollector.value = (EpubSourceBase) p2;
                return audioStateCollector.invokeSuspend(Unit.INSTANCE);
            case 2:
                AudioStateCollector audioStateCollector2 = new AudioStateCollector(3, 2, (Continuation) p3);
                audioStateCollector2.value = (Throwable) p2;
                return audioStateCollector2.invokeSuspend(Unit.INSTANCE);
            case 3:
                AudioStateCollector audioStateCollector3 = new AudioStateCollector(3, 3, (Continuation) p3);
                audioStateCollector3.value = (CacheSizes) p1;
                return audioStateCollector3.invokeSuspend(Unit.INSTANCE);
            default:
                return new AudioStateCollector((ProgressCallback) this.value, (Continuation) p3, 4).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.kind) {
            case 0:
                // throwOnFailure rethrows a failed result before the side effect runs, so the
                // scheduler is cancelled only on a successful resume.
                ResultKt.throwOnFailure($result);
                ((AlternateSamplePlayer) this.value).playbackScheduler.cancel();
                return Unit.INSTANCE;
            case 1:
                EpubSourceBase epubSourceBase = (EpubSourceBase) this.value;
                ResultKt.throwOnFailure($result);
                return epubSourceBase;
            case 2:
                Throwable th = (Throwable) this.value;
                ResultKt.throwOnFailure($result);
                // The throwable from p2 is logged and Unit returned; it is not rethrown.
                Logger.logErrorReport(th, "GlobalStatusBarAccessibilityHelper", "Error observing audio playback state");
                return Unit.INSTANCE;
            case 3:
                CacheSizes cacheSizes = (CacheSizes) this.value;
                ResultKt.throwOnFailure($result);
                return cacheSizes;
            default:
                ResultKt.throwOnFailure($result);
                ((ProgressCallback) this.value).onFinished.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * Leaves value null; every caller in invoke assigns it right after construction.
     */
    public AudioStateCollector(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }
}
