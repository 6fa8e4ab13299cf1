/*
 * Builds a screen model whose dependencies are pulled from AppContainer.component at construction:
 * header tracking through viewState, a lazily created follow state, and an interactor. The
 * interactor is assembled from two repository lookups, the callback holder, a SharedStateHolder
 * over a cache, and a logger. getFollowState and getHeader expose these to BaseScreen callers.
 */
package unnamed;

import android.os.Bundle;
import kotlin.Lazy;

public final class DetailViewModel extends BaseScreen {

  public final PageViewTracker2 viewState;
  public final Lazy lazyUiModel;
  public final CaseToViewCoroutine interactor;
  // The screen's view-model registry, the base dependency FollowScreen and ReaderViewModel3 set the
  // same way (the component's factory under another name here).
  public ModelRegistry iconFunction;

  public DetailViewModel(Bundle savedState) {
    super(savedState);

    viewState = new PageViewTracker2(this, savedState);

    // Kotlin's Lazy builds the holder on the first getValue, so the first getFollowState call
    // creates it and later calls return that same instance.
    lazyUiModel = StateFlowFactory.createStateHolder(
        new CaseInvoker(27, this, savedState)
    );

    AppComponent appComponent = AppContainer.component;

    this.logger = appComponent.loggerProvider.get();
    this.moduleTypeFilter = (ModuleTypeFilter) appComponent.moduleFilterProvider.get();
    this.iconFunction = (ModelRegistry) appComponent.viewModelFactoryProvider.get();

    Repository mainRepo = appComponent.repositoryProvider.get();
    MultiCallbackHolder multiCallback = appComponent.multiCallbackHolder();

    Repository statsRepo = appComponent.repositoryProvider.get();
    AnalyticsTracker5 analytics = appComponent.createCache();
    SharedStateHolder stateHolder = new SharedStateHolder(analytics, statsRepo);

    Logger logger = appComponent.loggerProvider.get();

    interactor = new CaseToViewCoroutine(
        mainRepo,
        multiCallback,
        stateHolder,
        logger
    );
  }

  @Override
  public final FollowState getFollowState() {
    return (FollowState) lazyUiModel.getValue();
  }

  @Override
  public final PageViewHost getHeader() {
    return viewState;
  }
}
