/*
 * Continuation for a suspended AnnotationSaver.buildEbookInfo call. It keeps thumbnail and
 * pending-item state across suspensions, along with label and result.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation14 extends ContinuationImpl
{
    public ThumbnailData thumbnail;
    public PendingItem pending;

    public SuspendContinuation14(final AnnotationSaver annotationSaver, final Continuation continuation)
    {
        super(continuation);
        owner = annotationSaver;
    }

    public final AnnotationSaver owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object t_result)
    {
        result = t_result;
        int flags = label;
        // result is stored and label's sign bit set before buildEbookInfo is called again with
        // null and this object.
        flags |= Integer.MIN_VALUE;
        label = flags;

        return AnnotationSaver.buildEbookInfo(owner, null, this);
    }
}
