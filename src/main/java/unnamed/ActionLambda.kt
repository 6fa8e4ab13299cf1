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
import com.solvirel.app.account.AccountFlowActivity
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
 * Shared single-argument callback; [kind] selects which behaviour runs against the captured [target].
 */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Each kind assumes a specific type for target and input. A mismatched pair throws
        // ClassCastException at the first cast.
        when (kind) {
            3 -> return AccountFlowActivity.handleFlowEvent(target as AccountFlowActivity, input as FlowEvent)
            4 -> {
                val node = target as EventNode
                val event = input as NodeEvent
                node.onEvent.invoke(event, NodeLocals.currentValueOf(node, LocalKeys.eventKey))
                return Unit
            }
            6 -> {
                val fragment = target as AnimatedIntroFragment
                val state = input as BenefitPageBase?
                // States that are not pages are ignored, and animationStarted makes the setup
                // below run at most once per fragment.
                val page: IntroAnimatedPage? = if (state is IntroAnimatedPage) state else null
                val result: Unit
                if (page == null) {
                    result = Unit
                } else if (fragment.animationStarted) {
                    result = Unit
                } else {
                    fragment.animationStarted = true
                    ((fragment.binding!!.content as IntroContentBinding).textContainer as LinearLayout).setTranslationY(300.0f)
                    ((fragment.binding!!.content as IntroContentBinding).textContainer as LinearLayout).setAlpha(0.0f)
                    val button = (fragment.binding!!.content as IntroContentBinding).actionButton as Button
                    button.setText(page.primaryButtonText)
                    button.setOnClickListener(ClickListenerLambda(3, fragment, page))
                    ((fragment.binding!!.content as IntroContentBinding).titleView as TextView).setText(page.title)
                    ((fragment.binding!!.content as IntroContentBinding).descriptionView as TextView).setText(page.subtitle)
                    FS.Resources_setImageResource(
                        (fragment.binding!!.content as IntroContentBinding).backgroundImage as ImageView, 2131231009)
                    FS.Resources_setImageResource(
                        (fragment.binding!!.content as IntroContentBinding).foregroundImage as ImageView,
                        (page.animations[1] as Number).toInt())
                    val animationView = (fragment.binding!!.content as IntroContentBinding).animationView as LottieAnimationView
                    val listener = AnimatorListenerLambda(0, fragment)
                    animationView.addAnimatorListener(listener)
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // The coroutine is bound to the view lifecycle scope, so it ends when the view
                    // is destroyed.
                    CoroutineLauncher.launch(
                        ShapeOutline.scopeOf(viewLifecycleOwner), null, null, SuspendBlock(fragment, page, null, 9), 3)
                    result = Unit
                }
                return result
            }
            7 -> {
                val easing = target as EasingCurve
                val config = input as KeyframesConfig
                // The value rises from 0 to 1 by 300 ms, holds until 1200 ms, and returns to 0 at
                // 1500 ms, which matches durationMillis. Every segment uses the same easing.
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
            10 -> {
                (target as ArticleListItemView).thumbnailView.setVisibility(8)
                return Unit
            }
            11 -> {
                (target as ArticleMetadataView).iconView.setVisibility(8)
                return Unit
            }
            12 -> {
                val viewModel = target as CollectionViewModel
                val result = input as ItemsResult
                val nextPage = result.nextPage
                // A non-null nextPage posts a follow-up task and marks a load as pending.
                // Otherwise the mapped items replace the state and its second field is set to
                // null.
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
                        val items = viewModel.mapItems(result.items)
                    } while (!flow.compareAndSet(current, ItemsState(items, null)))
                }
                // These three blocks are launched after every result, on either branch.
                ViewModelTasks.launch(viewModel, null, null, null, null, null, ViewModelBlock(viewModel, null, 6), 31)
                ViewModelTasks.launch(viewModel, null, null, null, null, null, ViewModelBlock(viewModel, null, 4), 31)
                ViewModelTasks.launch(viewModel, null, null, null, null, null, ViewModelBlock(viewModel, null, 5), 31)
                return Unit
            }
            13 -> {
                val service = target as AudioPlaybackService
                val playerThread = service.playerThread
                // The player thread is quit only if it exists, but the cleanup scope is cancelled
                // every time.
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
                    // The mapping depends on the declaration order of DismissEvent. An unknown
                    // ordinal returns null without calling onDismiss, while a null event passes a
                    // null reason.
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
            // These kinds return new lambdas that share the same target. They are not invoked
            // here.
            17 -> return IndexedLambda(3, target)
            18 -> return IndexedLambda(4, target)
            19 -> {
                val fragment = target as BenefitFragment
                val visible = input as Boolean
                val image = fragment.binding!!.backButton as SolvirelImageView
                ViewUtils2.setVisible(image, visible)
                return Unit
            }
            20 -> {
                val fragment = target as BenefitsFragment
                val page = input as BenefitPageBase
                (fragment.binding!!.viewPager as ViewPager2).setCurrentItem(page.pageIndexZeroBased, true)
                return Unit
            }
            21 -> {
                val holder = target as SaveCaseHolder
                val isSavedCase = holder.isSavedCase
                val saveCase = holder.saveCase
                return SaveViewModel(isSavedCase, saveCase)
            }
            // Kind 22 (Compose foundation border drawing) was moved to the library twin
            // ActionLambdaLibraryCases.kt (decision 16).
            23 -> {
                val state = target as EventState
                // The result is true only for a MATCH that has not yet been handled.
                return (input as EventKind) == EventKind.MATCH && !state.handled
            }
            24 -> {
                val collection = target as CollectionLegacy
                if ((input as OperationResult).isSuccessful()) {
                    val dispatcher = org.greenrobot.eventbus.EventBus.getDefault()
                    dispatcher.post(CollectionEvent(collection.serverId, ChangeType.FAILED, null))
                } else {
                    val dispatcher = org.greenrobot.eventbus.EventBus.getDefault()
                    dispatcher.post(CollectionEvent(collection.serverId, ChangeType.FAILED, null))
                }
                return null
            }
            25 -> {
                val activity = (target as ContextHolder).context as Context
                if (activity is FragmentActivity) {
                    // Showing a dialog after the state is saved would fail when the fragment
                    // transaction commits, so in that case the error is not shown.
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
            26 -> {
                val host = target as CatalogHost
                val catalog = input as LazyListScope
                catalog.item("typography", content = CatalogScreens.typography)
                catalog.item("shapes", content = CatalogScreens.shapes)
                catalog.item("icon", content = CatalogScreens.icon)
                catalog.item("chip", content = CatalogScreens.chip)
                catalog.item("filledbutton", content = CatalogScreens.filledButton)
                catalog.item("filterbutton", content = CatalogScreens.filterButton)
                catalog.item("outlinebutton", content = CatalogScreens.outlineButton)
                catalog.item("promobutton", content = CatalogScreens.promoButton)
                catalog.item("textbutton", content = CatalogScreens.textButton)
                catalog.item("dropdownbutton", content = CatalogScreens.dropdownButton)
                catalog.item("snackbar", content = CatalogScreens.snackbar)
                catalog.item("radiobutton", content = CatalogScreens.radioButton)
                catalog.item("checkbox", content = CatalogScreens.checkbox)
                catalog.item("slider", content = CatalogScreens.slider)
                catalog.item("timeInput", content = CatalogScreens.timeInput)
                catalog.item("listitem", content = CatalogScreens.listItem)
                // This entry is built per call because it captures host. The other entries are
                // shared values.
                catalog.item("bottomsheet",
                    content = composableLambdaInstance(964735243, true, CatalogItemLambda(host, 2)))
                catalog.item("switch", content = CatalogScreens.switchScreen)
                catalog.item("progressIndicator", content = CatalogScreens.progressIndicator)
                catalog.item("menu", content = CatalogScreens.menu)
                catalog.item("tab", content = CatalogScreens.tab)
                catalog.item("segmentedbutton", content = CatalogScreens.segmentedButton)
                catalog.item("dialog", content = CatalogScreens.dialog)
                catalog.item("topappbar", content = CatalogScreens.topAppBar)
                catalog.item("dividers", content = CatalogScreens.dividers)
                return Unit
            }
            27 -> return DependentViewModel(target as ViewModelDependency)
            28 -> {
                val host: FragmentHost = target as CollectionHost
                val collection = input as CollectionLegacy
                val activity = host.fragment.activity
                // Without an attached activity, navigation is skipped and nothing is reported.
                if (activity != null) {
                    val destination = CollectionTarget.forId(collection.serverId)
                    val builder = CollectionScreenBuilder(activity, destination)
                    builder.collection = collection
                    Navigation.open(activity, builder.build())
                }
                return Unit
            }
            else -> {
                // Every kind outside 0 to 28 lands here, so target must then be a SourceProvider
                // or the cast throws.
                return SourceListViewModel((target as SourceProvider).source)
            }
        }
    }
}
