/*
 * Runs one task, chosen by taskIndex, against a receiver whose type depends on that task:
 * crosslink or account-upsell navigation, closing a dialog, the onboarding intro animation,
 * restoring a deleted note highlight, toggling a bookmark, clearing collections, or collecting a
 * delete-account or device-state flow. The coroutine entry point invoke(scope) forwards to the
 * no-argument invoke, which casts receiver and does the work in the calling coroutine.
 */
package unnamed

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import com.solvirel.app.bookpage.actions.BrandCrosslinkAction
import com.solvirel.app.bookpage.actions.DownloadAction
import com.solvirel.app.bookpage.actions.SubscribeAction
import com.solvirel.domain.entities.NavigationDestinations.BookPage
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import com.solvirel.presentationia.dialogs.AlertDialogPresenter
import com.solvirel.presentation.account.onboarding.AnimatedIntroFragment
import com.solvirel.presentationia.dialogs.reader.AnnotationDeletedMessagePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs one of several suspend tasks, picked by [taskIndex], against [receiver]; launched as a
 * block it runs the task once and drops its result.
 */
class SuspendTaskLambda2(
  val receiver: Any?,
  val taskIndex: Int,
) : suspend (CoroutineScope) -> Unit {
  /**
   * The scope is never read, so delay and the flow collection below suspend the coroutine that
   * launched this block and are cancelled along with it.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    invoke()
  }

  /**
   * Picks one branch by taskIndex and casts receiver to the type that branch expects, so a
   * mismatched receiver throws ClassCastException. The kinds no file builds are kept in
   * SuspendTaskLambda2UnbuiltCases; any other index reports unreachable code. The
   * branches here return Unit.
   */
  suspend operator fun invoke(): Any? {
    return when (taskIndex) {
      0 -> {
        val thisAction = receiver as BrandCrosslinkAction
        thisAction.caseToNavigateRemoteDestination.run(
          InputKey(
            // Values given in the order of IntentNavDestination.BookPage (referrer, docId,
            // pageNumber, isDirectReading, isFromReader), named for this destination's order.
            BookPage(
              referrer = "crosslink_book_page",
              docId = thisAction.document.serverId,
              pageNumber = -1,
              isDirectReading = true,
              isFromReader = false
            ),
            NavigationTarget3.BOOK_PAGE
          )
        )
        Unit
      }
      1 -> {
        val thisFuncAction = receiver as DownloadAction
        // The download branch passes AccountFlowAction.DOWNLOAD as the access action, whereas the
        // subscribe branch builds the same input with accessAction = null.
        thisFuncAction.caseToNavigateToAccountUpsell.run(
          AccountUpsellInput(
            thisFuncAction.document.serverId,
            AppScreen.BOOKPAGE,
            AccountFlowAction.DOWNLOAD
          )
        )
        Unit
      }
      2 -> {
        val subAction = receiver as SubscribeAction
        subAction.caseToNavigateToAccountUpsell.run(
          AccountUpsellInput(
            documentId = subAction.document.serverId,
            appScreen = AppScreen.BOOKPAGE,
            accessAction = null
          )
        )
        Unit
      }
      4 -> {
        val alertDialogPresenterHolder = receiver as AlertDialogPresenter

        // A null arguments bundle, a missing key or any unlisted value leaves through the early
        // return without navigating; for example "BACK_IN_HISTORY" maps to ReturnBackInHistory.
        val destination = when (alertDialogPresenterHolder.arguments?.getString("dialog_close_behavior")) {
          "BACK_UP_SITE_MAP" -> ReturnBackUpSiteMap(null)
          "BACK_IN_HISTORY" -> ReturnBackInHistory
          else -> return Unit
        }
        // The destination is handed over together with Dispatchers.Main.
        alertDialogPresenterHolder.caseToNavigateSimpleDestination.runOn(destination, Dispatchers.Main)
        Unit
      }
      5 -> {
        val animatedIntroFragmentHolder = receiver as AnimatedIntroFragment
        // Suspends for 1000 ms before any view changes; if the coroutine is cancelled here,
        // nothing below runs and onboardingPlayed stays unset.
        delay(1000L)

        // With fillAfter the views keep alpha 1 once the 900 ms fade ends. One animation object is
        // started on both the title and the description.
        val fadeInTextAnimation = AlphaAnimation(0f, 1f)
        fadeInTextAnimation.duration = 900L
        fadeInTextAnimation.fillAfter = true

        // Each binding!! throws NullPointerException if binding is null when the delay resumes.
        animatedIntroFragmentHolder.binding!!.content.titleView.startAnimation(fadeInTextAnimation)
        animatedIntroFragmentHolder.binding!!.content.descriptionView.startAnimation(fadeInTextAnimation)
        animatedIntroFragmentHolder.binding!!.content.titleView.visibility = View.VISIBLE
        animatedIntroFragmentHolder.binding!!.content.descriptionView.visibility = View.VISIBLE

        // The foreground image gets its own animation object, with the same 0 to 1 alpha fade over
        // 900 ms.
        val fadeInPlusAnimation = AlphaAnimation(0f, 1f)
        fadeInPlusAnimation.duration = 900L
        fadeInPlusAnimation.fillAfter = true
        animatedIntroFragmentHolder.binding!!.content.foregroundImage.startAnimation(fadeInPlusAnimation)
        animatedIntroFragmentHolder.binding!!.content.foregroundImage.visibility = View.VISIBLE

        // Unlike the views above, textContainer uses a property animator that slides translationY
        // to 0 and alpha to 1, also over 900 ms, so all of these fades run together.
        animatedIntroFragmentHolder.binding!!.content.textContainer.animate().translationY(0f).alpha(1f)
          .setDuration(900L).start()
        animatedIntroFragmentHolder.binding!!.content.overlay.startAnimation(
          AnimationUtils.loadAnimation(
            animatedIntroFragmentHolder.requireContext(),
            com.solvirel.app.reader0.R.anim.onboarding_overlay_fade_in
          )
        )
        animatedIntroFragmentHolder.binding!!.content.overlay.visibility = View.VISIBLE
        // animationView is hidden while the static intro content fades in.
        animatedIntroFragmentHolder.binding!!.content.animationView.visibility = View.GONE
        // Set only after every animation above has been started.
        animatedIntroFragmentHolder.viewModel.onboardingPlayed.set(true)
        Unit
      }
      6 -> {
        val restoreNoteHighlightContext = receiver as AnnotationDeletedMessagePresenter

        restoreNoteHighlightContext.restoreDeletedNoteHighlight.run(Unit)
        Unit
      }
      14 -> {
        val bookmarkHandlerHolder = receiver as ViewPresenter

        // Removes the bookmark when the page is already bookmarked and saves one otherwise, so
        // repeated runs alternate between the two cases.
        if (bookmarkHandlerHolder.isBookmarked) {
          bookmarkHandlerHolder.removeBookmarkCase.run(DeleteBookmarkOnCurrentPage)
        } else bookmarkHandlerHolder.saveBookmarkCase.run(SaveBookmark)
        Unit
      }
      20 -> {
        val collectionHolder = receiver as CollectionRepository
        collectionHolder.store.removeAllCollections()
        Unit
      }
      26 -> {
        val accountStateAlt = receiver as DeleteAccountViewModel
        (accountStateAlt.caseToDeleteAccount.run(Unit) as Flow<DeleteAccountResult>).collect {
          accountStateAlt.onDeleteAccountResult(it)
        }
        Unit
      }
      27 -> {
        val deviceThinningHolder = receiver as DeviceMonitor
        // With collectLatest, a newer update cancels the handling still running for the previous
        // one. Each new state replaces lastState and drops the JSON cached for the old one.
        deviceThinningHolder.stateFlow.collectLatest {
          // An element that is not a DeviceStatus throws ClassCastException and ends the
          // collection. Like the branch above, this one reaches Unit only when the flow completes.
          deviceThinningHolder.lastState = it as DeviceStatus
          deviceThinningHolder.cachedJson = null
        }
        Unit
      }
      else -> ErrorReporter.unreachable()
    }
  }
}
