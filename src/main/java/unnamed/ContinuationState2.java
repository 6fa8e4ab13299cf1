/*
 * Keeps the suspended state of AnnotationSaver.saveHighlightOrNote between resumptions. label
 * records the suspension point to resume at, and the other fields hold that function's locals
 * across suspensions. invokeSuspend stores the resumed value in result and calls back into
 * saveHighlightOrNote with this same object.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState2 extends ContinuationImpl {
    public Note cursor;
    public int position;
    public int writeOffset;
    public int remaining;
    public long startTime;
    public Object result;
    public int label;
    public ItemDetails context;
    public AccountInfo scope;
    public NoteEditorParameters job;
    public final AnnotationSaver owner;
    public CurrentlyConsumingDocument state;
    public List items;
    public int chunkSize;
    public int totalSize;
    public ResultBase2 firstBuffer;
    public SaveMode decoder;
    public ValueHolder4 sink;
    public ResultBase2 secondBuffer;
    public ResultBase2 outputBuffer;
    public ResultBase2 tempBuffer;
    public ReaderType pendingRequest;
    public Highlight sourceStream;
    public String requestId;

    public ContinuationState2(AnnotationSaver annotationSaver, Continuation continuation) {
        super(continuation);
        this.owner = annotationSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Set the high bit of the label before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and this object as the continuation, so the call
        // resumes from the saved state rather than starting fresh; its return value goes straight
        // back to the caller.
        return this.owner.saveHighlightOrNote(null, this);
    }
}
