/*
 * Continuation frame for DocumentRepository.fetchDocuments; its fields hold collection, iterator
 * and counter state saved across suspensions, and invokeSuspend resumes that call with this frame.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendIterator extends ContinuationImpl {
    public Object result;
    public int label;
    public Collection collection;
    public Iterator iterator;
    public int index;
    public int count;
    public int total;
    public final DocumentRepository repository;

    public SuspendIterator(DocumentRepository documentRepository, Continuation continuation) {
        super(continuation);
        this.repository = documentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the low bits, which hold the resume point, intact
        // before handing this frame back to fetchDocuments.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchDocuments(null, this);
    }
}
