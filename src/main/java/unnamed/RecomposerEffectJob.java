package unnamed;

import androidx.compose.runtime.Recomposer;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

/**
 * Library twin, left out of the build: androidx.compose.runtime.Recomposer (its effect job completion handler).
 * Moved word for word out of the merged switch class SwitchingFunction1 (kinds 20);
 * no app file constructs these kinds.
 */
public final class RecomposerEffectJob implements Function1 {

    public final int switchId;
    public final Object payload;

    public RecomposerEffectJob(int switchId, Object payload) {
        this.switchId = switchId;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        Object payload = this.payload;
        switch (this.switchId) {
            case 20: {
                final Recomposer recomposer = (Recomposer) payload;
                Throwable consumed = (Throwable) value;
                // The completing throwable becomes the cause of the cancellation.
                final CancellationException exception2 = new CancellationException("Recomposer effect job completed");
                exception2.initCause(consumed);
                synchronized (recomposer.c) {
                    final Job job = recomposer.d;
                    // With a job, the state moves to ShuttingDown and the job is cancelled.
                    // Without one, the exception is kept and the state goes straight to ShutDown.
                    if (job != null) {
                        MutableStateCell state = recomposer.u;
                        state.updateState(null, RecomposerState.ShuttingDown);
                        job.cancel(exception2);
                        recomposer.r = null;
                        job.invokeOnCompletion(new SwitchingHandler(13, recomposer, consumed));
                    } else {
                        recomposer.e = exception2;
                        MutableStateCell state = recomposer.u;
                        state.updateState(null, RecomposerState.ShutDown);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // The other kinds stay in SwitchingFunction1.
        return null;
    }
}
