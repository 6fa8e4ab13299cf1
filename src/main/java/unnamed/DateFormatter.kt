/*
 * A base class for view-drag callbacks and a JSON source, plus a companion of static helpers that
 * hold no shared state. The helpers cover null-safe equality, a byte range check, date text from
 * epoch seconds, calendar arithmetic, a themed Compose slider and onboarding page building.
 * createOnboardingItem picks a page from the step's runtime type and benefit ordinal. For each
 * page it asks getButtonLabel, toNextAction or toNextActionFromStep and both style-id helpers,
 * which all switch on the OnboardingAction ordinal. StyledSliderComposable keeps its own copy of
 * the value, builds colours from ThemeColorsLocal and draws StyledSliderThumb from the interaction
 * states it collects.
 */
package unnamed

import unnamed.ThemeProvider.ThemeColorsLocal
import android.content.Context
import android.view.View
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.State
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solvirel.app.reader0.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.gson.JsonObject

/**
 * Subclasses must implement capture, vertical clamping, position-change, release and JSON-source
 * methods. The other callbacks are open with empty bodies or zero results, so overriding them is
 * optional.
 */
abstract class DateFormatter {
    abstract fun tryCaptureView(pointerId: Int, view: View): Boolean
    abstract fun clampViewPositionVertical(top: Int, child: View): Int
    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)
    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)
    abstract fun getJsonSource(): JsonObject

    open fun onViewCapturedAt(capturedChild: View?, activePointerId: Int) {
    }

    open fun onViewDragStateChanged(state: Int) {
    }

    open fun getViewHorizontalDragRange(child: View): Int {
        return 0
    }

    open fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {
    }

    open fun onEdgeLocked(edgeFlags: Int) {
    }

    open fun clampViewPositionHorizontal(child: View, left: Int): Int {
        return 0
    }

    open val defaultRange: Int
        get() = 0

    companion object {
        /**
         * The same reference, including both null, gives true. Otherwise o1 must be non-null and
         * equal o2 by equals, so (null, "a") and ("a", null) both give false.
         */
        @JvmStatic
        fun equalsNullSafe(o1: Any?, o2: Any?): Boolean {
            if (o1 !== o2) {
                return o1 != null && o1 == o2
            }
            return true
        }

        /**
         * Draws a Material 3 slider themed from ThemeColorsLocal with a custom thumb;
         * onValueChange gets every change. steps counts the discrete stops between the ends, so
         * steps = 3 on 0f..1f allows 0, 0.25, 0.5, 0.75 and 1, while 0 leaves the slider
         * continuous.
         */
        @Composable
        @ExperimentalMaterial3Api
        @JvmStatic
        fun StyledSliderComposable(
            modifier: Modifier = Modifier,
            value: Float,
            enabled: Boolean = true,
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
            valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
            steps: Int = 0,
            onValueChange: (Float) -> Unit = {}
        ) {
            // Passed on as State objects and read inside StyledSliderThumb, which picks its
            // state-layer alpha from them.
            val isPressed = interactionSource.collectIsPressedAsState()
            val isHovered = interactionSource.collectIsHoveredAsState()
            val isFocused = interactionSource.collectIsFocusedAsState()
            // The slider draws this local copy rather than value. It is keyed on value, so a new
            // value from the caller (such as a reset) replaces it.
            val sliderValue = remember(value) { mutableFloatStateOf(value) }
            // Theme colours from the composition local; they fill the accent, inactive and
            // disabled slots below.
            val localColors = ThemeColorsLocal.current
            // Base for copy(), so any colour slot not overridden below keeps its Material default.
            val defaultColors = SliderDefaults.colors()
            // Chooses the accent or the disabled colour from enabled, and is remembered once per
            // enabled value.
            val activeColor = remember(enabled) {
                derivedStateOf { if (enabled) localColors.accentColor else localColors.disabledColor }
            }
            // Active parts follow the derived accent color, inactive and disabled parts the theme colors
            val sliderColors = remember(steps, enabled) {
                // activeColor is read once, when this block runs, so the colours are rebuilt only
                // when steps or enabled changes.
                val accent = activeColor.value
                defaultColors.copy(
                    thumbColor = accent,
                    activeTrackColor = accent,
                    activeTickColor = accent,
                    inactiveTrackColor = localColors.inactiveColor,
                    inactiveTickColor = localColors.inactiveColor,
                    disabledThumbColor = localColors.disabledColor,
                    disabledActiveTrackColor = localColors.disabledColor,
                    disabledActiveTickColor = localColors.disabledColor,
                    disabledInactiveTrackColor = localColors.inactiveColor,
                    disabledInactiveTickColor = localColors.inactiveColor
                )
            }
            // Updates the local copy before notifying the caller, so the thumb moves even if the
            // caller ignores the change. Keyed on onValueChange too, so the caller's latest one is
            // called.
            val onSliderValueChange = remember(sliderValue, onValueChange) {
                { newValue: Float ->
                    sliderValue.floatValue = newValue
                    onValueChange(newValue)
                }
            }
            // The track gets the same sliderColors so it matches the custom thumb, and the thumb
            // slot replaces Material's default thumb with StyledSliderThumb.
            Slider(
                value = sliderValue.floatValue,
                onValueChange = onSliderValueChange,
                modifier = modifier,
                enabled = enabled,
                colors = sliderColors,
                interactionSource = interactionSource,
                steps = steps,
                thumb = {
                    StyledSliderThumb(enabled, sliderColors, isPressed, isHovered, isFocused, localColors)
                },
                track = { sliderState ->
                    SliderDefaults.Track(sliderState = sliderState, enabled = enabled, colors = sliderColors)
                },
                valueRange = valueRange
            )
        }

        /**
         * Accepts only 0 to 255, because any higher bit or a negative sign leaves l shr 8
         * non-zero. For 300 the check fails and Guava's checkArgument throws
         * IllegalArgumentException with "out of range: 300". A passing value is cast to a signed
         * byte, so 200 becomes -56.
         */
        @JvmStatic
        fun toByteExact(l: Long): Byte {
            com.google.common.base.Preconditions.checkArgument(l shr 8 == 0L, "out of range: %s", l)
            return l.toByte()
        }

        @JvmStatic
        fun formatDateSlash(l: Long): String {
            // l is seconds since the epoch, scaled to milliseconds below, and each call builds its
            // own formatter. The default locale and time zone apply, so 0 gives 01/01/70 where the
            // zone is UTC and 12/31/69 in zones behind UTC.
            val simpleDateFormat = SimpleDateFormat("MM/dd/yy", Locale.getDefault())
            simpleDateFormat.setTimeZone(TimeZone.getDefault())
            val format: String = simpleDateFormat.format(Date(l * 1000))
            return format
        }

        @JvmStatic
        fun formatDateMonthYear(l: Long): String {
            // Same conversion as formatDateSlash, with localised month names: 0 at UTC in an
            // English locale gives Jan 01, 1970.
            val simpleDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            simpleDateFormat.setTimeZone(TimeZone.getDefault())
            val format: String = simpleDateFormat.format(Date(l * 1000))
            return format
        }

        @JvmStatic
        fun formatMonthDay(l: Long): String {
            // The day has no leading zero and there is no year: 0 at UTC in an English locale
            // gives Jan 1.
            val simpleDateFormat = SimpleDateFormat("MMM d", Locale.getDefault())
            simpleDateFormat.setTimeZone(TimeZone.getDefault())
            val format: String = simpleDateFormat.format(Date(l * 1000))
            return format
        }

        @JvmStatic
        fun getPrimaryStyleId(action: OnboardingAction, context: Context): Int {
            // Reads the ComponentButton styleable attributes from a button style resource. The
            // index given to getResourceId picks the attribute: 0 here and 1 in
            // getSecondaryStyleId.
            val attrs = R.styleable.ComponentButton
            // Depends on the declaration order of OnboardingAction, so reordering its constants
            // changes which style is picked.
            return when (action.ordinal) {
                // Ordinals 0 and 2 share the transparent white style and 1 takes the highlight
                // style; an attribute the style lacks yields 0.
                0, 2 -> context.theme.obtainStyledAttributes(
                    R.style.Component_Button_B_TransparentWhite, attrs
                ).getResourceId(0, 0)
                1 -> context.theme.obtainStyledAttributes(
                    R.style.Component_Button_A_Highlight, attrs
                ).getResourceId(0, 0)
                else -> {
                    // Any other ordinal reports through ErrorReporter.unreachable and yields 0 as
                    // the style id.
                    ErrorReporter.unreachable()
                    return 0
                }
            }
        }

        /**
         * Same style choice as getPrimaryStyleId but reads attribute index 1. createOnboardingItem
         * passes this result as the button text colour and the primary result as the background.
         */
        @JvmStatic
        fun getSecondaryStyleId(action: OnboardingAction, context: Context): Int {
            val attrs = R.styleable.ComponentButton
            return when (action.ordinal) {
                0, 2 -> context.theme.obtainStyledAttributes(
                    R.style.Component_Button_B_TransparentWhite, attrs
                ).getResourceId(1, 0)
                1 -> context.theme.obtainStyledAttributes(
                    R.style.Component_Button_A_Highlight, attrs
                ).getResourceId(1, 0)
                else -> {
                    ErrorReporter.unreachable()
                    return 0
                }
            }
        }

        @JvmStatic
        fun getButtonLabel(action: OnboardingAction, context: Context): String? {
            // Ordinals 0 and 2 get the next-page label and 1 the dismiss label, matching the
            // styles chosen for the same ordinals. Other ordinals report and return null.
            return when (action.ordinal) {
                0, 2 -> context.getString(R.string.onboarding_button_next_page)
                1 -> context.getString(R.string.onboarding_button_dismiss_onboarding_flow)
                else -> {
                    ErrorReporter.unreachable()
                    null
                }
            }
        }

        @JvmStatic
        fun toNextAction(action: OnboardingAction): OnboardingAction? {
            // Maps ordinals 0, 1 and 2 to the three constants below. Any other ordinal reports and
            // yields null, so callers receive a nullable action.
            return when (action.ordinal) {
                0 -> OnboardingAction.GO_TO_NEXT_PAGE
                1 -> OnboardingAction.DISMISS_ONBOARDING_FLOW
                2 -> OnboardingAction.EXIT_INTRO
                else -> {
                    ErrorReporter.unreachable()
                    null
                }
            }
        }

        @JvmStatic
        fun toNextActionFromStep(action: OnboardingAction): OnboardingAction? {
            return when (action.ordinal) {
                0 -> OnboardingAction.GO_TO_NEXT_PAGE
                1 -> OnboardingAction.DISMISS_ONBOARDING_FLOW
                2 -> OnboardingAction.EXIT_INTRO
                else -> {
                    ErrorReporter.unreachable()
                    null
                }
            }
        }

        /**
         * Builds the page for one onboarding step, testing the step's runtime type in order:
         * IntroPage, BenefitStep, AnimatedIntroStep, AnimatedBenefitStep. Intro pages get i
         * unchanged, but benefit pages get i minus one, so i = 3 gives a benefit page index of 2.
         * Any other step type, or a benefit ordinal with no branch, reports through
         * ErrorReporter.unreachable and returns null.
         */
        @JvmStatic
        fun createOnboardingItem(
            step: OnboardingStep2,
            context: Context,
            i: Int
        ): BenefitPageBase? {
            // Ignores the step's own data: every intro page gets toNextAction(EXIT_INTRO) and the
            // upgraded-from-legacy strings.
            if (step is IntroPage) {
                val introType = OnboardingIntroType.LIBRARY_UPGRADED
                val action = OnboardingAction.EXIT_INTRO
                return IntroStaticPage(
                    toNextAction(action),
                    context.getString(R.string.onboarding_intro_button_upgraded_from_legacy_to_v2_plan),
                    i,
                    context.getString(R.string.onboarding_intro_title_upgraded_from_legacy_to_v2_plan),
                    context.getString(R.string.onboarding_intro_subtitle_upgraded_from_legacy_to_v2_plan)
                )
            } else if (step is BenefitStep) {
                val indexInList = i - 1
                // The step's action drives the button label, next action and both style ids, so
                // benefit steps with the same action share their button look.
                val action = step.action
                // Ordinals of the benefit type: unlock premium, already read, preview, unlimited, offline
                when (step.benefitType.ordinal) {
                    // The branches differ only in title, subtitle and image resources.
                    0 -> return BenefitPage(
                        shouldShowBackButton = step.shouldShowBackButton,
                        primaryButtonAction = toNextActionFromStep(action),
                        primaryButtonText = getButtonLabel(action, context),
                        pageIndexZeroBased = indexInList,
                        title = context.getString(R.string.onboarding_benefit_unlock_premium_titles_title),
                        subtitle = context.getString(R.string.onboarding_benefit_unlock_premium_titles_subtitle),
                        imageResId = R.drawable.onboarding_benefit_unlock_premium_titles,
                        primaryButtonTextColorResId = getSecondaryStyleId(action, context),
                        primaryButtonBackgroundResId = getPrimaryStyleId(action, context)
                    )

                    1 -> return BenefitPage(
                        shouldShowBackButton = step.shouldShowBackButton,
                        primaryButtonAction = toNextActionFromStep(action),
                        primaryButtonText = getButtonLabel(action, context),
                        pageIndexZeroBased = indexInList,
                        title = context.getString(R.string.onboarding_benefit_already_read_titles_title),
                        subtitle = context.getString(R.string.onboarding_benefit_already_read_titles_subtitle),
                        imageResId = R.drawable.onboarding_benefit_already_read_titles,
                        primaryButtonTextColorResId = getSecondaryStyleId(action, context),
                        primaryButtonBackgroundResId = getPrimaryStyleId(action, context)
                    )

                    2 -> return BenefitPage(
                        shouldShowBackButton = step.shouldShowBackButton,
                        primaryButtonAction = toNextActionFromStep(action),
                        primaryButtonText = getButtonLabel(action, context),
                        pageIndexZeroBased = indexInList,
                        title = context.getString(R.string.onboarding_benefit_preview_titles_title),
                        subtitle = context.getString(R.string.onboarding_benefit_preview_titles_subtitle),
                        imageResId = R.drawable.onboarding_benefit_preview_titles,
                        primaryButtonTextColorResId = getSecondaryStyleId(action, context),
                        primaryButtonBackgroundResId = getPrimaryStyleId(action, context)
                    )

                    3 -> return BenefitPage(
                        shouldShowBackButton = step.shouldShowBackButton,
                        primaryButtonAction = toNextActionFromStep(action),
                        primaryButtonText = getButtonLabel(action, context),
                        pageIndexZeroBased = indexInList,
                        title = context.getString(R.string.onboarding_benefit_unlimited_catalog_title),
                        subtitle = context.getString(R.string.onboarding_benefit_unlimited_catalog_subtitle),
                        imageResId = R.drawable.onboarding_benefit_unlimited_catalog,
                        primaryButtonTextColorResId = getSecondaryStyleId(action, context),
                        primaryButtonBackgroundResId = getPrimaryStyleId(action, context)
                    )

                    4 -> return BenefitPage(
                        shouldShowBackButton = step.shouldShowBackButton,
                        primaryButtonAction = toNextActionFromStep(action),
                        primaryButtonText = getButtonLabel(action, context),
                        pageIndexZeroBased = indexInList,
                        title = context.getString(R.string.onboarding_benefit_offline_content_title),
                        subtitle = context.getString(R.string.onboarding_benefit_offline_content_subtitle),
                        imageResId = 2131231514,
                        primaryButtonTextColorResId = getSecondaryStyleId(action, context),
                        primaryButtonBackgroundResId = getPrimaryStyleId(action, context)
                    )
                }
                // Reached only when the benefit ordinal has no branch above, since each branch
                // returns.
                ErrorReporter.unreachable()
                return null
            } else if (step is AnimatedIntroStep) {
                // Fixed action, as for IntroPage; the list passes a raw animation resource and a
                // logo drawable together.
                val action = OnboardingAction.EXIT_INTRO
                return IntroAnimatedPage(
                    toNextAction(action),
                    context.getString(R.string.onboarding_animated_intro_button_new_subscriber),
                    i,
                    context.getString(R.string.onboarding_animated_intro_title_new_subscriber),
                    context.getString(R.string.onboarding_animated_intro_subtitle_new_subscriber),
                    listOf(
                        R.raw.loading_logo_grow_onboarding,
                        R.drawable.solvirel_logo
                    ),
                    getSecondaryStyleId(action, context),
                    getPrimaryStyleId(action, context)
                )
            } else if (step is AnimatedBenefitStep) {
                // Same index shift as BenefitStep, so static and animated benefit pages are
                // numbered alike.
                val indexInList = i - 1
                val action = step.action
                // Ordinals of the animated benefit type: preview, unlimited, offline
                when (step.benefitType.ordinal) {
                    // Each ordinal gets its own page class. All take the back-button flag, next
                    // action, label, index, title and subtitle, then the secondary and primary
                    // style ids.
                    0 -> return PreviewAnimatedPage(
                        step.shouldShowBackButton,
                        toNextAction(action),
                        getButtonLabel(action, context),
                        indexInList,
                        context.getString(R.string.onboarding_animated_preview_title_new_subscriber),
                        context.getString(R.string.onboarding_animated_preview_subtitle_new_subscriber),
                        getSecondaryStyleId(action, context),
                        getPrimaryStyleId(action, context)
                    )

                    1 -> return UnlimitedAnimatedPage(
                        step.shouldShowBackButton,
                        toNextAction(action),
                        getButtonLabel(action, context),
                        indexInList,
                        context.getString(R.string.onboarding_animated_unlimited_title_new_subscriber),
                        context.getString(R.string.onboarding_animated_unlimited_subtitle_new_subscriber),
                        getSecondaryStyleId(action, context),
                        getPrimaryStyleId(action, context)
                    )

                    2 -> return OfflineAnimatedPage(
                        step.shouldShowBackButton,
                        toNextAction(action),
                        getButtonLabel(action, context),
                        indexInList,
                        context.getString(R.string.onboarding_animated_offline_title_new_subscriber),
                        context.getString(R.string.onboarding_animated_offline_subtitle_new_subscriber),
                        getSecondaryStyleId(action, context),
                        getPrimaryStyleId(action, context)
                    )

                    else -> ErrorReporter.unreachable()
                }
                // Reached only through the else branch, since the three listed ordinals return.
                return null
            } else {
                // Step types other than the four checked above end here.
                ErrorReporter.unreachable()
                return null
            }
        }

        /**
         * Copies date into a Calendar in the default time zone, zeroes Calendar fields 11 to 14 by
         * their numeric constants and returns a new Date. The date passed in is not modified.
         */
        @JvmStatic
        fun startOfDay(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.setTime(date)
            calendar.set(11, 0)
            calendar.set(12, 0)
            calendar.set(13, 0)
            calendar.set(14, 0)
            return calendar.getTime()
        }

        /**
         * field is a Calendar field constant and amount the amount, which may be negative. Overflow rolls
         * into larger fields, so Jan 31 plus one day is Feb 1.
         */
        @JvmStatic
        fun addToDate(date: Date, field: Int, amount: Int): Date {
            // Uses the default time zone, so adding days across a daylight-saving change keeps the
            // local clock time rather than a fixed count of hours.
            val calendar = Calendar.getInstance()
            calendar.setTime(date)
            calendar.add(field, amount)
            return calendar.getTime()
        }
    }
}

/**
 * The thumb of [DateFormatter.StyledSliderComposable]: a 20 dp circle in the slider's thumb colour
 * (its disabled colour when disabled), over Material's 40 dp state layer, which shows in the thumb
 * colour while the thumb is pressed (10 %), focused (10 %) or hovered (8 %), the Material 3 state-layer
 * opacities.
 */
@Composable
private fun StyledSliderThumb(
    enabled: Boolean,
    colors: SliderColors,
    isPressed: State<Boolean>,
    isHovered: State<Boolean>,
    isFocused: State<Boolean>,
    localColors: LocalColors,
) {
    val thumbColor = if (enabled) colors.thumbColor else colors.disabledThumbColor
    // Checked in this order, so a pressed thumb that is also hovered uses 0.1, and a disabled
    // thumb shows no state layer at all.
    val stateLayerAlpha = when {
        !enabled -> 0f
        isPressed.value || isFocused.value -> 0.1f
        isHovered.value -> 0.08f
        else -> 0f
    }
    Box(
        modifier = Modifier.size(40.dp).background(thumbColor.copy(alpha = stateLayerAlpha), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Box(modifier = Modifier.size(20.dp).background(thumbColor, CircleShape))
    }
}
