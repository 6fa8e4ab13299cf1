/*
 * Carries the suspended state of CaseToViewContentImpl.loadUserDocumentList: the item, collection
 * and iterator fields keep its object locals, the int fields its integer locals, and resultFlags
 * its resume point.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation4 extends ContinuationImpl {
    public DocumentListItem L$0;
    public Collection L$1;
    public Iterator L$2;
    public Collection L$3;
    public int I$0;
    public int I$1;
    public Object result;
    public int resultFlags;
    /**
     * Owner whose loadUserDocumentList is re-entered on resumption.
     */
    public final CaseToViewContentImpl this$0;

    public CollectContinuation4(CaseToViewContentImpl caseToViewContentImplLoadUserDocumentList, Continuation continuation) {
        super(continuation);
        this.this$0 = caseToViewContentImplLoadUserDocumentList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumption, so loadUserDocumentList receives this
        // continuation with its saved fields.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.this$0.loadUserDocumentList(null, this);
    }
}
