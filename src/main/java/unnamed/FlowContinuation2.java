/*
 * Coroutine continuation that keeps the locals of CaseToUnlockDocumentImpl.unlockDocument across
 * suspension points. The L$ fields hold object locals, such as the iterator being walked, and the
 * I$ fields hold int locals. On resume, invokeSuspend stores the result, sets the sign bit of
 * flags to mark the call as a resume, and re-enters unlockDocument with this continuation.
 */
package unnamed;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowContinuation2
extends ContinuationImpl {
    public UnlockCase L$0;
    public DocumentInfo L$1;
    public AccessHandler L$2;
    public UnlockOption L$3;
    public UnlockCaseResult L$4;
    public Iterator L$5;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int flags;
    public Object result;
    public final CaseToUnlockDocumentImpl owner;

    public FlowContinuation2(CaseToUnlockDocumentImpl caseToUnlockDocumentImpl, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = caseToUnlockDocumentImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.unlockDocument(null, this);
    }
}
