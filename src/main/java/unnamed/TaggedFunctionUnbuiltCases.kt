/*
 * Routes one incoming value to a handler chosen by the integer type fixed at construction, with
 * target as the object that handler works on. Each call casts target and value to the types its
 * case expects, so a type paired with the wrong target or value fails with a cast exception
 * instead of doing nothing. Most cases run for their effects and return Unit. Types 4 and 15
 * return a newly built view model, and 0, 19 and the else branch return whatever the forwarded
 * call returns. Every type not matched, including gaps such as 1, 11 or 18, falls to the else
 * branch.
 */
package unnamed

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.compose.ui.graphics.painter.Painter
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.account.WebViewOnboardingFragment
import com.solvirel.app.account.ZendeskWebViewFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.UnderlinedTextView
import com.solvirel.presentation.account.SubscribeModalFragment
import com.solvirel.presentation.account.onboarding.UnlimitedAnimatedFragment
import com.solvirel.presentation.audio.player.screen.ShareCardFragment
import component.Button
import component.SolvirelImageView
import component.TextView

/**
 * Twin kept out of the build: the types of TaggedFunction.invoke() that no
 * file builds, moved here word for word from unnamed/TaggedFunction.kt, which keeps the types the
 * tree builds (2; 17 moved here, built only by CaseDispatchFunction0's unbuilt else branch): 0 (ShareCardFragment's effect handler; the fragment now passes its own
 * lambda), 4 and 15 (view-model factories), 5 (SubscribeModalFragment's view-state renderer, which
 * the fragment no longer observes), 7 (CancellableJob delivery), 8 and 9 (draw lambdas),
 * 10, 14 (ThemedCarouselViewModel's auto-clicked chips), 16 (UnlimitedAnimatedFragment's animation
 * visibility), 19 (WebViewOnboardingFragment's URL change; built only by the kept-out DataStore copy
 * PreferenceDataStoreDelegateKt, which means another function) and the else branch (ZendeskWebViewFragment's
 * URL change).
 */
class TaggedFunctionUnbuiltCases(
    @JvmField val type: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    /**
     * Needed because some casts name generic types, such as List<String>, CancellableJob<Any?> and
     * the function type in type 10, whose type arguments cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each type appears once, so the order of the branches does not change the result; 17
        // written after 19 behaves the same as if it came before.
        return when (type) {
            // The value is cast to a nullable effect, so a null effect is passed on to the handler
            // instead of failing here.
            0 -> ShareCardFragment.onEffect(target as ShareCardFragment, value as ShareCardEffect?)

            4 -> {
                val source = target as ViewStateWrapperSource
                // The cast throws unless the argument is a non-null CreationExtras; the result is
                // built from the source alone.
                value as CreationExtras

                // A new wrapper around the source's current state is made on each call, so two
                // calls give two distinct instances.
                ViewStateWrapper(source.state)
            }

            5 -> {
                val fragment = target as SubscribeModalFragment

                val state =
                    value as SubscribeModalViewState

                // Read once and used twice: it hides the badge below and selects the block that
                // swaps in the UGC value props.
                val isUgc = state.isUgcOnly
                with(fragment.binding) {
                    // The root is made visible on every render, whatever the state holds.
                    ViewUtils.setVisible(rootLayout as ConstraintLayout, true)
                    val badge = logo as SolvirelImageView
                    // This one flag drives the value-prop divider, the email icon and the reminder
                    // text together.
                    val showReminderText =
                        state.shouldShowReminderPropText
                    // The badge is shown exactly when the state is not UGC-only.
                    ViewUtils.setVisible(badge, !isUgc)
                    (titleText as TextView).text = state.titleText
                    ViewUtils.setVisible(titleText as TextView, state.shouldShowTitle)
                    (subtitleText as TextView).text =
                        state.subtitleText
                    (subscribeFooterDetails as TextView).text = state.footerSpannable
                    (subscribeMembershipDetails as TextView).text =
                        state.membershipDetailsText
                    // The visibility of these three views comes from three separate flags in the
                    // state.
                    ViewUtils.setVisible(subscribeMembershipDetails as TextView, state.shouldShowMembershipDetails)
                    ViewUtils.setVisible(underlinedTitleText as UnderlinedTextView, state.shouldShowUnderlinedTextViewTitle)
                    ViewUtils.setVisible(highlightedTitleText as TextView, state.shouldShowHighlightedTitle)
                    (highlightedTitleText as TextView).text =
                        state.highlightedTitleSpannable

                    // The divider and email icon use showReminderText, and the reminder text reads
                    // the same flag from the state again, so all three always agree.
                    ViewUtils.setVisible((includeValueProps as ValuePropsBinding).valuePropDivider as View, showReminderText)
                    ViewUtils.setVisible((includeValueProps as ValuePropsBinding).emailIcon as SolvirelImageView, showReminderText)
                    ViewUtils.setVisible((includeValueProps as ValuePropsBinding).reminderValuePropText as TextView, state.shouldShowReminderPropText)
                    (submitButton as Button).text =
                        state.buttonCtaText
                    (subscribeFooterDetails as TextView).setOnClickListener(
                        SolvirelClickListener(
                            fragment, 0
                        )
                    )
                    (submitButton as Button).setOnClickListener(
                        SolvirelClickListener(
                            fragment, 1
                        )
                    )
                    (maybeLaterButton as Button).setOnClickListener(
                        SolvirelClickListener(
                            fragment, 2
                        )
                    )
                    // Before this, new click listeners are attached on every render, all holding
                    // the fragment and told apart by the indexes 0, 1 and 2 for the footer
                    // details, the submit button and the maybe-later button. For UGC-only states
                    // the three value-prop icons become check_24, their texts become the three
                    // UgcValueProp strings, and the value-prop title and the logo get visibility
                    // 8, which is View.GONE.
                    if (isUgc) {
                        val res = fragment.resources
                        ResourceCache.typedValue
                        ((includeValueProps as ValuePropsBinding).valuePropIcon1 as SolvirelImageView).setImageDrawable(
                            res.getDrawable(
                                R.drawable.check_24,
                                null
                            )
                        )
                        ((includeValueProps as ValuePropsBinding).valuePropIcon2 as SolvirelImageView).setImageDrawable(
                            fragment.resources.getDrawable(
                                R.drawable.check_24,
                                null
                            )
                        )
                        ((includeValueProps as ValuePropsBinding).valuePropIcon3 as SolvirelImageView).setImageDrawable(
                            fragment.resources.getDrawable(
                                R.drawable.check_24,
                                null
                            )
                        )
                        ((includeValueProps as ValuePropsBinding).valuePropText1 as TextView).text =
                            fragment.resources.getString(R.string.UgcValueProp1)
                        ((includeValueProps as ValuePropsBinding).valuePropText2 as TextView).text =
                            fragment.resources.getString(R.string.UgcValueProp2)
                        ((includeValueProps as ValuePropsBinding).valuePropText3 as TextView).text =
                            fragment.resources.getString(R.string.UgcValueProp3)
                        ((includeValueProps as ValuePropsBinding).valuePropTitleText as TextView).visibility =
                            8
                        (logo as SolvirelImageView).visibility =
                            8
                    }
                }
                // Type 5 runs for its effect on the binding, so Unit is returned.
                Unit
            }

            // Hands the value, which may be null, to the job's deliver and returns Unit.
            7 -> {
                (target as CancellableJob<Any?>).deliver(value)
                Unit
            }

            8 -> {
                val colors = target as LocalColors

                val drawScope =
                    value as DrawScope

                // Draws a filled circle in the accent colour at 14% alpha, centred in the draw
                // area by drawCircle's default, with a diameter of 40dp: at a density of 2.0 that
                // is 80px, so the radius is 40px.
                drawScope.drawCircle(
                    colors.accentColor.copy(alpha = 0.14f),
                    with(drawScope) { 40.dp.toPx() } / 2.0f
                )
                Unit
            }

            9 -> {
                val drawable = target as Drawable

                val drawScope =
                    value as DrawScope

                val canvas = drawScope.drawContext.canvas
                // Bounds are reset on each draw to the current size, truncated to whole pixels, so
                // a 120.7 by 48.3 area gives bounds of 120 by 48 and the drawable follows size
                // changes.
                drawable.setBounds(0, 0, drawScope.size.width.toInt(), drawScope.size.height.toInt())
                // The Compose canvas is unwrapped to the platform canvas because Drawable.draw
                // takes an android.graphics.Canvas.
                drawable.draw(canvas.nativeCanvas)
                Unit
            }

            10 -> {
                // The value must be a one-argument function; it is called with the holder and its
                // own result is dropped.
                val holder = target as DualStateHolder
                (value as (Any?) -> Any?).invoke(holder)
                Unit
            }




            14 -> {
                val viewModel = target as ThemedCarouselViewModel

                val list = value as List<String>
                // Converting to a set drops order and duplicates, so ["a", "b", "a"] and ["b",
                // "a"] both give {a, b} and count as the same chips.
                val autoClickedSet = list.toSet()

                if (viewModel.autoClickedChips != autoClickedSet &&
                    autoClickedSet.isNotEmpty()
                ) {
                    // The task is launched only when the set is non-empty and differs from the
                    // stored one. An empty list leaves the old set in place, and the same chips
                    // sent again launch nothing.
                    viewModel.autoClickedChips = autoClickedSet
                    CoroutineLauncher.launch(
                        ViewModelScopes.getViewModelScope(viewModel),
                        null,
                        null,
                        CarouselChipsTask(viewModel, null),
                        3
                    )
                }
                Unit
            }

            15 -> {
                val provider = target as ModuleViewProvider

                // As in type 4, the cast checks the extras, while the view model is built from the
                // provider's dependencies alone, a new one on each call.
                value as CreationExtras

                ThemedCarouselViewModel(provider.dependencies)
            }

            16 -> {
                val fragment = target as UnlimitedAnimatedFragment

                val isVisible =
                    value as Boolean

                // The binding is asserted non-null, so a call while the fragment has no binding
                // throws NullPointerException.
                val binding = fragment.binding!!
                val animationView = binding.animationView as SolvirelImageView
                ViewUtils.setVisible(animationView, isVisible)
                Unit
            }

            // Forwards the URL, which may be null, with the web client as receiver and returns the
            // handler's result.
            19 -> WebViewOnboardingFragment.onUrlChanged(target as OnboardingWebClient, value as String?)


            17 -> {
                val repository = target as AccountMembershipRepository

                // The cached data may be null and is passed into the task unchanged; the task runs
                // on the repository's own scope, not the caller's.
                val cachedData =
                    value as OptionalValue?

                CoroutineLauncher.launch(
                    repository.scope,
                    null,
                    null,
                    SuspendTask(repository, cachedData, null, 5),
                    3
                )
                Unit
            }


            else -> ZendeskWebViewFragment.onUrlChanged(target as ZendeskWebViewFragment, value as String?)
        }
    }
}
