/*
 * View model for one placement, whose id is read from the saved-state key placement_id. UI state
 * lives in a holder exposed as uiState. onAction routes each action. Load restarts a single
 * tracked job, and shown and secondary actions launch work for the current placement. A CTA tap
 * records the placement as handled and starts a task on the private viewModelScope. Dismiss
 * records the placement, clears the state and launches follow-up work. The private scope runs on
 * the main dispatcher with an error handler, and onCleared cancels it.
 */
package unnamed;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;
import android.content.res.Resources;

import java.util.LinkedHashSet;

import kotlin.coroutines.CoroutineContext;

public final class PlacementViewModel extends ViewModel {
   public final ViewCaseHandler adRepository;
   public final kotlinx.coroutines.CoroutineScope viewModelScope;
   public final StateFlowWrapper uiState;
   public final FeatureHelper actionQueue;
   public final ObfuscatedHolder stateHolder;
   public final PlaybackSource analytics;
   public final DeeplinkNavigationCoroutine ioDispatcher;
   public final DeeplinkNavigationCoroutine mainDispatcher;
   public final StopAlternateSampleCase userPrefs;
   public final Resources resources;
   public final long placementId;
   /**
    * Titles of placements whose CTA was tapped. The LinkedHashSet keeps insertion order and
    * ignores repeats.
    */
   public final LinkedHashSet handledIds;
   /**
    * Titles of dismissed placements, kept the same way as handledIds.
    */
   public final LinkedHashSet dismissedIds;
   /**
    * The latest load job, cancelled when the next LoadAction arrives.
    */
   public kotlinx.coroutines.Job loadJob;
   public kotlinx.coroutines.Job retryJob;
   public Integer pendingErrorCode;
   public boolean hasPendingRequest;
   public boolean isReady;

   public PlacementViewModel(
            androidx.lifecycle.SavedStateHandle stateHandle,
            ViewCaseHandler adRepository,
            PlaybackSource analytics,
            DeeplinkNavigationCoroutine ioDispatcher,
            DeeplinkNavigationCoroutine mainDispatcher,
            StopAlternateSampleCase userPrefs,
            Resources resources
         ) {
      super();
      
      this.adRepository = adRepository;
      this.analytics = analytics;
      this.ioDispatcher = ioDispatcher;
      this.mainDispatcher = mainDispatcher;
      this.userPrefs = userPrefs;
      this.resources = resources;
      this.stateHolder = new ObfuscatedHolder(new PlacementUiState((GeneralUtils)null));
      this.actionQueue = new FeatureHelper(14);
      // The private scope has a fresh root Job, the main dispatcher and a CoroutineErrorHandler,
      // so only onCleared ends it.
      kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
      kotlinx.coroutines.CoroutineDispatcher defaultMode = Defaults8.defaultMode;
      CoroutineContext context = job.plus(kotlinx.coroutines.Dispatchers.getMain());
      SwitchFunction1 errorCallback = new SwitchFunction1(22);
      this.viewModelScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context.plus(new CoroutineErrorHandler(errorCallback)));
      Object placementId = stateHandle.get("placement_id");
      // A missing placement_id fails construction. The error is reported first, and then throw
      // null raises NullPointerException.
      if (placementId == null) {
         ErrorReporter.reportError("Required value was null.");
         throw null;
      }
      // The saved value must be a Number; it is narrowed to long.
      this.placementId = ((Number)placementId).longValue();
      this.uiState = this.stateHolder.load(ViewModelScopes.getViewModelScope(this));
      this.isReady = true;
      this.dismissedIds = new LinkedHashSet();
      this.handledIds = new LinkedHashSet();
   }

   @Override
   public final void onCleared() {
      // Cancelling the private scope also cancels any task launched on it, such as the CTA
      // impression task.
      kotlinx.coroutines.CoroutineScopeKt.cancel(this.viewModelScope, null);
   }

   public final void onAction(CtaEvent action) {
      // Any previous load is cancelled first, so at most one load job is tracked, and the new
      // handle is kept for the next load.
      if (action.equals(LoadAction.INSTANCE)) {
         kotlinx.coroutines.Job job = this.loadJob;
         if (job != null) {
            job.cancel(null);
         }

         this.isReady = true;
         this.loadJob = CoroutineLauncher2.launchIn(this, null, null, null, null, null, new SuspendCaseLambda3(this, null, 10), 31);
      } else {
         GeneralUtils placement;
         if (action.equals(ShownAction.INSTANCE)) {
            // Each branch reads the placement from the current uiState value at call time. Without
            // a placement, shown, tap and secondary actions do nothing.
            placement = ((PlacementUiState)this.uiState.state.getValue()).placement;
            if (placement != null) {
               CoroutineLauncher2.launchIn(this, null, null, null, null, null, new StateLoadCoroutine(this, placement, null, 1), 31);
            }
         } else if (action instanceof OnCtaTapped) {
            OnCtaTapped ctaAction = (OnCtaTapped)action;
            placement = ((PlacementUiState)this.uiState.state.getValue()).placement;
            if (placement != null) {
               // The placement is marked handled before the impression task starts. That task runs
               // on viewModelScope rather than through launchIn. A placement's key is its message id,
               // which the placement answers as its title (Announcement2).
               this.handledIds.add(placement.getTitle());
               ContentImpressionHelper impressionTask = new ContentImpressionHelper(this, placement, ctaAction, null, 14);
               CoroutineLauncher.launch(this.viewModelScope, null, null, impressionTask, 3);
            }
         } else {
            InteractivePlacement interactive;
            if (action instanceof SecondaryAction) {
               placement = ((PlacementUiState)this.uiState.state.getValue()).placement;
               // Secondary actions apply only to interactive placements; others are ignored.
               if (placement instanceof InteractivePlacement) {
                  interactive = (InteractivePlacement)placement;
               } else {
                  interactive = null;
               }

               if (interactive != null) {
                  CoroutineLauncher2.launchIn(this, null, null, null, null, null, new SuspendTask3(interactive, this, (SecondaryAction)action, null, 13), 31);
               }
            } else if (action.equals(DismissAction.INSTANCE)) {
               placement = ((PlacementUiState)this.uiState.state.getValue()).placement;
               // The pending flag is cleared even when there is no placement.
               this.hasPendingRequest = false;
               if (placement != null) {
                  this.dismissedIds.add(placement.getTitle());
               }

               ObfuscatedHolder holder = this.stateHolder;
               holder.getClass();
               MutableStateFlow stateFlow = (MutableStateFlow) holder.state;

               Object value;
               Object current;
               // The read and compare-and-set are retried until the swap succeeds, so a concurrent
               // update is replaced rather than lost. The new value is always an empty
               // PlacementUiState, whatever was read.
               do {
                  current = value = stateFlow.getValue();
                  ((PlacementUiState)((UiState)value)).getClass();
               } while (!stateFlow.compareAndSet(current, new PlacementUiState((GeneralUtils)null)));

               // The follow-up uses the placement read before the state was cleared, with the
               // argument 0 where the shown action passes 1.
               if (placement != null) {
                  CoroutineLauncher2.launchIn(this, null, null, null, null, null, new StateLoadCoroutine(this, placement, null, 0), 31);
               }
            } else {
               // Any other action type reaches ErrorReporter.noBranchMatched.
               ErrorReporter.noBranchMatched();
            }
         }
      }

   }
}
