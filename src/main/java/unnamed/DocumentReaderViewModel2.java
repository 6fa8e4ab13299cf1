package unnamed;

import android.os.Bundle;
import kotlin.Lazy;

public final class DocumentReaderViewModel2 extends BaseScreen {
   public final PageViewTracker2 fragmentState;
   public final Lazy lazyStore;
   public final CaseToViewContentImpl sessionHelper;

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
      this.logger = (Logger)component.loggerProvider.get();
      this.navigator = (ScreenNavigator)component.navigatorProvider.get();
      this.screenConfig = component.provideScreenConfig();
      this.sessionHelper = new CaseToViewContentImpl((Repository)component.repositoryProvider.get(), component.provideUseCase(), (Logger)component.loggerProvider.get(), 1);
      Logger extraLogger = (Logger)component.loggerProvider.get();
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
