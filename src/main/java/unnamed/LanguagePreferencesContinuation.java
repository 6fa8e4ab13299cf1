package unnamed;

import com.solvirel.presentationia.dialogs.settings.LanguagePreferencesDialogPresenter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LanguagePreferencesContinuation extends ContinuationImpl {
    public final LanguagePreferencesDialogPresenter presenter;
    public int label;
    public Object result;

    public LanguagePreferencesContinuation(LanguagePreferencesDialogPresenter presenter, Continuation completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label makes prepare resume from its saved step rather than
        // start over.
        this.label |= 0x80000000;
        return this.presenter.prepare(this);
    }
}
