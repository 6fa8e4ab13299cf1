/*
 * View model that launches a coroutine with a position, a play flag, a referrer and a continue
 * point, dropping any call that arrives within one second of the last accepted launch.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class ThrottledViewModel extends ViewModel {
    public long lastLaunchMillis;
    public final DependencyContainer repository;
    public final Logger settings;

    public ThrottledViewModel() {
        AppComponent component = AppContainer.component;
        this.repository = component.createDependencyContainer();
        this.settings = (Logger) component.loggerProvider.get();
    }

    public final void launchThrottled(int position, boolean play, ReferrerType referrerType, ContinuePosition continueFrom) {
        // A launch at 5000 ms blocks calls at 5999; at 6000 the check 5000 > 5000 fails, so that
        // call proceeds.
        if (this.lastLaunchMillis > System.currentTimeMillis() - 1000) {
            return;
        }
        this.lastLaunchMillis = System.currentTimeMillis();
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new BranchingSuspendLambda(2, this, position, play, referrerType, continueFrom), 3);
    }
}
