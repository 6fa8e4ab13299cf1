package unnamed;

import com.solvirel.presentationia.dialogs.settings.LanguagePreferencesDialogPresenter;

public final class LanguagePreferencesContinuation extends dq4 {
    public final LanguagePreferencesDialogPresenter presenter;
    public int label;
    public Object result;

    public LanguagePreferencesContinuation(LanguagePreferencesDialogPresenter presenter, dq4 completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label makes loadLanguages resume from its saved step rather than
        // start over.
        this.label |= 0x80000000;
        return this.presenter.loadLanguages(this);
    }
}
