/*
 * Coroutine state for a suspended Auth0ServerDialogPresenter.loadServers call: when resumed, it
 * stores the result and calls loadServers again with itself.
 */
package unnamed;

import com.solvirel.presentationia.dialogs.settings.Auth0ServerDialogPresenter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PresenterContinuation extends ContinuationImpl {
    /**
     * Holds the value or failure passed in on resume, for loadServers to read.
     */
    public Object result;
    public int label;
    public final Auth0ServerDialogPresenter presenter;

    public PresenterContinuation(Auth0ServerDialogPresenter auth0ServerDialogPresenter, Continuation continuation) {
        super(continuation);
        this.presenter = auth0ServerDialogPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags the call as a resumption; the state number stays in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.presenter.loadServers(this);
    }
}
