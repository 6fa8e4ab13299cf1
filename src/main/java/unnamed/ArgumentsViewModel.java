package unnamed;

import android.os.Bundle;

public final class ArgumentsViewModel extends BaseScreen {

    public final TrackGroupArrayUtil store;
    public final LazyHolder viewModelLazy;
    public final CaseToViewContentImpl presenter;

    public ArgumentsViewModel(Bundle arguments) {
        super(arguments);
        this.store = new TrackGroupArrayUtil(arguments, this);
        // The view model is built on the first getViewModel call, not here; the cast there assumes
        // the factory yields a FollowState.
        this.viewModelLazy = LazyFactory.lazy(new Consumer4(22, this, arguments));

        AppComponent appComponent = AppContainer.component;

        // The logger provider is asked twice, once for this screen and once for the presenter.
        this.logger = (Logger) appComponent.loggerProvider.get();
        this.screenService = (ScreenService) appComponent.screenServiceProvider.get();
        this.screenExtras = appComponent.screenExtras();

        this.presenter =
                new CaseToViewContentImpl(
                        (Repository) appComponent.repositoryProvider.get(),
                        appComponent.presenterSource(),
                        (Logger) appComponent.loggerProvider.get(),
                        0);
    }

    @Override
    public final PageViewHost getHeader() {
        return this.store;
    }

    @Override
    public final FollowState getFollowState() {
        return (FollowState) this.viewModelLazy.getValue();
    }
}
