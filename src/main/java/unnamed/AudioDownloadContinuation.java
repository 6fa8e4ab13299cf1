/*
 * Holds the suspended state of AudioContentDownloadWorker.handleResult and re-enters that method
 * when it resumes. It has typed slots for a download item, an audio track, a progress value and
 * two ints, plus the resume label and the latest result.
 */
package unnamed;

import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AudioDownloadContinuation
extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public DownloadItem L$0;
    public AudioTrack L$1;
    public DownloadProgress L$2;
    public int label;
    public Object result;
    public final AudioContentDownloadWorker this$0;

    public AudioDownloadContinuation(AudioContentDownloadWorker worker, Continuation completion) {
        super(completion);
        this.this$0 = worker;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Setting the top bit of label marks this object as a resumed continuation that
        // handleResult can test. The null first argument is passed as is on every resume.
        this.label |= 0x80000000;
        return this.this$0.handleResult(null, this);
    }
}
