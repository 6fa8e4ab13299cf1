/*
 * Implements one callback type whose integer kind selects among unrelated handlers. These forward
 * account flow events, set up an animated intro page once, hide list item views, show or hide and
 * page onboarding screens, post collection delete outcomes on the default EventBus, and fill a
 * component catalog list. Each instance pairs a kind with one captured target that the chosen
 * branch casts to the type it needs, while the invoke argument carries per-call data. A target or
 * input of the wrong type fails with a ClassCastException when the branch runs.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.lifecycleScope

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.fullstory.FS
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.ui.article_list_item.ArticleListItemView
import com.solvirel.app.ui.article_list_item.ArticleMetadataView
import com.solvirel.presentation.account.onboarding.AnimatedIntroFragment
import com.solvirel.presentation.account.onboarding.BenefitFragment
import com.solvirel.presentation.account.onboarding.BenefitsFragment

import component.Button
import component.SolvirelImageView

/**
 * Shared single-argument callback; [kind] selects which behaviour runs against the captured [target].
 */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {
    /**
     * Most branches return Unit, kind 24 and unlisted kinds return null, and kind 3 returns
     * whatever AccountFlowActivity.handleFlowEvent returns.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // The cast to a non-null FlowEvent means a null input throws before the activity is
            // reached.
            3 -> return AccountFlowActivity.handleFlowEvent(target as AccountFlowActivity, input as FlowEvent)
            // Kind 4 (a Compose modifier node's event callback, built only by the kept-out library
            // copy SourceElement) moved word for word to ActionLambdaLibraryCases.
            6 -> {
                val fragment = target as AnimatedIntroFragment
                // The nullable cast lets null through, but only an IntroAnimatedPage reaches the
                // setup; null or any other BenefitPageBase returns Unit and changes nothing.
                val state = input as BenefitPageBase?
                val page: IntroAnimatedPage? = if (state is IntroAnimatedPage) state else null
                val result: Unit
                if (page == null) {
                    result = Unit
                } else if (fragment.isReady) {
                    result = Unit
                } else {
                    // The flag is set before any view work, so a call that reaches this branch
                    // again after a failure part-way through still skips the setup.
                    fragment.isReady = true
                    ((fragment.binding!!.content as IntroContentBinding).textContainer as LinearLayout).setTranslationY(300.0f)
                    ((fragment.binding!!.content as IntroContentBinding).textContainer as LinearLayout).setAlpha(0.0f)
                    // The text container was just moved down by 300 and made fully transparent
                    // before the page text and button are filled in.
                    val button = (fragment.binding!!.content as IntroContentBinding).actionButton as Button
                    button.setText(page.primaryButtonText)
                    // The listener captures both the fragment and this page, so the button acts on
                    // the page that was shown when setup ran.
                    button.setOnClickListener(ClickListenerLambda(3, fragment, page))
                    ((fragment.binding!!.content as IntroContentBinding).titleView as TextView).setText(page.title)
                    ((fragment.binding!!.content as IntroContentBinding).descriptionView as TextView).setText(page.subtitle)
                    // The background image comes from a fixed resource id, not from the page.
                    FS.Resources_setImageResource(
                        (fragment.binding!!.content as IntroContentBinding).backgroundImage as ImageView, 2131231009)
                    // The foreground image reads page.animations[1], so the list needs at least
                    // two entries and that element must be a Number.
                    FS.Resources_setImageResource(
                        (fragment.binding!!.content as IntroContentBinding).foregroundImage as ImageView,
                        (page.animations[1] as Number).toInt())
                    val animationView = (fragment.binding!!.content as IntroContentBinding).animationView as LottieAnimationView
                    // The animator listener is attached before the coroutine is launched.
                    val listener = AnimatorListenerLambda(0, fragment)
                    animationView.addAnimatorListener(listener)
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // Launching in the view lifecycle's scope ties the block to the fragment's
                    // view, and the scope cancels it when that lifecycle is destroyed.
                    CoroutineLauncher.launch(
                        viewLifecycleOwner.lifecycleScope, null, null, SuspendBlock(fragment, page, null, 9), 3)
                    result = Unit
                }
                return result
            }
            // Kinds 10 and 11 ignore the input and only hide one view of the captured item.
            10 -> {
                (target as ArticleListItemView).imageView.setVisibility(View.GONE)
                return Unit
            }
            11 -> {
                (target as ArticleMetadataView).publisherIcon.setVisibility(View.GONE)
                return Unit
            }
            // The input must be a non-null Boolean: true shows the back button and false hides it.
            19 -> {
                val fragment = target as BenefitFragment
                val visible = input as Boolean
                val image = fragment.binding!!.backButton as SolvirelImageView
                ViewUtils2.setVisible(image, visible)
                return Unit
            }
            20 -> {
                val fragment = target as BenefitsFragment
                // The pager jumps to the page's zero-based index with smooth scrolling on.
                val page = input as BenefitPageBase
                (fragment.binding!!.viewPager as ViewPager2).setCurrentItem(page.pageIndexZeroBased, true)
                return Unit
            }
            24 -> {
                val collection = target as CollectionLegacy
                // Any input other than OperationResult.SUCCESS posts a FAILED event, including
                // null and values of other types.
                if (input is OperationResult && input.isSuccessful()) {
                    val dispatcher = org.greenrobot.eventbus.EventBus.getDefault()
                    // Both events carry the collection's serverId, so subscribers can match the
                    // outcome to the collection.
                    dispatcher.post(CollectionEvent(collection.serverId, ChangeType.DELETE, null))
                } else {
                    val dispatcher = org.greenrobot.eventbus.EventBus.getDefault()
                    dispatcher.post(CollectionEvent(collection.serverId, ChangeType.FAILED, null))
                }
                return null
            }
            26 -> {
                // Kind 26 fills a lazy list scope, adding one item per catalog screen in display
                // order.
                val host = target as BottomSheetController
                val catalog = input as LazyListScope
                // The string keys must stay unique within this list, because Compose rejects a key
                // used twice in one lazy list.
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
                // Only this entry builds its content per call, because it needs the captured host,
                // while the others reuse shared CatalogScreens content.
                catalog.item("bottomsheet", content = { ComponentGallery.BottomSheetButtonsPreview(host) })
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
            // The kinds no file builds are kept in ActionLambdaUnbuiltCases; any other
            // kind reports unreachable code.
            else -> {
                // After the unreachable report, null is returned for the unknown kind.
                ErrorReporter.unreachable()
                return null
            }
        }
    }
}

/** Whether an operation ended in SUCCESS (ActionLambda kind 24). */
private fun OperationResult.isSuccessful(): Boolean = this == OperationResult.SUCCESS
