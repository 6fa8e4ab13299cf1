/*
 * Coroutine body that reports dictionary download progress to a DocumentDownloadManager: it turns
 * startTime over duration into a whole percentage, wraps it in an InProgressState and sets that as
 * the manager's dictionary state. It finishes without suspending and returns Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ProgressEmitter2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentDownloadManager source;
    public final long startTime;
    public final long duration;


    public ProgressEmitter2(DocumentDownloadManager manager, long startTime, long duration, Continuation continuation) {
        super(2, continuation);
        DownloadType dictionary = DownloadType.dictionary;
        this.source = manager;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DownloadType dictionary = DownloadType.dictionary;
        return new ProgressEmitter2(this.source, this.startTime, this.duration, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh copy bound to the new continuation and runs it at once.
        return ((ProgressEmitter2) create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before any progress is computed.
        ResultKt.throwOnFailure(result);
        DownloadType dictionary = DownloadType.dictionary;
        // Float division then truncation: startTime 250 and duration 1000 give 0.25 * 100 = 25; a
        // zero duration gives NaN or infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE for a positive startTime.
        int progress = (int) ((float)startTime / duration * 100.0F);
        InProgressState state = new InProgressState(progress);
        androidx.work.Constraints request = DocumentDownloadManager.Companion.getDefaultRequest();
        this.source.setDictionaryState(state);
        return Unit.INSTANCE;
    }
}
