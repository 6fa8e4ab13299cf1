package unnamed;

import androidx.lifecycle.MutableLiveData;

public final class DeepLinkViewModel extends ModuleComponent {
   public final PageViewHost host;
   public final CardLayoutType linkType;
   public final MutableLiveData eventsChannel;
   public final MutableLiveData eventsFlow;
   public final DeeplinkNavigationCoroutine5 analytics;
   /** The module setModule was last handed; its link is what the button opens. */
   public DeepLinkModuleEntity module;

   public DeepLinkViewModel(PageViewHost config) {
      super();
      this.host = config;
      this.linkType = CardLayoutType.DEEP_LINK;
      this.eventsChannel = new MutableLiveData();
      // eventsFlow is the same object as eventsChannel, so a send reaches observers of either
      // field.
      this.eventsFlow = this.eventsChannel;
      AppComponent component = AppContainer.component;
      this.analytics = component.createDeeplinkNavigation();
      Logger logger = component.loggerProvider.get();
   }

   /** The deep-link module shown; null before setModule. */
   public final DeepLinkModuleEntity currentState() {
      return this.module;
   }

   @Override
   public final PageViewHost getConfig() {
      return this.host;
   }

   @Override
   public final CardLayoutType getInfo() {
      return this.linkType;
   }

   @Override
   public final void setModule(ModuleEntity module) {
      // The cast throws ClassCastException for any module other than a DeepLinkModuleEntity. Its
      // title, the button's label, is forwarded to observers.
      this.module = (DeepLinkModuleEntity)module;
      DeepLinkModuleEntity deepLinkModule = (DeepLinkModuleEntity)module;
      this.eventsChannel.setValue(deepLinkModule.title);
   }
}
