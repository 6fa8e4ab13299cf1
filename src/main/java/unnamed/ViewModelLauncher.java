/*
 * ViewModel that builds its collaborators from AppContainer.component when constructed. launchSync
 * starts CaseActionSuspendLambda kind 0 with this view model in the scope that ViewModelScopes
 * gives for it. lock starts as a MutableLiveData with no value set.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ViewModelLauncher extends ViewModel {
    public final DeeplinkNavigationCoroutine5 cache;
    public final MutableLiveData lock = new MutableLiveData();
    /** CaseToHideManageSubscriptionDrawer (ContinuationOwner2 case 11), which launchSync runs. */
    public final ContinuationOwner2 caseToHideManageSubscriptionDrawer;
    public final UseCaseHandler repository;
    public final ContinuationOwner2 syncer;

    public ViewModelLauncher() {
        AppComponent intrinsics4 = AppContainer.component;
        // errorDialogSinkProvider and loggerProvider are read again for the UseCaseHandler below;
        // whether both reads return the same instance depends on those providers.
        this.caseToHideManageSubscriptionDrawer = new ContinuationOwner2((Repository) intrinsics4.annotationStoreProvider.get(), (Navigator) intrinsics4.errorDialogSinkProvider.get(), intrinsics4.createCache(), (Logger) intrinsics4.loggerProvider.get());
        this.cache = intrinsics4.createDeeplinkNavigationCoroutine();
        this.repository = new UseCaseHandler((Navigator) intrinsics4.errorDialogSinkProvider.get(), (Logger) intrinsics4.loggerProvider.get(), 19);
        this.syncer = intrinsics4.createAnnotationBlockCoordinator();
        intrinsics4.createCache();
    }

    public final void launchSync() {
        // Each call launches a new coroutine; nothing here stops repeated calls from running at
        // the same time.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new CaseActionSuspendLambda(this, null, 0), 3);
    }
}
