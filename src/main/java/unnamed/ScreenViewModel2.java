/*
 * Screen that takes its collaborators from the app-wide AppContainer component when it is built.
 * getHeader returns the PageViewTracker2 built from the same bundle, and getFollowState returns
 * getValue() of the delegate that u4a.b builds around a LambdaDispatcher2 holding this screen.
 */
package unnamed;

import android.os.Bundle;

public final class ScreenViewModel2 extends BaseScreen {
    public final PageViewTracker2 lifecycleOwner;
    public final mfg viewModelStore$delegate;
    public final ViewLoader pageTracker;

    public ScreenViewModel2(Bundle bundle) {
        super(bundle);
        this.lifecycleOwner = new PageViewTracker2(this, bundle);
        this.viewModelStore$delegate = u4a.b(new LambdaDispatcher2(17, this));

        // logger, moduleTypeFilter and viewLoader are inherited fields set here, after
        // super(bundle) returns, so the base constructor always sees them unset.
        this.logger = (Logger) AppContainer.component.loggerProvider.get();
        this.moduleTypeFilter = (ModuleTypeFilter) AppContainer.component.moduleTypeFilterProvider.get();
        this.viewLoader = AppContainer.component.createViewLoader();
        this.pageTracker = new ViewLoader((Repository) AppContainer.component.repositoryProvider.get(), (Logger) AppContainer.component.loggerProvider.get(), 4);
    }

    @Override
    public final PageViewHost getHeader() {
        return this.lifecycleOwner;
    }

    @Override
    public final FollowState getFollowState() {
        return (FollowState) this.viewModelStore$delegate.getValue();
    }
}
