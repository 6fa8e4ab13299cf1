/*
 * Runs one job chosen by taskIndex, with receiver cast to the type that job needs, so a receiver
 * of the wrong type for its index fails with a ClassCastException before any work starts. Most
 * jobs call a use case's run, submit or other member and return Unit. Kinds 7, 17, 18 and 19
 * instead return what they read: a mapped list, a lifecycle event, a progress value or an id.
 * Several jobs suspend on purpose, whether on a delay, on the first emission of a flow, or on a
 * collect that lasts as long as its flow does.
 */
package unnamed

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import com.solvirel.app.bookpage.actions.BrandCrosslinkAction
import com.solvirel.app.bookpage.actions.DownloadAction
import com.solvirel.app.bookpage.actions.SubscribeAction
import com.solvirel.app.bookpage.actions.UnlockAction
import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker
import com.solvirel.domain.entities.NavigationDestinations.BookPage
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import com.solvirel.presentation.account.onboarding.AnimatedIntroFragment
import com.solvirel.presentationia.audioplayer.AudioExitDialogPresenter
import com.solvirel.presentationia.dialogs.AlertDialogPresenter
import com.solvirel.presentationia.dialogs.audio.AudioWifiDownloadAlertDialogPresenter
import com.solvirel.presentationia.dialogs.audio.AudioWifiStreamingAlertDialogPresenter
import com.solvirel.presentationia.dialogs.following.BulkUnfollowItemConfirmationPresenter
import com.solvirel.presentationia.dialogs.reader.AnnotationDeletedMessagePresenter
import com.solvirel.presentationia.reader.DiscardReviewConfirmationDialogPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Unbuilt cases, kept out of every build like a twin: the cases of
 * unnamed/SuspendTaskLambda2.invoke() that no file builds, moved here word for word from
 * unnamed/SuspendTaskLambda2.kt: kinds 3, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19, 21, 23,
 * 24, 25, 28 and the last (else) branch (built by no file; the files that construct
 * SuspendTaskLambda2 build kinds 0, 1, 2, 5, 6, 14, 20, 26 and 27 (and 4: AlertDialogPresenter's dismiss, moved back); kind 22 is library code in
 * SuspendTaskLambda2LibraryCases). A case comes back when the job it holds is worked on and its
 * constructor found.
 */
class SuspendTaskLambda2UnbuiltCases(
  val receiver: Any?,
  val taskIndex: Int,
) {
  /**
   * Each call evaluates exactly one branch, and any index not listed falls through to the final
   * else branch.
   */
  suspend operator fun invoke(): Any? {
    return when (taskIndex) {
      3 -> {
        val unlockAction = receiver as UnlockAction
        // Asks for a book-page unlock of the document's server id that needs confirmation and
        // reloads afterwards.
        unlockAction.caseToUnlockDocument.run(
          ForDocument(
            docId = unlockAction.document.serverId,
            sourcePage = PreviewType.BOOKPAGE,
            needsConfirmation = true,
            unlockActions = listOf(unnamed.UnlockAction.Reload)
          )
        )
        Unit
      }
      7 -> {
        val annotationBridgeHolder = receiver as AnnotationDataBridge

        Logger.logDebugWithTag(
          "AnnotationDataBridge",
          "Getting ALL annotations from Database"
        )

        val allAnnotationsFlow = annotationBridgeHolder.annotationRepository.getAllAnnotations()

        // first() suspends until the repository flow emits once, and a null list becomes empty, so
        // the result is an empty list rather than null.
        allAnnotationsFlow.first().orEmpty().map {
          AnnotationMapper.annotationToEntity(it)
        }
      }
      8 -> {
        (receiver as ApiResponseCache).clearAll()
        Unit
      }
      9 -> {
        val eventListenerHolder = receiver as AudioContentDownloadWorker
        eventListenerHolder.downloadStartSignal.join()
      }
      10 -> {
        val audioDialogHolder =
          receiver as AudioExitDialogPresenter
        audioDialogHolder.caseToNavigateSimpleDestination.run(
          ReturnBackUpSiteMap(null)
        )
        Unit
      }
      11 -> {
        val downloadAlertHolder = receiver as AudioWifiDownloadAlertDialogPresenter
        downloadAlertHolder.caseToSetWifiSettings.run(
          DownloadOnWifiOnly(true)
        )
        // The dialog closes only after the settings use case returns, and a null dialog is
        // skipped.
        downloadAlertHolder.dialog?.dismiss()
        Unit
      }
      12 -> {
        val audioDialogHolder = receiver as AudioWifiStreamingAlertDialogPresenter
        audioDialogHolder.caseToSetWifiSettings.run(
          WifiStreamingSetting(true)
        )
        audioDialogHolder.dialog?.dismiss()
        audioDialogHolder.caseToNavigateSimpleDestination.run(
          ReturnBackInHistory
        )
        Unit
      }
      13 -> {
        val sentinelHolder = receiver as DependencyContainer
        // The 5000 ms wait is a grace period: the job is cancelled and cleared only if the counter
        // is still zero or below when the wait ends, so a subscriber arriving during the wait
        // keeps it alive.
        delay(5000L)

        if (sentinelHolder.subscriptionCounter.count <= 0) {
          sentinelHolder.job?.cancel(null)
          sentinelHolder.job = null
        }
        Unit
      }
      15 -> {
        val bulkUnfollowHolder = receiver as BulkUnfollowItemConfirmationPresenter
        bulkUnfollowHolder.caseToBulkUnfollow.run(
          BulkUnfollow(
            ids = bulkUnfollowHolder.unfollowIds,
            forceUpdateOrRemove = false
          )
        )
        Unit
      }
      16 -> {
        val deletionHandlersHolder = receiver as CancelSubscriptionFlow
        (deletionHandlersHolder.accountRepository as AccountRepository).fetchAccountInfo()
        Unit
      }
      17 -> {
        val coordinator = receiver as AnnotationBlockCoordinator
        (coordinator.accountRepository as AccountRepository).getLifecycleEvent().firstOrNull()
      }
      18 -> {
        val caseExecutorHolderAlt = receiver as CaseImpl

        (caseExecutorHolderAlt.progressSource as ProgressFlowSource).observe().firstOrNull()?.value
      }
      // If the first three lookups all give null, the last step waits for a non-null progress
      // item, and first() throws NoSuchElementException if the flow completes without one.
      19 -> {
        val caseExecutorHolderAlt = receiver as CaseImpl

        val accountRepo = caseExecutorHolderAlt.accountRepository as AccountRepository
        val progressSource = caseExecutorHolderAlt.progressSource as ProgressFlowSource
        // Tries each source in turn and finally waits for the first non-null progress value.
        progressSource.observe().firstOrNull()?.value
          ?: accountRepo.observeAccount().firstOrNull()?.id
          ?: accountRepo.getAccountInfo()?.id
          ?: progressSource.observe().filterNotNull().first().value
      }
      21 -> {
        val progressConfigHolder = receiver as ProgressConfig
        // The progress task is always built with index 0.
        runTask(ProgressTask(progressConfigHolder, 0))
        Unit
      }
      23 -> {
        // The cancel action runs only after a 500 ms delay.
        delay(500L)
        (receiver as CancelAction).invoke()
        Unit
      }
      24 -> {
        val deepLinkHolder = receiver as DeepLinkViewModel
        deepLinkHolder.analytics.track(AnalyticsEvent.CTA_CLICKED)

        // The click is tracked before navigating, and the deep link is whatever the current state
        // holds at that moment.
        deepLinkHolder.caseToNavigateDeepLink.run(NavigateDeeplink(deepLinkHolder.currentState().deepLink))
        Unit
      }
      25 -> {
        val rateCounterHolder = receiver as RateCounterHolder
        // The three counters start at zero and are shared by every event passed to onEvent, and
        // collect returns only when the event flow completes.
        val firstCounter = MatchCounter(0)
        val secondCounter = MatchCounter(0)
        val thirdCounter = MatchCounter(0)
        (rateCounterHolder.eventSource as FontRequestDispatcher).events.collect {
          rateCounterHolder.onEvent(it, firstCounter, secondCounter, thirdCounter)
        }
      }
      28 -> {
        val holderEz = receiver as AnnotationSaveAction
        // A result that is not a DictionaryResult, or any null along the chain, leaves the state
        // and history unchanged.
        val definition = (holderEz.caseToViewFullDictionary.run(ViewFullDictionary) as? DictionaryResult)
          ?.result?.definition?.value
        if (definition != null) {
          val displayDefinition = DisplayDefinition(definition)
          holderEz.state.set(displayDefinition)
          // The same definition object becomes the current state first and is then pushed onto the
          // history.
          holderEz.history.push(displayDefinition)
        }
        Unit
      }
      else -> {
        // submit(...).await() suspends until the navigation result is ready, not just until the
        // request is queued.
        val discardReviewHolder = receiver as DiscardReviewConfirmationDialogPresenter
        discardReviewHolder.caseToNavigateSimpleDestination.submit(ReturnBackUpSiteMap(null)).await()
        Unit
      }
    }
  }
}
