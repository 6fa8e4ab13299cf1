package unnamed;

import android.os.Bundle;
import kotlin.Lazy;

public final class DocumentReaderViewModel2 extends BaseScreen {
   public final PageViewTracker2 fragmentState;
   public final Lazy lazyStore;
   public final CaseToViewContentImpl sessionHelper;
   // The screen's view-model registry, the base dependency FollowScreen sets the same way.
   public ModelRegistry screenConfig;

   /**
    * AppContainer.component must be set before construction, or this constructor fails on
    * the first provider lookup.
    */
   public DocumentReaderViewModel2(Bundle bundle) {
      super(bundle);
      this.fragmentState = new PageViewTracker2(this, bundle);
      // The store is only built on the first getStore call, which reads the same bundle.
      this.lazyStore = StateFlowFactory.createStateHolder(new CaseInvoker(17, this, bundle));
      AppComponent component = AppContainer.component;
      this.logger = component.loggerProvider.get();
      this.moduleTypeFilter = (ModuleTypeFilter)component.moduleTypeFilterProvider.get();
      this.screenConfig = (ModelRegistry)component.viewModelFactoryProvider.get();
      this.sessionHelper = new CaseToViewContentImpl(component.repositoryProvider.get(), component.multiCallbackHolder(), component.loggerProvider.get(), 1);
      Logger extraLogger = component.loggerProvider.get();
   }

   /** The page loads once the base screen is set up: the module screens' shared loader (kind 0), as FollowScreen starts it. */
   @Override
   public void onScreenCreated() {
      super.onScreenCreated();
      CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null,
            (scope, continuation) -> new ModuleListSuspendAction(this, 0).run(continuation), 3);
   }

   @Override
   public final PageViewHost getHeader() {
      return this.fragmentState;
   }

   @Override
   public final FollowState getFollowState() {
      return (FollowState)this.lazyStore.getValue();
   }
}
