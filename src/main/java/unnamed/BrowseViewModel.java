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
      MediatorLiveData var1 = new MediatorLiveData();
      EnabledMapper var2 = new EnabledMapper(var1, 0);
      var1.addSource(this.indexSource, new LiveDataObserver(var2, 29));
      this.previousEnabled = var1;
      this.refreshTrigger = new MutableLiveData(Boolean.FALSE);
      var1 = new MediatorLiveData();
      NextEnabledMapper var3 = new NextEnabledMapper(var1, this);
      // The next enabled flag is recomputed when the index changes and also when refreshTrigger
      // changes.
      var1.addSource(this.indexSource, new LiveDataObserver(var3, 29));
      var3 = new NextEnabledMapper(this, var1);
      var1.addSource(this.refreshTrigger, new LiveDataObserver(var3, 29));
      this.nextEnabled = var1;
      var1 = new MediatorLiveData();
      var2 = new EnabledMapper(var1, 1);
      var1.addSource(this.indexSource, new LiveDataObserver(var2, 29));
      AppComponent var4 = AppContainer.component;
      // AppContainer.component must be set before construction. Each collaborator gets its own
      // createCache() result.
      // The saver's (repository, navigator, tracker, logger) shape; the first commit also handed it
      // an AnalyticsTracker4 from provider 288, a type in no file whose provider has no case.
      this.pageLoader = new AnnotationSaver((Repository)var4.repository.get(), (Navigator)var4.navigator.get(), var4.createCache(), (Logger)var4.logger.get());
      this.dataLoader = new DeeplinkNavigationCoroutine((Logger)var4.logger.get(), (Repository)var4.repository.get(), (Navigator)var4.navigator.get(), var4.createCache());
      this.reporter = new AnalyticsCase((Logger)var4.logger.get(), (Repository)var4.repository.get(), var4.createCache());
   }

   /**
    * No-op when the list or the current page is unset, or when already on the first page.
    */
   public final void goToPrevious() {
      List var3 = (List)this.list.getValue();
      if (var3 != null) {
         BenefitPageBase var2 = (BenefitPageBase)this.indexSource.getValue();
         int var1;
         if (var2 != null) {
            var1 = var2.getPageIndexZeroBased();
         } else {
            var1 = -1;
         }

         if (var1 != -1 && var1 > 0) {
            this.navigateTo((BenefitPageBase)var3.get(var1 - 1));
         }

      }
   }

   /**
    * Ordinal 0 advances a page, 1 launches the page transition and 2 clears done. Any other
    * ordinal is unreachable.
    */
   public final void onNavigate(BenefitPageBase var1) {
      int var2 = var1.getPrimaryButtonAction().ordinal();
      if (var2 != 0) {
         if (var2 != 1) {
            if (var2 != 2) {
               ErrorReporter.unreachable();
            } else {
               this.showIntroSource.setValue(Boolean.FALSE);
            }
         } else {
            CoroutineLauncher2.launch(this, null, null, null, null, null, new PageTransitionCoroutine(this, null, 0), 31);
         }

      } else {
         List var3 = (List)this.list.getValue();
         if (var3 != null) {
            BenefitPageBase var4 = (BenefitPageBase)this.indexSource.getValue();
            int var5;
            if (var4 != null) {
               var5 = var4.getPageIndexZeroBased();
            } else {
               var5 = -1;
            }

            // On the last page nothing happens.
            if (var5 != -1 && var5 < var3.size() - 1) {
               this.navigateTo((BenefitPageBase)var3.get(var5 + 1));
            }

         }
      }
   }

   /**
    * The unlimited-catalog page's call to action: acts on the page's primary button action, as the
    * other benefit pages' buttons do.
    */
   public final void onUnlimitedCTAClicked(UnlimitedAnimatedPage var1) {
      this.onNavigate(var1);
   }

   /**
    * Navigation runs in a coroutine, so the index has not changed yet when this returns.
    */
   public final void navigateTo(BenefitPageBase var1) {
      CoroutineLauncher2.launch(this, null, null, null, null, null, new StateUpdateCoroutine(this, var1, null, 26), 31);
   }
}
