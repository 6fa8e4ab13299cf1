/*
 * Carries the state of a suspended createBookmark call on saver, with fields that hold values
 * across resumptions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CreateBookmarkContinuation extends ContinuationImpl
{

    public int label;
    public BookmarkTarget target;
    public BookmarkPayload payload;
    public int step;
    public Object result;
    public final AnnotationSaver saver;

    public CreateBookmarkContinuation(AnnotationSaver saver, Continuation completion)
    {
        super(completion);
        this.saver = saver;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Sets the high bit of label, then re-enters createBookmark with null as its first
        // argument and this object as its continuation.
        label |= 0x80000000;
        return saver.createBookmark(null, this);
    }
}
