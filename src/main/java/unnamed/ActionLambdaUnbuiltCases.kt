/*
 * Dispatches on kind, casting target and input for each case and either performing a side effect
 * or returning a new object such as a view model, a lambda or a Boolean. Side-effect cases update
 * a view model's state, stop audio playback resources, report a dismissal, show an error dialog or
 * open a collection screen. Each case works only on its own target, so no state is shared between
 * kinds. Every kind not listed, including unknown values, falls to the else branch.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.fullstory.FS
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.article_list_item.ArticleListItemView
import com.solvirel.app.ui.article_list_item.ArticleMetadataView
import com.solvirel.controller.audioplayer.AudioPlaybackService
import com.solvirel.presentation.account.onboarding.AnimatedIntroFragment
import com.solvirel.presentation.account.onboarding.BenefitFragment
import com.solvirel.presentation.account.onboarding.BenefitsFragment
import com.solvirel.presentation.audio.player.AudioPlayerFragment
import com.solvirel.presentation.audio.player.screen.AudioPlaybackSpeedFragment
import com.solvirel.presentationia.messages.BasicDismissibleMessagePresenter
import component.Button
import component.SolvirelImageView

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of the
 * merged callback ActionLambda (unnamed/ActionLambda.kt) that no file builds, moved here word for
 * word: kinds 7, 8, 9, 12, 13, 14, 15, 16, 17, 18, 21, 23, 25, 27, 28 and the last (else) branch.
 * The files that construct ActionLambda build kinds 3, 4, 6, 10, 11, 19, 20, 24 and 26. A case comes
 * back when the job it holds is worked on and its constructor found (kind 3, the account flow's
 * event handler, came back to ActionLambda with AccountFlowActivity's observer of loginState).
 */
class ActionLambdaUnbuiltCases(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {
    /**
     * Each case casts with as, so passing the wrong type for a kind throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // The four at calls pair the values 0.0, 1.0, 1.0 and 0.0 with 0, 300, 1200 and 1500,
            // all within a durationMillis of 1500. Each keyframe gets the same easing.
            7 -> {
                val easing = target as EasingCurve
                val config = input as KeyframesConfig
                config.durationMillis = 1500
                val start = 0.0f
                config.at(start, 0).easing = easing
                val end = 1.0f
                config.at(end, 300).easing = easing
                config.at(end, 1200).easing = easing
                config.at(start, 1500).easing = easing
                return Unit
            }
            8 -> {
                (target as NodeCallback).invoke(input as NodeScope)
                return Unit
            }
            9 -> {
                return SourceViewModel((target as SourceHolder).source)
            }
            // A result with a next page marks a load pending and posts a task carrying that page.
            // Without one, the state is replaced by the mapped items.
            12 -> {
                val viewModel = target as CollectionViewModel
                val result = input as ItemsResult
                val nextPage = result.nextPage
                if (nextPage != null) {
                    viewModel.pendingLoad = true
                    val task = PendingTask(viewModel, result, nextPage, 3)
                    viewModel.state.post(task)
                } else {
                    val stateHolder = viewModel.state
                    val flow = stateHolder.flow as MutableFlow
                    // Retry until the state swap succeeds against the value that was read
                    do {
                        val value = flow.value
                        val current = value
                        value as ItemsState
                        // mapItems runs again on every retry. The value read is cast to
                        // ItemsState, so any other state type throws.
                        val items = viewModel.mapItems(result.items)
                    } while (!flow.compareAndSet(current, ItemsState(items, null)))
                }
                // These three launches run on both branches, after the state update or the post.
                ViewModelTasks.launch(viewModel, null, null, null, null, null, ViewModelBlock(viewModel, null, 6), 31)
                ViewModelTasks.launch(viewModel, null, null, null, null, null, ViewModelBlock(viewModel, null, 4), 31)
                ViewModelTasks.launch(viewModel, null, null, null, null, null, ViewModelBlock(viewModel, null, 5), 31)
                return Unit
            }
            // The player thread, when present, is quit first, and then the cleanup scope is
            // cancelled.
            13 -> {
                val service = target as AudioPlaybackService
                val playerThread = service.playerThread
                if (playerThread != null) {
                    Threads.quit(playerThread, "player thread")
                }
                val cleanupScope = service.cleanupScope
                Scopes.cancel(cleanupScope, null)
                return Unit
            }
            14 -> {
                return AudioPlaybackSpeedFragment.handlePlaybackEvent(
                    target as AudioPlaybackSpeedFragment, input as PlaybackSpeedEvent)
            }
            15 -> {
                return AudioPlayerFragment.handleNavigationEvent(
                    target as AudioPlayerFragment, input as PlayerNavigationEvent)
            }
            16 -> {
                val presenter: DismissibleMessagePresenter = target as BasicDismissibleMessagePresenter
                val event = input as DismissEvent?
                val reason: DismissReason?
                if (event != null) {
                    // Ordinals 0 to 4 map to the five dismiss reasons. A null event passes a null
                    // reason. Any other ordinal is reported and returns null without calling
                    // onDismiss.
                    when (event.ordinal) {
                        0 -> reason = DismissReason.ACTION_BUTTON_CLICK
                        1 -> reason = DismissReason.REPLACED_BY_NEW_MESSAGE
                        2 -> reason = DismissReason.MANUAL_DISMISS
                        3 -> reason = DismissReason.USER_SWIPE
                        4 -> reason = DismissReason.TIMEOUT
                        else -> {
                            ErrorReporter.noBranchMatched()
                            return null
                        }
                    }
                } else {
                    reason = null
                }
                presenter.onDismiss(reason)
                return Unit
            }
            // Kinds 17 and 18 do not run the target; they wrap it in a new IndexedLambda of kind 3
            // or 4.
            17 -> return IndexedLambda(3, target)
            18 -> return IndexedLambda(4, target)
            21 -> {
                val holder = target as SaveCaseHolder
                val isSavedCase = holder.isSavedCase
                val saveCase = holder.saveCase
                return SaveViewModel(isSavedCase, saveCase)
            }
            // Kind 22 (Compose foundation border drawing) was moved to the library twin
            // ActionLambdaLibraryCases.kt.
            23 -> {
                val state = target as EventState
                // The result is true only for a MATCH event on a state not yet handled.
                return (input as EventKind) == EventKind.MATCH && !state.handled
            }
            25 -> {
                val activity = (target as ContextHolder).context as Context
                if (activity is FragmentActivity) {
                    // The dialog is shown only from a FragmentActivity whose fragment state is not
                    // saved, since fragment transactions after state saving throw
                    // IllegalStateException. In every case the result is null.
                    if (!activity.supportFragmentManager.isStateSaved) {
                        Dialogs.showError(
                            R.string.collections_create_failed_title,
                            R.string.collections_create_failed,
                            activity.supportFragmentManager,
                            "CollectionServices")
                    }
                }
                return null
            }
            27 -> return DependentViewModel(target as ViewModelDependency)
            28 -> {
                val host: FragmentHost = target as CollectionHost
                val collection = input as CollectionLegacy
                val activity = host.fragment.activity
                // Navigation happens only while the fragment is attached to an activity. The
                // destination comes from the collection's serverId, and the collection itself is
                // set on the builder.
                if (activity != null) {
                    val destination = CollectionTarget.forId(collection.serverId)
                    val builder = CollectionScreenBuilder(activity, destination)
                    builder.collection = collection
                    Navigation.open(activity, builder.build())
                }
                return Unit
            }
            else -> {
                // Every kind without its own branch, including unknown values, builds a
                // SourceListViewModel from the target's source.
                return SourceListViewModel((target as SourceProvider).source)
            }
        }
    }
}
