package unnamed;

import com.solvirel.presentationia.dialogs.settings.Auth0ServerDialogPresenter;

public final class PresenterContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final Auth0ServerDialogPresenter presenter;

    public PresenterContinuation(Auth0ServerDialogPresenter auth0ServerDialogPresenter, SuspendContinuation continuation) {
        this.presenter = auth0ServerDialogPresenter;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.presenter.loadServers(this);
    }
}
