/*
 * Suspension frame for ComposeEmpty.writeFile, holding the stream, offset and label between
 * suspensions; each resume calls writeFile again with this frame.
 */
package unnamed;

import java.io.FileOutputStream;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FileOutputContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public long offset;
    public FileOutputStream stream;

    public FileOutputContinuation(Continuation continuation) {
        super(continuation);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed, following the Kotlin continuation
        // convention.
        this.label |= Integer.MIN_VALUE;
        return ComposeEmpty.writeFile(null, this);
    }
}
