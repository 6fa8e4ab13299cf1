/*
 * View model that takes its case runner, continuation owner and empty state holder from the
 * app-wide AppComponent when it is constructed, so AppContainer.component must be set first.
 */
package unnamed;

public final class SettingsViewModel
        extends BaseViewModel {

    public final CaseRunner caseRunner;

    public final ContinuationOwner2 continuationOwner;

    public final ValueHolder4 state;

    public SettingsViewModel() {
        AppComponent appComponent = AppContainer.component;
        this.caseRunner = new CaseRunner(appComponent.repositoryProvider.get(), appComponent.loggerProvider.get(), 15);
        this.continuationOwner = appComponent.createContinuationOwner();
        this.state = new ValueHolder4();
    }
}
