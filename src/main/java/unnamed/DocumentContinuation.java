/*
 * Suspension frame for AudioPlayerController.loadFollowingDocuments: its L$, F$ and I$ fields keep
 * that method's locals alive across suspension points, and label records where to resume. On
 * resumption invokeSuspend stores the result, sets the top bit of label and calls
 * loadFollowingDocuments again with this same frame.
 */
package unnamed;

import com.solvirel.api.models.Document;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DocumentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AudioPlayerController L$0;
    public SyncGuard L$1;
    public Collection L$2;
    public Collection L$3;
    public Iterator L$4;
    public PendingEntry L$5;
    public Document L$6;
    public float F$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public final AudioPlayerController this$0;

    public DocumentContinuation(AudioPlayerController componentImpl, Continuation frameInfoEntry) {
        super(frameInfoEntry);
        this.this$0 = componentImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadFollowingDocuments(this);
    }
}
