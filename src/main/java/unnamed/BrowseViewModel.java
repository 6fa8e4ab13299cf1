package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import java.util.List;

/**
 * Steps through a list of benefit pages. The previous and next enabled flags are derived from the
 * current page in indexSource.
 */
public final class BrowseViewModel extends ViewModel {
   public final AnalyticsCase reporter;
   public final AnnotationSaver pageLoader;
   public final DeeplinkNavigationCoroutine dataLoader;
   /**
    * Each public read field aliases its mutable source, so both names refer to the same object.
    */
   public final MutableLiveData<List<BenefitPageBase>> pagesSource = new MutableLiveData<>();
   public final MutableLiveData<List<BenefitPageBase>> pages = pagesSource;
   public final MediatorLiveData<Boolean> previousEnabled;
   public final MutableLiveData<Boolean> flagSource = new MutableLiveData<>();
   public final MutableLiveData<Boolean> flag = flagSource;
   // One page list: list/listSource are the same object as pages (the name the fragments read).
   public final MutableLiveData<List<BenefitPageBase>> listSource = pagesSource;
   public final MutableLiveData<List<BenefitPageBase>> list = pagesSource;
   public final MutableLiveData<BenefitPageBase> indexSource = new MutableLiveData<>();
   public final MutableLiveData<BenefitPageBase> index = indexSource;
   public final MutableLiveData<Boolean> doneSource = new MutableLiveData<>();
   public final MutableLiveData<Boolean> done = doneSource;
   // True while an intro page is shown (the intro fragments post it when their view is created);
   // the intro page's EXIT_INTRO action sets it false, and the onboarding screen then shows the
   // benefit pages.
   public final MutableLiveData<Boolean> showIntroSource = new MutableLiveData<>();
   public final MutableLiveData<Boolean> showIntro = showIntroSource;
   public final MutableLiveData<Boolean> refreshTrigger;
   public final MediatorLiveData<Boolean> nextEnabled;
   /**
    * Set once the animated intro has started its animations (SuspendTaskLambda2 kind 5, the
    * AnimatedIntroFragment); false until then. Nothing reads it yet.
    */
   public final java.util.concurrent.atomic.AtomicBoolean onboardingPlayed = new java.util.concurrent.atomic.AtomicBoolean(false);

   public BrowseViewModel() {
      MediatorLiveData mediator = new MediatorLiveData();
      EnabledMapper enabledMapper = new EnabledMapper(mediator, 0);
      mediator.addSource(this.indexSource, new LiveDataObserver(enabledMapper, 29));
      this.previousEnabled = mediator;
      this.refreshTrigger = new MutableLiveData(Boolean.FALSE);
      mediator = new MediatorLiveData();
      NextEnabledMapper nextMapper = new NextEnabledMapper(mediator, this);
      // The next enabled flag is recomputed when the index changes and also when refreshTrigger
      // changes.
      mediator.addSource(this.indexSource, new LiveDataObserver(nextMapper, 29));
      nextMapper = new NextEnabledMapper(this, mediator);
      mediator.addSource(this.refreshTrigger, new LiveDataObserver(nextMapper, 29));
      this.nextEnabled = mediator;
      mediator = new MediatorLiveData();
      enabledMapper = new EnabledMapper(mediator, 1);
      mediator.addSource(this.indexSource, new LiveDataObserver(enabledMapper, 29));
      AppComponent component = AppContainer.component;
      // AppContainer.component must be set before construction. Each collaborator gets its own
      // createCache() result.
      // The saver's (repository, navigator, tracker, logger) shape; the first commit also handed it
      // an AnalyticsTracker4 from provider 288, a type in no file whose provider has no case.
      this.pageLoader = new AnnotationSaver(component.repository.get(), (Navigator)component.navigator.get(), component.createCache(), component.logger.get());
      this.dataLoader = new DeeplinkNavigationCoroutine(component.logger.get(), component.repository.get(), (Navigator)component.navigator.get(), component.createCache());
      this.reporter = new AnalyticsCase(component.logger.get(), component.repository.get(), component.createCache());
   }

   /**
    * No-op when the list or the current page is unset, or when already on the first page.
    */
   public final void goToPrevious() {
      List pageList = (List)this.list.getValue();
      if (pageList != null) {
         BenefitPageBase current = this.indexSource.getValue();
         int currentIndex;
         if (current != null) {
            currentIndex = current.getPageIndexZeroBased();
         } else {
            currentIndex = -1;
         }

         if (currentIndex != -1 && currentIndex > 0) {
            this.navigateTo((BenefitPageBase)pageList.get(currentIndex - 1));
         }

      }
   }

   /**
    * Ordinal 0 advances a page, 1 launches the page transition and 2 clears done. Any other
    * ordinal is unreachable.
    */
   public final void onNavigate(BenefitPageBase page) {
      int actionOrdinal = page.getPrimaryButtonAction().ordinal();
      if (actionOrdinal != 0) {
         if (actionOrdinal != 1) {
            if (actionOrdinal != 2) {
               ErrorReporter.unreachable();
            } else {
               this.showIntroSource.setValue(Boolean.FALSE);
            }
         } else {
            CoroutineLauncher2.launch(this, null, null, null, null, null, new PageTransitionCoroutine(this, null, 0), 31);
         }

      } else {
         List pageList = (List)this.list.getValue();
         if (pageList != null) {
            BenefitPageBase current = this.indexSource.getValue();
            int currentIndex;
            if (current != null) {
               currentIndex = current.getPageIndexZeroBased();
            } else {
               currentIndex = -1;
            }

            // On the last page nothing happens.
            if (currentIndex != -1 && currentIndex < pageList.size() - 1) {
               this.navigateTo((BenefitPageBase)pageList.get(currentIndex + 1));
            }

         }
      }
   }

   /**
    * The unlimited-catalog page's call to action: acts on the page's primary button action, as the
    * other benefit pages' buttons do.
    */
   public final void onUnlimitedCTAClicked(UnlimitedAnimatedPage page) {
      this.onNavigate(page);
   }

   /**
    * Navigation runs in a coroutine, so the index has not changed yet when this returns.
    */
   public final void navigateTo(BenefitPageBase page) {
      CoroutineLauncher2.launch(this, null, null, null, null, null, new StateUpdateCoroutine(this, page, null, 26), 31);
   }
}
