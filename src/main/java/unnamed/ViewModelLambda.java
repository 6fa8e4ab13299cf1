/*
 * One-argument callback bound to an AudioPlayerImpl, with its behavior chosen by kind. Kind 0
 * launches a task for a parse result, kind 1 clears sleepJob, and any other kind restarts the
 * stream job.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

public final class ViewModelLambda implements Function1 {
    public final int kind;
    public final AudioPlayerImpl audioPlayer;

    public ViewModelLambda(AudioPlayerImpl audioPlayerImpl, int i) {
        this.kind = i;
        this.audioPlayer = audioPlayerImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        AudioPlayerImpl audioPlayerImpl = this.audioPlayer;
        switch (this.kind) {
            case 0:
                ParseResult parseResult = (ParseResult) obj;
                // Throws on a null result before any task is launched.
                parseResult.getClass();
                CoroutineLauncher.launch(audioPlayerImpl.coroutineScope, null, null, new SuspendTaskLambda4(audioPlayerImpl, parseResult, null, 20), 3);
                return Unit.INSTANCE;
            case 1:
                audioPlayerImpl.sleepJob = null;
                return Unit.INSTANCE;
            default:
                int intValue = ((Integer) obj).intValue();
                // The previous stream job is cancelled before the new one is launched, so
                // streamJob holds only the latest job. For example, quick calls with 3 and then 7
                // leave only the job for 7 stored.
                Job job = audioPlayerImpl.streamJob;
                if (job != null) {
                    job.cancel(null);
                }
                audioPlayerImpl.streamJob = CoroutineLauncher.launch(audioPlayerImpl.coroutineScope, audioPlayerImpl.mainContext, null, new StreamStartTask(intValue, audioPlayerImpl, null), 2);
                return Unit.INSTANCE;
        }
    }
}
