/*
 * Continuation bound to a ReaderLoadingFailureDialogPresenter. Each resumption stores the incoming
 * value, sets the sign bit of state and calls present again with this same object.
 */
package unnamed;

import com.solvirel.presentationia.dialogs.reader.ReaderLoadingFailureDialogPresenter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReaderFailureContinuation extends ContinuationImpl {

    public int state;
    public final ReaderLoadingFailureDialogPresenter presenter;
    public Object result;

    public ReaderFailureContinuation(ReaderLoadingFailureDialogPresenter readerLoadingFailureDialogPresenter, Continuation continuation) {
        super(continuation);
        this.presenter = readerLoadingFailureDialogPresenter;
    }

    @Override
    public final Object invokeSuspend(Object invokeResult) {
        result = invokeResult;
        // present receives this object, so it can see both the flag and result.
        state |= Integer.MIN_VALUE;
        return presenter.present(this);
    }
}
