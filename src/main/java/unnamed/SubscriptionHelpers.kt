/*
 * Turns subscription plan data into the labels, texts and list items a plan screen shows, and also
 * holds a few unrelated conversion and parsing helpers. buildPlanItems is the main path. It walks
 * a list of plan sections in order, dispatches on each section's type, and appends header, plan,
 * feature-card, FAQ, banner and timeline items. For each piece it calls the smaller builders here:
 * action labels, prices, unlock counts, margins, the error banner and the trial timeline. Every
 * builder reads strings, plurals, dimensions and colors from the given Context's resources, so
 * results follow the current locale and configuration. Cases outside the expected type sets are
 * passed to ErrorReporter.reportUnreachable and yield null; in buildPlanItems and
 * buildTrialTimeline such a case discards the whole result.
 */
package unnamed

import com.google.gson.JsonObject

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import com.solvirel.app.reader0.R
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Holds no fields, so each function depends only on its arguments and the Context it is given.
 * Calls need no set-up and can be made in any order. The extension functions declared inside are
 * reachable only where this object is in scope, for example inside a with(SubscriptionHelpers)
 * block.
 */
object SubscriptionHelpers {
    fun unsignedLongToDouble(value: Long): Double {
        // Worked example: for value = -1L (all bits set), value ushr 11 is 2^53 - 1, and
        // multiplying by 2^11 gives 2^64 - 2048. Adding the low bits 2047 gives 2^64 - 1, which
        // rounds to 2^64 as a double. For small positive inputs such as 5, the high part is 0 and
        // the result is just 5.0.
        return (value ushr 11).toDouble() * 2.0.pow(11.0) + (value and 2047L).toDouble()
    }

    /**
     * Treats keys and values as parallel arrays and returns the value at the first index whose key
     * equals key. Only the overlapping length is searched, so extra entries in the longer array
     * are ignored. Returns null when nothing matches, and also when the matching slot in values
     * holds null, so a null result does not by itself tell the caller the key was absent.
     */
    fun findValueForKey(key: String?, keys: Array<String?>, values: Array<String?>): String? {
        // When either array is empty, min gives 0 and the range 0..-1 is empty, so the loop never
        // runs and the function returns null.
        for (i in 0..min(keys.size, values.size) - 1) {
            // Kotlin's == is null-aware, so a null key matches the first null entry in keys. Any
            // other key is compared with String.equals, which is case-sensitive.
            if (key == keys[i]) {
                return values[i]
            }
        }
        return null
    }

    /**
     * Inverse of unsignedLongToDouble: returns a Long whose bit pattern, read as unsigned, is the
     * double rounded toward zero and clamped to the range 0 to 2^64 - 1. The four early returns
     * below are checked in order, so each later branch can rely on the ranges already ruled out.
     */
    fun doubleToUnsignedLong(value: Double): Long {
        /**
         * First: Let Long.MIN_VALUE be 0
         * Goal is to create Long with the same bitset as the provided unsigned value
         * Remember: Long is full signed type so it only covers values up to
         * 2^63 (Long.MAX_VALUE), not 2^64 (ULONG_MAX)
         */
        if (value.isNaN()) {
            // NaN has no ordering, so the comparisons below would all be false for it; this check
            // maps it to 0 before they run.
            return 0
        }

        // Negative inputs, negative infinity, 0.0 and -0.0 all clamp to 0. Positive fractions
        // below 1 pass this check and are truncated to 0 by toLong further down.
        if (value <= 0.0) {
            return 0
        }

        // The constant is 2^64, one past the largest unsigned 64-bit value. Anything at or above
        // it, including positive infinity, returns -1L, whose bits are all set and so read as 2^64
        // - 1 when treated as unsigned.
        if (value >= 18446744073709551616.0) {
            return -1L
        }

        // Below 2^63 the value fits in a signed Long, so toLong gives the right bits directly,
        // truncating toward zero; for example 3.9 becomes 3.
        if (value < 9223372036854775808.0) {
            return value.toLong()
        }

        // Now we know value is between (2^63) and (2^64 - 1), that is a range
        // of 2^63 values starting from 0.
        // Because Long has same sized range, but that starts at Long.MIN_VALUE (-2^63)
        // we can blindly convert
        val valueRepresentedInRange = (value - 9223372036854775808.0).toLong()
        // Worked example: for value = 2^63 + 4096, the subtraction gives exactly 4096, because
        // doubles in this range are multiples of 2048. The result is Long.MIN_VALUE + 4096, whose
        // bits read as unsigned are 2^63 + 4096. Passing that Long to unsignedLongToDouble gives
        // back the same double.
        return Long.MIN_VALUE + valueRepresentedInRange
    }

    /**
     * Returns the value of the first attribute on the parser's current event whose name equals
     * name exactly, or null when there is none. It does not move the parser, so callers must
     * position it on a start tag first.
     */
    fun getAttributeValue(parser: XmlPullParser, name: String): String? {
        // XmlPullParser reports -1 here when the current event is not START_TAG. The range 0 until
        // -1 is then empty, so the function returns null instead of throwing.
        val count = parser.attributeCount
        for (index in 0 until count) {
            // Only the attribute name is compared; the attribute namespace is not checked, and the
            // comparison is case-sensitive.
            if (parser.getAttributeName(index) == name) {
                return parser.getAttributeValue(index)
            }
        }
        return null
    }

    /**
     * Returns the localized action-button text for one plan card. The string resource is picked by
     * the plan's concrete type and formatted with a single argument. That argument is the upcoming
     * plan's first date for ShowUpcomingStandardPlan and the plan name for every other type.
     * buildPlanItems calls this for every plan card it builds. buildPlanActionButtons keeps its
     * own, different mapping, so changing one does not change the other.
     */
    fun getActionButtonLabel(plan: PlanOffer, context: Context): String {
        // The type check is stored separately because ShowUpcomingStandardPlan is not listed in
        // any branch of the when below. It reaches the else branch, and this flag selects its
        // wording there.
        val isUpcoming = plan is ShowUpcomingStandardPlan
        // The format argument is chosen up front. For an upcoming plan, the date takes the place
        // of the plan name in whichever string is picked.
        val planName = if (plan is ShowUpcomingStandardPlan) {
            plan.firstDateOfUpcomingPlan
        } else {
            plan.planName
        }

        val resources = context.resources
        // Resources.getString with a format argument runs String.format. Strings whose text has no
        // placeholder simply ignore the extra argument, so every branch can share the single
        // planName argument.
        return resources.getString(
            when (plan) {
                is SubscribeToPlusPlanWithTrial,
                is SubscribeToStandardPlanWithTrial -> R.string.subscription_plan_action_button_start_trial
                is SubscribeToPlusPlanWithoutTrial,
                is SubscribeToStandardPlanWithoutTrial -> R.string.subscription_plan_action_button_subscribe
                is SwitchToStandardPlanTrial -> R.string.subscription_plan_action_button_switch_plan_trial
                is SwitchToPlusPlanTrial -> R.string.subscription_plan_action_button_upgrade_trial
                is ShowPlusPlanDisabled,
                is UpgradeToPlusPlan -> R.string.subscription_plan_action_button_upgrade
                is LegacySubscribeToPlusTrialPlan,
                is SubscribePlusPlanWithoutTrial,
                is SubscribeToStandardPlanWithTrialFromLegacy,
                is StandardPlanFromLegacy,
                is ShowStandardPlanDisabled,
                is ShowDisabledUnlocksPlan,
                is SwitchToStandardPlan -> R.string.subscription_plan_action_button_switch_plan
                is ShowCurrentStandardPlanTrial,
                is ShowCurrentStandardPlanNotTrial,
                is CurrentPlusPlanDisabledItem,
                is ShowCurrentPlusPlanTrialState,
                is ShowCurrentPlusPlanNotTrialState,
                is CurrentStandardPlanDisabledItem -> R.string.subscription_plan_text_current_plan
                else -> if (isUpcoming) {
                    // Reached only for ShowUpcomingStandardPlan, whose planName holds
                    // firstDateOfUpcomingPlan, so this text is formatted with that date.
                    R.string.subscription_plan_text_next_plan_start_date
                } else if (plan is SwitchBackToPlusPlan) {
                    // SwitchBackToPlusPlan is checked inside else rather than as its own branch.
                    // The result is the same as a separate branch, since it is not listed above.
                    R.string.subscription_plan_action_button_switch_back_to_plan
                } else {
                    // Every other type ends here, including SubscribeToTrialPlan,
                    // SubscribeToDeluxePlanWithoutTrial, ShowCurrentDeluxePlanDisabled and
                    // DisabledPlanWithTrialType. They all get the plain subscribe label.
                    R.string.subscription_plan_action_button_subscribe
                }
            },
            planName
        )
    }

    /**
     * Returns the plural subtitle used by the premium-document trial headers in buildPlanItems.
     * The quantity and the format argument are both fixed at 1, so the text does not vary with
     * which TrialType is passed; only null versus non-null matters.
     */
    fun getPremiumTrialSubtitle(context: Context, trialType: TrialType?): String? {
        // Because the parameter is declared TrialType?, this type test passes exactly when
        // trialType is not null.
        return if (trialType is TrialType) {
            context.resources.getQuantityString(
                R.plurals.subscription_plan_header_subtitle_subscribe_from_premium_title_with_trial, 1, 1
            )
        } else {
            // A null trialType is reported and turned into a null subtitle. The caller keeps
            // building its header, so this does not abort buildPlanItems.
            ErrorReporter.reportUnreachable()
            null
        }
    }

    /**
     * Gives the trial unlock-count label for trial plan cards and for DisabledPlanWithTrialType.
     * It uses the same fixed quantity and argument of 1 and the same null handling as
     * getPremiumTrialSubtitle.
     */
    fun getTrialUnlocksCountLabel(context: Context, trialType: TrialType?): String? {
        return if (trialType is TrialType) {
            context.resources.getQuantityString(R.plurals.subscription_plan_trial_unlocks_count_label, 1, 1)
        } else {
            ErrorReporter.reportUnreachable()
            null
        }
    }

    @Throws(XmlPullParserException::class)
    fun XmlPullParser.isStartTagNamed(name: String) = eventType == XmlPullParser.START_TAG && this.name == name

    /**
     * End-tag counterpart of isStartTagNamed. Pairing the two lets a parsing loop recognize where
     * an element opens and closes without comparing event types by hand.
     */
    @Throws(XmlPullParserException::class)
    fun XmlPullParser.isEndTagNamed(name: String) = eventType == XmlPullParser.END_TAG && this.name == name

    /**
     * Returns the start-side margin in pixels for a card in a horizontal plan list. The first card
     * (index 0) gets the list's outer leading margin and every other card gets the gap between
     * items. getDimensionPixelOffset truncates the dimension to whole pixels.
     */
    fun getLeadingMargin(listItemIndex: Int, context: Context): Int {
        return if (listItemIndex == 0) {
            context.resources.getDimensionPixelOffset(R.dimen.subscription_plan_list_leading_margin)
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.subscription_plan_list_item_horizontal_margin)
        }
    }

    /**
     * Returns the end-side margin: the last card (index sizeOfAffectedList - 1) gets the same
     * outer margin dimension as the first card's start side, and the others get the item gap.
     * Example with 3 cards: index 0 and index 2 touch the list edges, while index 1 gets the gap
     * on both sides. With a single card, index 0 is both first and last, so it gets the outer
     * margin on both sides.
     */
    fun getTrailingMargin(listItemIndex: Int, context: Context, sizeOfAffectedList: Int): Int {
        return if (listItemIndex == sizeOfAffectedList - 1) {
            context.resources.getDimensionPixelOffset(R.dimen.subscription_plan_list_leading_margin)
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.subscription_plan_list_item_horizontal_margin)
        }
    }

    /**
     * Sorts the content type groups of [unsanitizedSearchStructure] and sanitizes the feature
     * groups of each of them.
     */
    fun sanitizeSections(unsanitizedSearchStructure: SearchStructure): SearchStructure =
        unsanitizedSearchStructure.copy(
            contentTypeGroups = unsanitizedSearchStructure.contentTypeGroups.sortedBy { it.position }
                .map { contentType: SearchContentTypeGroup ->
                    val filterGroups = sanitizeFeatureGroups(contentType.filters)
                    // sortedBy is stable, so groups with an equal position keep their input order.
                    // sanitizeFeatureGroups drops groups without options before it removes
                    // blank-key options, so a group whose options all have blank keys is kept with
                    // an empty option list.
                    contentType.copy(filters = filterGroups)
                }
        )

    /**
     * Sanitizes a list of feature groups objects: removes the groups without options and the
     * options with blank keys, sorting both.
     *
     * @param unsanitizedSanitizeGroups the initial list of sections
     * @return the sanitized list
     */
    fun sanitizeFeatureGroups(
        unsanitizedSanitizeGroups: List<SearchFilter>
    ) = unsanitizedSanitizeGroups.asSequence()
        .filter { it.options.isNotEmpty() }
        .sortedBy { it.position }
        .map { filter ->
            filter.copy(options = filter.options
                .filter { option -> option.key.isNotBlank() }
                .sortedBy { it.position }
            )
        }.toCollection(ArrayList())

    /**
     * Builds one FAQ row. The first constructor argument is always false. The last argument is
     * false only for index 0 and true for every later row, so the row's position in the list
     * decides it.
     */
    fun createFaqItem(index: Int, title: String, description: String): ManualTransitionFaqItem {
        return ManualTransitionFaqItem(false, title, description, index, index != 0)
    }

    /**
     * Builds the footer model for the currently selected plan: the primary button text, the
     * secondary button text, the legal disclaimer and the product handle to purchase. Unlike
     * getActionButtonLabel, the formatting argument is always planName, and current-plan or
     * disabled types are not distinguished.
     */
    fun buildPlanActionButtons(
        currentPlan: PlanOffer,
        context: Context,
        canWebCheckout: Boolean
    ): SubscriptionPlanListFooterModel {
        val resources = context.resources

        // Trial subscription types get web-checkout wording when canWebCheckout is true and
        // start-trial wording otherwise. Types without a branch fall to the subscribe label,
        // including ShowUpcomingStandardPlan, which here is formatted with its plan name rather
        // than its start date.
        val primaryActionButtonLabel = resources.getString(
            when (currentPlan) {
                is SubscribeToPlusPlanWithTrial,
                is SubscribeToStandardPlanWithTrial,
                is SubscribeToTrialPlan -> {
                    // SubscribeToTrialPlan is grouped with the trial plans here, whereas
                    // getActionButtonLabel gives it the plain subscribe label.
                    if (canWebCheckout) {
                        R.string.subscription_plan_primary_action_button_web_checkout_text
                    } else {
                        R.string.subscription_plan_action_button_start_trial
                    }
                }
                is SubscribeToPlusPlanWithoutTrial,
                is SubscribeToStandardPlanWithoutTrial -> R.string.subscription_plan_action_button_subscribe
                is SwitchToStandardPlanTrial -> R.string.subscription_plan_action_button_switch_plan_trial
                is SwitchToPlusPlanTrial -> R.string.subscription_plan_action_button_upgrade_trial
                is UpgradeToPlusPlan -> R.string.subscription_plan_action_button_upgrade
                is LegacySubscribeToPlusTrialPlan,
                is SubscribePlusPlanWithoutTrial,
                is SubscribeToStandardPlanWithTrialFromLegacy,
                is StandardPlanFromLegacy,
                is SwitchToStandardPlan -> R.string.subscription_plan_action_button_switch_plan
                is SwitchBackToPlusPlan -> R.string.subscription_plan_action_button_switch_back_to_plan
                else -> R.string.subscription_plan_action_button_subscribe
            }, currentPlan.planName
        )

        // The secondary button gets text only when web checkout is possible; otherwise it is given
        // an empty label.
        val secondaryActionButtonLabel = if (canWebCheckout) {
            context.resources.getString(R.string.subscription_plan_secondary_action_button_web_checkout_text)
        } else {
            ""
        }

        // The generic disclaimer string takes two format arguments, filled in order with the
        // plan's terms-of-use URL and then its privacy-policy URL. Swapping the order would swap
        // the links shown to the user.
        val disclaimerText = context.resources.getString(
            R.string.subscription_plan_generic_disclaimer,
            currentPlan.termsOfUseUrl,
            currentPlan.privacyPolicyUrl
        )

        // productHandle is copied unchanged from the plan, so the footer's purchase action targets
        // the same product whose labels were built above.
        return SubscriptionPlanListFooterModel(
            primaryCtaText = primaryActionButtonLabel,
            secondaryCtaText = secondaryActionButtonLabel,
            disclaimerText = disclaimerText,
            productHandle = currentPlan.productHandle
        )
    }

    /**
     * Turns an error-banner section into the text, icon and background color shown above the plan
     * list. The text is chosen by the error type, and the icon and color by that type's severity.
     * Any unexpected error type or severity is reported and makes the function return null before
     * a banner item is created.
     */
    fun buildErrorBanner(
        banner: PlansListErrorBanner,
        context: Context
    ): PlansErrorBannerItem? {
        val errorType = banner.errorType
        // The when is an expression, but its else branch uses return. That return leaves
        // buildErrorBanner entirely, so bannerText is only ever assigned a real value.
        val bannerText: CharSequence = when (errorType) {
            // The two cross-payment types show plain strings without any spans.
            ManualTransitionError.MANUAL_TRANSITION_WEB_CROSS_PAYMENT_ERROR -> StringUtils.getString(R.string.manage_plan_error_website, context)
            ManualTransitionError.MANUAL_TRANSITION_APPLE_CROSS_PAYMENT_ERROR -> StringUtils.getString(R.string.manage_plan_error_apple, context)
            ManualTransitionError.MANUAL_TRANSITION_GIFT_CARD_ERROR -> {
                // The three manual-transition cases below share one pattern. A fragment string is
                // loaded first, then inserted into the full sentence as a format argument, and
                // finally located again in the formatted result so that only that fragment is
                // underlined.
                val highlightedPart = StringUtils.getString(R.string.manual_transition_error_underlined, context)
                val baseText = context.resources.getString(R.string.manual_transition_error_gift_card, highlightedPart)
                // indexOf returns the first occurrence, so if the sentence contained the fragment
                // twice, only the first would be underlined. It returns -1 when the localized text
                // does not contain the fragment, which the check below tests before any span is
                // set.
                val startIndex = baseText.indexOf(highlightedPart)

                if (startIndex >= 0) {
                    SpannableString(baseText).apply {
                        // The span covers startIndex up to startIndex plus the fragment length,
                        // with the end excluded. For example, a 9-character fragment found at
                        // index 20 is underlined over indices 20 to 28. SPAN_EXCLUSIVE_EXCLUSIVE
                        // keeps the span from growing if text is later inserted at its edges.
                        setSpan(UnderlineSpan(), startIndex, startIndex + highlightedPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    highlightedPart
                }
            }
            // Same underline pattern as the gift-card case, with a different sentence that embeds
            // the same underlined fragment.
            ManualTransitionError.MANUAL_TRANSITION_SOLVIREL_SUBSCRIPTION_ERROR -> {
                val highlightedPart = StringUtils.getString(R.string.manual_transition_error_underlined, context)
                val baseText = context.resources.getString(R.string.manual_transition_error_solvirel, highlightedPart)
                val startIndex = baseText.indexOf(highlightedPart)

                if (startIndex >= 0) {
                    SpannableString(baseText).apply {
                        setSpan(UnderlineSpan(), startIndex, startIndex + highlightedPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    highlightedPart
                }
            }
            // Same pattern again, but the dunning case loads its own fragment string, so its
            // underlined words can differ from those of the two cases above.
            ManualTransitionError.MANUAL_TRANSITION_DUNNING_ERROR -> {
                val highlightedPart = StringUtils.getString(R.string.manual_transition_error_dunning_underlined, context)
                val baseText = context.resources.getString(R.string.manual_transition_error_dunning, highlightedPart)
                val startIndex = baseText.indexOf(highlightedPart)

                if (startIndex >= 0) {
                    SpannableString(baseText).apply {
                        setSpan(UnderlineSpan(), startIndex, startIndex + highlightedPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    highlightedPart
                }
            }
            // The change-plans error types read their text with context.getString and get no span.
            // Two of them reuse the same strings as the cross-payment manual-transition types
            // above.
            ManualTransitionError.CHANGE_PLANS_APPLE_CROSS_PAYMENT_ERROR -> context.getString(R.string.manage_plan_error_apple)
            ManualTransitionError.CHANGE_PLANS_WEB_CROSS_PAYMENT_ERROR -> context.getString(R.string.manage_plan_error_website)
            ManualTransitionError.CHANGE_PLANS_NO_PLAY_STORE_ERROR -> context.getString(R.string.manage_plan_error_google)
            else -> {
                // Error types without a branch are reported, and no banner is produced for them.
                ErrorReporter.reportUnreachable()
                return null
            }
        }

        // Severity is read again for each of the icon and color choices. Both when expressions
        // must list the same severities, or a banner could get an icon and then return null at the
        // color step.
        val icon = when (errorType.severity) {
            Severity.WARNING -> R.drawable.info_24
            Severity.ERROR -> R.drawable.alert_24
            else -> {
                ErrorReporter.reportUnreachable()
                return null
            }
        }

        // ContextCompat.getColor resolves the color against the context's theme where the platform
        // supports it, and returns a packed ARGB int rather than a resource id.
        val backgroundColor = when (errorType.severity) {
            Severity.WARNING ->
                ContextCompat.getColor(context, R.color.spl_color_mobile_background_notice)
            Severity.ERROR ->
                ContextCompat.getColor(context, R.color.spl_color_mobile_background_dangerlight)
            else -> {
                ErrorReporter.reportUnreachable()
                return null
            }
        }

        // The banner carries the text as a CharSequence, so the underline spans from the cases
        // above reach the view intact.
        return PlansErrorBannerItem(
            text = bannerText,
            icon = icon,
            backgroundColor = backgroundColor
        )
    }

    /**
     * Builds the flat list of items for a plan screen from ordered sections. Each section adds one
     * item, or several for plan lists, feature cards and FAQs, in the same order as the input.
     * isManualTransition only changes the text of the manual-transition description and one FAQ
     * entry, and is passed on to nested plan lists. canWebCheckout switches headers, the trial
     * timeline and the footer-related flags. Any unexpected section, plan, header, feature, FAQ or
     * trial type makes the whole call return null.
     */
    fun buildPlanItems(
        planListEntries: List<PlanSection>,
        context: Context,
        isManualTransition: Boolean,
        canWebCheckout: Boolean
    ): ArrayList<Any?>? {
        // The list starts from whatever StringUtils.newArrayList returns for the entries, and
        // every item below is appended after that starting content.
        val planItems: ArrayList<Any?> = StringUtils.newArrayList(planListEntries)

        // Sections are handled one at a time and their items appended immediately. The output
        // order is therefore the input order, with multi-item sections expanded in place.
        for (entry in planListEntries) {
            when (entry) {
                is SubscriptionPlanList -> {
                    // Each plan becomes exactly one card, so card positions match plan positions,
                    // and the margins below depend on that.
                    val plans = entry.plans
                    // mapIndexed supplies each plan's position, which drives the outer margins:
                    // the first and last cards get the list-edge margin and the rest get the item
                    // gap.
                    val offerItems = plans.mapIndexed { index, plan ->
                        val size = plans.size
                        // Each branch picks one of three card shapes. Subscribe types build
                        // SubscribeToPlan, current, switch and upgrade types build
                        // ShowPlanForSubscriber, and disabled types build ShowDisabledPlan. The
                        // branch also picks the trial or non-trial price text. Only some branches
                        // pass a savings promo formatted with planSavingsPercentage; the others
                        // pass null. SwitchToStandardPlan reads its count from unlocksCount, while
                        // every other branch reads planUnlocksCount.
                        when (plan) {
                            is SubscribeToStandardPlanWithTrialFromLegacy -> SubscribeToPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithTrial(plan, context),
                                getActionButtonLabel(plan, context), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                getTrialUnlocksCountLabel(context, plan.trialType)
                            )
                            is SubscribeToStandardPlanWithTrial -> SubscribeToPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithTrial(plan, context),
                                getActionButtonLabel(plan, context), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                getTrialUnlocksCountLabel(context, plan.trialType)
                            )
                            is LegacySubscribeToPlusTrialPlan -> SubscribeToPlan(
                                true, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                context.resources.getString(R.string.subscription_plan_savings_promo, plan.planSavingsPercentage),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                getTrialUnlocksCountLabel(context, plan.trialType)
                            )
                            is SubscribeToPlusPlanWithTrial -> SubscribeToPlan(
                                true, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                context.resources.getString(R.string.subscription_plan_savings_promo, plan.planSavingsPercentage),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                getTrialUnlocksCountLabel(context, plan.trialType)
                            )
                            is StandardPlanFromLegacy -> SubscribeToPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null
                            )
                            is SubscribeToStandardPlanWithoutTrial -> SubscribeToPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null
                            )
                            is SubscribePlusPlanWithoutTrial -> SubscribeToPlan(
                                true, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                context.resources.getString(R.string.subscription_plan_savings_promo, plan.planSavingsPercentage),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null
                            )
                            is SubscribeToPlusPlanWithoutTrial -> SubscribeToPlan(
                                true, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                context.resources.getString(R.string.subscription_plan_savings_promo, plan.planSavingsPercentage),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null
                            )
                            is ShowCurrentStandardPlanTrial -> ShowPlanForSubscriber(
                                false, plan.productHandle, plan.planName,
                                getBillingPriceWithTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getUnlocksCountText(plan, context, plan.planUnlocksCount), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                context.getString(R.string.subscription_plan_text_current_plan), null
                            )
                            is ShowCurrentStandardPlanNotTrial -> ShowPlanForSubscriber(
                                false, plan.productHandle, plan.planName,
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getUnlocksCountText(plan, context, plan.planUnlocksCount), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                context.getString(R.string.subscription_plan_text_current_plan), null
                            )
                            is SwitchToStandardPlanTrial -> ShowPlanForSubscriber(
                                true, plan.productHandle, plan.planName,
                                getBillingPriceWithTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getUnlocksCountText(plan, context, plan.planUnlocksCount), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null, null
                            )
                            is SwitchToStandardPlan -> ShowPlanForSubscriber(
                                true, plan.productHandle, plan.planName,
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getUnlocksCountText(plan, context, plan.unlocksCount), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null, null
                            )
                            is ShowUpcomingStandardPlan -> ShowPlanForSubscriber(
                                false, plan.productHandle, plan.planName,
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getUnlocksCountText(plan, context, plan.planUnlocksCount), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                context.getString(R.string.subscription_plan_text_plan_start_date, plan.firstDateOfUpcomingPlan), null
                            )
                            is SwitchBackToPlusPlan -> ShowPlanForSubscriber(
                                true, plan.productHandle, plan.planName,
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                context.resources.getString(R.string.subscription_plan_savings_promo, plan.planSavingsPercentage),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null, null
                            )
                            is ShowCurrentPlusPlanTrialState -> ShowPlanForSubscriber(
                                false, plan.productHandle, plan.planName,
                                getBillingPriceWithTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getUnlocksCountText(plan, context, plan.planUnlocksCount), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                context.getString(R.string.subscription_plan_text_current_plan), null
                            )
                            is ShowCurrentPlusPlanNotTrialState -> ShowPlanForSubscriber(
                                false, plan.productHandle, plan.planName,
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getUnlocksCountText(plan, context, plan.planUnlocksCount), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                context.getString(R.string.subscription_plan_text_current_plan), null
                            )
                            is SwitchToPlusPlanTrial -> ShowPlanForSubscriber(
                                true, plan.productHandle, plan.planName,
                                getBillingPriceWithTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                context.resources.getString(R.string.subscription_plan_savings_promo, plan.planSavingsPercentage),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null, null
                            )
                            is UpgradeToPlusPlan -> ShowPlanForSubscriber(
                                true, plan.productHandle, plan.planName,
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                context.resources.getString(R.string.subscription_plan_savings_promo, plan.planSavingsPercentage),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null, context.getString(R.string.subscription_plan_monthly_prorated_price_label)
                            )
                            is CurrentPlusPlanDisabledItem -> ShowDisabledPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                context.getString(R.string.subscription_plan_text_current_plan), null, null
                            )
                            is CurrentStandardPlanDisabledItem -> ShowDisabledPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                context.getString(R.string.subscription_plan_text_current_plan), null, null
                            )
                            is ShowPlusPlanDisabled -> ShowDisabledPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null, null, null
                            )
                            is ShowStandardPlanDisabled -> ShowDisabledPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null, null, null
                            )
                            is ShowDisabledUnlocksPlan -> ShowDisabledPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null, null, null
                            )
                            is ShowCurrentDeluxePlanDisabled -> ShowDisabledPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context),
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                context.getString(R.string.subscription_plan_text_current_plan), null, null
                            )
                            is DisabledPlanWithTrialType -> {
                                // This type carries a nullable trialType that is forwarded
                                // unchanged into the disabled card.
                                val trialType = plan.trialType
                                // The trial unlock label is requested only when trialType is
                                // non-null. That check keeps getTrialUnlocksCountLabel from
                                // reporting an unreachable case for plans that simply have no
                                // trial.
                                ShowDisabledPlan(
                                    false, plan.productHandle, plan.planName,
                                    getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                    getBillingPriceWithoutTrial(plan, context),
                                    getActionButtonLabel(plan, context),
                                    getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                    null, trialType,
                                    if (trialType != null) getTrialUnlocksCountLabel(context, trialType) else null
                                )
                            }
                            is SubscribeToTrialPlan -> SubscribeToPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithTrial(plan, context),
                                getActionButtonLabel(plan, context), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                getTrialUnlocksCountLabel(context, plan.trialType)
                            )
                            is SubscribeToDeluxePlanWithoutTrial -> SubscribeToPlan(
                                false, plan.productHandle, plan.planName,
                                getUnlocksCountText(plan, context, plan.planUnlocksCount),
                                getBillingPriceWithoutTrial(plan, context),
                                getActionButtonLabel(plan, context), null,
                                getLeadingMargin(index, context), getTrailingMargin(index, context, size),
                                null
                            )
                            else -> {
                                // mapIndexed is inline, so this return leaves buildPlanItems
                                // itself and not just the lambda. Every item built so far is
                                // discarded and the caller receives null.
                                ErrorReporter.reportUnreachable()
                                return null
                            }
                        }
                    }
                    // The cards are appended together once every plan in the list has mapped
                    // successfully.
                    planItems.addAll(offerItems)
                }

                is HeaderBase -> {
                    // Each header type becomes either PlanHeaderBindingItem, with a title, an
                    // optional subtitle and a flag, or HeaderSubscribeFromDocumentUpsell. The
                    // upsell form adds a thumbnail plus an optional badge and tagline. The
                    // trailing Boolean is true on the web-checkout paths, false on the
                    // app-purchase trial paths, and canWebCheckout itself for headers without a
                    // trial choice.
                    val header = when (entry) {
                        is HeaderSubscribeWithTrial2 -> if (canWebCheckout) {
                            // On the web-checkout path, trial headers share one title and subtitle
                            // and ignore trialDaysCount.
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_with_trial_for_web_checkout, context)
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial_for_web_checkout)
                            // true here and false in the other branch, so the flag always equals
                            // canWebCheckout for this header type.
                            PlanHeaderBindingItem(title, subtitle, true)
                        } else {
                            // getQuantityString uses trialDaysCount twice: once to choose the
                            // plural form and once as the format argument. For example, with 7,
                            // the plural rule for 7 picks the form and 7 is written into it.
                            val title = context.resources.getQuantityString(
                                R.plurals.subscription_plan_header_title_subscribe_with_trial,
                                entry.trialDaysCount,
                                entry.trialDaysCount
                            )
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial)
                            // The subtitle does not depend on the trial length; only the title
                            // does.
                            PlanHeaderBindingItem(title, subtitle, false)
                        }

                        is SubscribeWithoutTrialPlanHeader -> {
                            // Headers without a trial have no subtitle and pass canWebCheckout
                            // straight through.
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_without_trial, context)
                            PlanHeaderBindingItem(title, null, canWebCheckout)
                        }

                        is HeaderSubscribeFromUnlimitedDocumentBookWithTrial -> if (canWebCheckout) {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_with_trial_for_web_checkout, context)
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial_for_web_checkout)
                            // The unlimited-document headers add an UNLIMITED badge and no
                            // tagline. The premium-document headers further down add a tagline and
                            // no badge.
                            val membershipBadge = CatalogLabelBadge(CatalogLabel2.UNLIMITED)
                            // The thumbnail is built from the section's thumbnailData with
                            // fixed-width sizing, the same way for every document header in this
                            // function.
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            // Argument order is thumbnail, title, subtitle, badge, tagline and the
                            // flag; null marks a part that this header does not show.
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, membershipBadge, null, true)
                        } else {
                            val title = context.resources.getQuantityString(
                                R.plurals.subscription_plan_header_title_subscribe_from_book_document_with_trial,
                                entry.trialDaysCount,
                                entry.trialDaysCount
                            )
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial)
                            val membershipBadge = CatalogLabelBadge(CatalogLabel2.UNLIMITED)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, membershipBadge, null, false)
                        }

                        is HeaderSubscribeFromUnlimitedDocumentAudiobookWithTrial -> if (canWebCheckout) {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_with_trial_for_web_checkout, context)
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial_for_web_checkout)
                            val membershipBadge = CatalogLabelBadge(CatalogLabel2.UNLIMITED)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, membershipBadge, null, true)
                        } else {
                            val title = context.resources.getQuantityString(
                                R.plurals.subscription_plan_header_title_subscribe_from_audiobook_document_with_trial,
                                entry.trialDaysCount,
                                entry.trialDaysCount
                            )
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial)
                            val membershipBadge = CatalogLabelBadge(CatalogLabel2.UNLIMITED)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, membershipBadge, null, false)
                        }

                        is HeaderSubscribeFromUnlimitedDocumentBookWithoutTrial -> {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_from_book_document_without_trial, context)
                            val membershipBadge = CatalogLabelBadge(CatalogLabel2.UNLIMITED)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, null, membershipBadge, null, canWebCheckout)
                        }

                        is HeaderSubscribeFromUnlimitedDocumentAudiobookWithoutTrial -> {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_from_audiobook_document_without_trial, context)
                            val membershipBadge = CatalogLabelBadge(CatalogLabel2.UNLIMITED)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, null, membershipBadge, null, canWebCheckout)
                        }

                        is HeaderSubscribeFromPremiumDocumentBookWithTrial -> if (canWebCheckout) {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_with_trial_for_web_checkout, context)
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial_for_web_checkout)
                            // On the web-checkout path, premium headers keep their tagline but use
                            // the shared web-checkout title and subtitle.
                            val tagline = context.resources.getString(R.string.subscription_plan_header_tagline_subscribe_from_document)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, null, tagline, true)
                        } else {
                            val title = context.resources.getQuantityString(
                                R.plurals.subscription_plan_header_title_subscribe_from_book_document_with_trial,
                                entry.trialDaysCount,
                                entry.trialDaysCount
                            )
                            // On the app-purchase path, the subtitle comes from
                            // getPremiumTrialSubtitle, so a null trialType gives a header without
                            // a subtitle rather than aborting the build.
                            val subtitle = getPremiumTrialSubtitle(context, entry.trialType)
                            val tagline = context.resources.getString(R.string.subscription_plan_header_tagline_subscribe_from_document)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, null, tagline, false)
                        }

                        is HeaderSubscribeFromPremiumDocumentAudiobookWithTrial -> if (canWebCheckout) {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_with_trial_for_web_checkout, context)
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial_for_web_checkout)
                            val tagline = context.resources.getString(R.string.subscription_plan_header_tagline_subscribe_from_document)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, null, tagline, true)
                        } else {
                            val title = context.resources.getQuantityString(
                                R.plurals.subscription_plan_header_title_subscribe_from_audiobook_document_with_trial,
                                entry.trialDaysCount,
                                entry.trialDaysCount
                            )
                            val subtitle = getPremiumTrialSubtitle(context, entry.trialType)
                            val tagline = context.resources.getString(R.string.subscription_plan_header_tagline_subscribe_from_document)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, null, tagline, false)
                        }

                        is HeaderSubscribeFromPremiumDocumentBookWithoutTrial -> {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_from_book_document_without_trial, context)
                            val tagline = context.resources.getString(R.string.subscription_plan_header_tagline_subscribe_from_document)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, null, null, tagline, canWebCheckout)
                        }

                        is HeaderSubscribeFromPremiumDocumentAudiobookWithoutTrial -> {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_from_audiobook_document_without_trial, context)
                            val tagline = context.resources.getString(R.string.subscription_plan_header_tagline_subscribe_from_document)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, null, null, tagline, canWebCheckout)
                        }

                        is HeaderSubscribeFromUnknownTierDocumentBookWithTrial -> if (canWebCheckout) {
                            // Unknown-tier document headers show neither a badge nor a tagline;
                            // only the thumbnail, title and subtitle vary.
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_with_trial_for_web_checkout, context)
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial_for_web_checkout)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, null, null, true)
                        } else {
                            val title = context.resources.getQuantityString(
                                R.plurals.subscription_plan_header_title_subscribe_from_book_document_with_trial,
                                entry.trialDaysCount,
                                entry.trialDaysCount
                            )
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, null, null, false)
                        }

                        is HeaderSubscribeFromUnknownTierDocumentAudiobookWithTrial -> if (canWebCheckout) {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_with_trial_for_web_checkout, context)
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial_for_web_checkout)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, null, null, true)
                        } else {
                            val title = context.resources.getQuantityString(
                                R.plurals.subscription_plan_header_title_subscribe_from_audiobook_document_with_trial,
                                entry.trialDaysCount,
                                entry.trialDaysCount
                            )
                            val subtitle = context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_with_trial)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, null, null, false)
                        }

                        is HeaderSubscribeFromUnknownTierDocumentBookWithoutTrial -> {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_from_book_document_without_trial, context)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, null, null, null, canWebCheckout)
                        }

                        is HeaderSubscribeFromUnknownTierDocumentAudiobookWithoutTrial -> {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_subscribe_from_audiobook_document_without_trial, context)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, null, null, null, canWebCheckout)
                        }

                        is UpgradeWithTrialPlanHeader -> {
                            // Uses the manage-plans title. A subtitle is added only when the
                            // upgrade brings new unlocks and a trial type is present.
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_manage_plans, context)
                            // A newUnlocks of zero or less skips the trial check entirely and
                            // leaves the header without a subtitle.
                            val subtitle = if (entry.newUnlocks > 0) {
                                when (entry.trialType) {
                                    is TrialType -> {
                                        // The plural is driven by trialDaysCount, not by
                                        // newUnlocks, even though newUnlocks decides whether a
                                        // subtitle is shown at all.
                                        context.resources.getQuantityString(
                                            R.plurals.subscription_plan_header_subtitle_upgrade_with_trial,
                                            entry.trialDaysCount,
                                            entry.trialDaysCount
                                        )
                                    }
                                    // A missing trial type is an expected case here and simply
                                    // gives no subtitle.
                                    null -> null

                                    else -> {
                                        // Any other value is reported, and the return leaves
                                        // buildPlanItems with null.
                                        ErrorReporter.reportUnreachable()
                                        return null
                                    }
                                }
                            } else null

                            PlanHeaderBindingItem(title, subtitle, canWebCheckout)
                        }

                        is ManagePlanPlanHeader -> {
                            val title = context.getString(R.string.subscription_plan_header_title_manage_plans)
                            PlanHeaderBindingItem(title, null, canWebCheckout)
                        }

                        is HeaderUpgradeToUnlockBook -> {
                            // Builds an upsell header for unlocking a book, titled with the plan
                            // name. The subtitle depends on both newUnlocks and isTrial.
                            val newUnlocks = entry.newUnlocks
                            val title = context.resources.getString(R.string.subscription_plan_header_title_upgrade_for_book, entry.planName)
                            val subtitle = if (newUnlocks > 0) {
                                if (entry.isTrial) {
                                    // A trial without a trial type aborts the whole build; this is
                                    // stricter than the premium trial headers, which only drop
                                    // their subtitle.
                                    if (entry.trialType !is TrialType) {
                                        ErrorReporter.reportUnreachable()
                                        return null
                                    }
                                    // The trial subtitle is a fixed string and does not mention
                                    // the number of new unlocks.
                                    context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_to_premium_plan_with_trial)
                                } else {
                                    // Without a trial, the count of new unlocks picks the plural
                                    // form and fills it; for example, 3 produces the form for 3
                                    // with 3 inserted.
                                    context.resources.getQuantityString(
                                        R.plurals.subscription_plan_header_title_upgrade,
                                        newUnlocks,
                                        newUnlocks
                                    )
                                }
                            } else null
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            val tagline = context.resources.getString(R.string.subscription_plan_header_tagline_subscribe_from_document)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, null, tagline, canWebCheckout)
                        }

                        is HeaderUpgradeToUnlockAudioBook -> {
                            // Audiobook counterpart of the branch above. It uses the same subtitle
                            // rules, tagline and abort case, with a different title string.
                            val newUnlocks = entry.newUnlocks
                            val title = context.resources.getString(R.string.subscription_plan_header_title_upgrade_for_audiobook, entry.planName)
                            val subtitle = if (newUnlocks > 0) {
                                if (entry.isTrial) {
                                    if (entry.trialType !is TrialType) {
                                        ErrorReporter.reportUnreachable()
                                        return null
                                    }
                                    context.resources.getString(R.string.subscription_plan_header_subtitle_subscribe_to_premium_plan_with_trial)
                                } else {
                                    context.resources.getQuantityString(
                                        R.plurals.subscription_plan_header_title_upgrade,
                                        newUnlocks,
                                        newUnlocks
                                    )
                                }
                            } else null
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            val tagline = context.resources.getString(R.string.subscription_plan_header_tagline_subscribe_from_document)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, null, tagline, canWebCheckout)
                        }

                        is HeaderCantManageDocument -> {
                            // These cannot-manage headers have a title, thumbnail and tagline but
                            // never a subtitle.
                            val title = context.resources.getString(R.string.subscription_plan_header_title_upgrade_for_book, entry.planName)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            val tagline = context.resources.getString(R.string.subscription_plan_header_tagline_subscribe_from_document)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, null, null, tagline, canWebCheckout)
                        }

                        is HeaderCantManageBook -> {
                            val title = context.resources.getString(R.string.subscription_plan_header_title_upgrade_for_audiobook, entry.planName)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            val tagline = context.resources.getString(R.string.subscription_plan_header_tagline_subscribe_from_document)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, null, null, tagline, canWebCheckout)
                        }

                        is DowngradePlanHeader -> {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_manage_plans, context)
                            // The downgrade subtitle is formatted with planName and is omitted
                            // when planName is null.
                            val subtitle = entry.planName?.let { context.resources.getString(R.string.subscription_plan_header_title_downgrade, it) }

                            PlanHeaderBindingItem(title, subtitle, canWebCheckout)
                        }

                        is TrialHeader -> {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_manage_plans, context)
                            // trialDaysLeft both selects the plural form and fills it; for
                            // example, 1 selects the singular form in languages that have one.
                            val subtitle = context.resources.getQuantityString(
                                R.plurals.subscription_plan_header_title_trial_downgrade,
                                entry.trialDaysLeft,
                                entry.trialDaysLeft
                            )

                            PlanHeaderBindingItem(title, subtitle, canWebCheckout)
                        }

                        is ManagePlansDefaultHeader -> {
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_manage_plans, context)
                            PlanHeaderBindingItem(title, null, canWebCheckout)
                        }

                        is ManualTransitionUpsellPlanHeader -> {
                            // The manual-transition upsell shows a thumbnail, title and subtitle,
                            // with no badge and no tagline.
                            val title = StringUtils.getString(R.string.manual_transition_title_upsell_header, context)
                            val subtitle = context.resources.getString(R.string.manual_transition_title_upsell_subtitle)
                            val thumbnail = createItemFromPublication(entry.thumbnailData, ThumbnailSizing.FIXED_WIDTH, true)
                            HeaderSubscribeFromDocumentUpsell(thumbnail, title, subtitle, null, null, canWebCheckout)
                        }

                        is ManualTransitionManagePlanHeader -> {
                            // The manual-transition manage header always has a subtitle, unlike
                            // the plain manage headers above.
                            val title = StringUtils.getString(R.string.subscription_plan_header_title_manual_transition, context)
                            val subtitle = context.resources.getString(R.string.subscription_plan_subtitle_title_manual_transition)

                            PlanHeaderBindingItem(title, subtitle, canWebCheckout)
                        }

                        is ManualTransitionPlanListHeader -> {
                            // The manual-transition plan-list header has only a title.
                            val title = StringUtils.getString(R.string.manual_transition_plan_list_header, context)
                            PlanHeaderBindingItem(title, null, canWebCheckout)
                        }

                        else -> {
                            // An unknown header type is reported, and the return leaves
                            // buildPlanItems with null.
                            ErrorReporter.reportUnreachable()
                            return null
                        }
                    }
                    // Exactly one header item is appended per header section.
                    planItems.add(header)
                }

                is PlanDescriptionSection -> {
                    // Each description section becomes one header item. The subtitle is present or
                    // absent depending on the section type or one of the two flags.
                    val descriptionHeader = when (entry) {
                        is PlanDescriptionWithSubtitle -> {
                            val title = StringUtils.getString(R.string.subscription_plan_description_title, context)
                            val subtitle = context.resources.getString(R.string.subscription_plan_description_subtitle)

                            TimelineHeaderItem(title, subtitle)
                        }

                        is PlanDescriptionWithoutSubtitle -> {
                            val title = StringUtils.getString(R.string.subscription_plan_description_title, context)

                            TimelineHeaderItem(title, null)
                        }

                        is TrialTimelineSection -> {
                            // The timeline section gets a subtitle only when web checkout is
                            // possible. Its flag records which of the two variants was built.
                            if (canWebCheckout) {
                                val title = StringUtils.getString(R.string.subscription_trial_timeline_title, context)
                                val subtitle = context.resources.getString(R.string.subscription_trial_timeline_subtitle)

                                SubscriptionTrialTimelineSectionHeader(title, subtitle, true)
                            } else {
                                val title = StringUtils.getString(R.string.subscription_trial_timeline_title, context)

                                SubscriptionTrialTimelineSectionHeader(title, null, false)
                            }
                        }

                        is ManualTransitionDescription -> {
                            // isManualTransition decides only whether the warning subtitle
                            // appears; the title is the same either way.
                            if (isManualTransition) {
                                val title = StringUtils.getString(R.string.subscription_plan_description_manual_transition_title, context)
                                val subtitle = context.resources.getString(R.string.subscription_plan_description_manual_transition_warning)

                                TimelineHeaderItem(title, subtitle)
                            } else {
                                val title = StringUtils.getString(R.string.subscription_plan_description_manual_transition_title, context)

                                TimelineHeaderItem(title, null)
                            }
                        }

                        else -> {
                            // An unknown description type is reported, and the return leaves
                            // buildPlanItems with null.
                            ErrorReporter.reportUnreachable()
                            return null
                        }
                    }
                    // Exactly one description header is appended per description section.
                    planItems.add(descriptionHeader)
                }

                is PlanFeatureList -> {
                    // Features are split into rows whose size comes from an integer resource, so
                    // the number per card can differ by configuration. For example, with a value
                    // of 2 and 5 features, the chunks have sizes 2, 2 and 1, giving three cards
                    // with the last holding one feature. chunked throws IllegalArgumentException
                    // if the resource value is not positive.
                    val cards = entry.features
                        .chunked(
                            context.resources.getInteger(R.integer.subscription_plan_list_number_of_plan_feature_on_line)
                        )
                        .map { list ->
                            val featuresList = list.map { feature ->
                                when (feature.feature) {
                                    // Each feature is mapped to its own title, subtitle, icon and
                                    // FeatureType. The feature's order within its chunk is kept.
                                    PlanFeature.PREMIUM_TITLES -> {
                                        FeatureItem(
                                            title = StringUtils.getString(R.string.subscription_plan_description_feature_premium_titles_title, context),
                                            subtitle = StringUtils.getString(R.string.subscription_plan_description_feature_premium_titles_subtitle, context),
                                            icon = R.drawable.subscription_plan_list_feature_premium_titles,
                                            featureType = FeatureType.PREMIUM_TITLES
                                        )
                                    }

                                    PlanFeature.UNLIMITED_ACCESS -> {
                                        FeatureItem(
                                            title = StringUtils.getString(R.string.subscription_plan_description_feature_unlimited_access_title, context),
                                            subtitle = StringUtils.getString(R.string.subscription_plan_description_feature_unlimited_access_subtitle, context),
                                            icon = R.drawable.subscription_plan_list_feature_unlimited_access,
                                            featureType = FeatureType.UNLIMITED_ACCESS
                                        )
                                    }

                                    PlanFeature.EBOOKS_AND_AUDIOBOOKS -> {
                                        FeatureItem(
                                            title = StringUtils.getString(R.string.subscription_plan_description_feature_books_audiobooks_title, context),
                                            subtitle = StringUtils.getString(R.string.subscription_plan_description_feature_books_audiobooks_subtitle, context),
                                            icon = R.drawable.subscription_plan_list_feature_ebooks_audiobooks,
                                            featureType = FeatureType.EBOOKS_AND_AUDIOBOOKS
                                        )
                                    }

                                    PlanFeature.PERSONALIZED_RECS -> {
                                        FeatureItem(
                                            title = StringUtils.getString(R.string.subscription_plan_description_feature_personalized_recs_title, context),
                                            subtitle = StringUtils.getString(R.string.subscription_plan_description_feature_personalized_recs_subtitle, context),
                                            icon = R.drawable.subscription_plan_list_feature_recommendations,
                                            featureType = FeatureType.PERSONALIZED_RECS
                                        )
                                    }

                                    PlanFeature.COMPLIMENTARY_ACCESS -> {
                                        FeatureItem(
                                            title = StringUtils.getString(R.string.subscription_plan_description_feature_complimentary_access_title, context),
                                            subtitle = StringUtils.getString(R.string.subscription_plan_description_feature_complimentary_access_subtitle, context),
                                            icon = R.drawable.subscription_plan_list_feature_complementary_access,
                                            featureType = FeatureType.COMPLIMENTARY_ACCESS
                                        )
                                    }

                                    // The manual-transition features reuse the icons of the
                                    // premium-titles and unlimited-access features, but they have
                                    // their own strings and FeatureType values.
                                    PlanFeature.MANUAL_TRANSITION_ACCESS_TITLES_WITH_UNLOCKS -> {
                                        FeatureItem(
                                            title = StringUtils.getString(R.string.subscription_plan_description_feature_access_titles_with_unlocks_title, context),
                                            subtitle = StringUtils.getString(R.string.subscription_plan_description_feature_access_titles_with_unlocks_subtitle, context),
                                            icon = R.drawable.subscription_plan_list_feature_premium_titles,
                                            featureType = FeatureType.MANUAL_TRANSITION_ACCESS_TITLES_WITH_UNLOCKS
                                        )
                                    }

                                    // This feature has its own FeatureType, so it can be told
                                    // apart from UNLIMITED_ACCESS even though the two share an
                                    // icon.
                                    PlanFeature.MANUAL_TRANSITION_UNLIMITED_TITLES -> {
                                        FeatureItem(
                                            title = StringUtils.getString(R.string.subscription_plan_description_feature_unlimited_titles_title, context),
                                            subtitle =
                                                StringUtils.getString(R.string.subscription_plan_description_feature_unlimited_titles_subtitle, context),
                                            icon = R.drawable.subscription_plan_list_feature_unlimited_access,
                                            featureType = FeatureType.MANUAL_TRANSITION_UNLIMITED_TITLES
                                        )
                                    }

                                    // The three web-checkout features have their own strings but
                                    // reuse their base feature's icon and FeatureType. Code that
                                    // switches on featureType cannot tell them apart from the
                                    // non-web versions.
                                    PlanFeature.PREMIUM_TITLES_WEB_CHECKOUT -> {
                                        FeatureItem(
                                            title =
                                                StringUtils.getString(R.string.subscription_plan_description_feature_premium_titles_title_web_checkout, context),
                                            subtitle =
                                                StringUtils.getString(R.string.subscription_plan_description_feature_premium_titles_subtitle_web_checkout, context),
                                            icon = R.drawable.subscription_plan_list_feature_premium_titles,
                                            featureType = FeatureType.PREMIUM_TITLES
                                        )
                                    }

                                    PlanFeature.UNLIMITED_ACCESS_WEB_CHECKOUT -> {
                                        FeatureItem(
                                            title =
                                                StringUtils.getString(R.string.subscription_plan_description_feature_unlimited_access_title_web_checkout, context),
                                            subtitle =
                                                StringUtils.getString(R.string.subscription_plan_description_feature_unlimited_access_subtitle_web_checkout, context),
                                            icon = R.drawable.subscription_plan_list_feature_unlimited_access,
                                            featureType = FeatureType.UNLIMITED_ACCESS
                                        )
                                    }

                                    PlanFeature.EBOOKS_AND_AUDIOBOOKS_WEB_CHECKOUT -> {
                                        FeatureItem(
                                            title =
                                                StringUtils.getString(R.string.subscription_plan_description_feature_books_audiobooks_title_web_checkout, context),
                                            subtitle =
                                                StringUtils.getString(R.string.subscription_plan_description_feature_books_audiobooks_subtitle_web_checkout, context),
                                            icon = R.drawable.subscription_plan_list_feature_ebooks_audiobooks,
                                            featureType = FeatureType.EBOOKS_AND_AUDIOBOOKS
                                        )
                                    }

                                    else -> {
                                        // An unknown feature is reported. Both map lambdas are
                                        // inline, so this return also leaves buildPlanItems with
                                        // null.
                                        ErrorReporter.reportUnreachable()
                                        return null
                                    }
                                }
                            }
                            // One card is produced per chunk, holding that chunk's features in
                            // order.
                            PlanCardItem(featuresList)
                        }
                    // All feature cards of the section are appended in row order.
                    planItems.addAll(cards)
                }

                // This branch and the next compare entry with equals against fixed marker values,
                // not by type, and each adds a single fixed item object.
                ManualTransitionSectionMarkers.difference -> {
                    planItems.add(ManualTransitionDifferenceItem)
                }

                ManualTransitionSectionMarkers.faqHeader -> {
                    planItems.add(ManualTransitionFaqHeaderItem)
                }

                is ManualTransitionFaq -> {
                    // mapIndexed gives each FAQ its position within this section only, so
                    // numbering restarts at 0 for every FAQ section.
                    val faqItems = entry.faqList.mapIndexed { index, value ->
                        when (value) {
                            is KeepExistingPlanFaq -> {
                                val title = StringUtils.getString(R.string.manual_transition_faq_keep_existing_plan_header, context)
                                val description = context.resources.getString(R.string.manual_transition_faq_keep_existing_plan_description)
                                // Passing the index makes the first FAQ of the section differ from
                                // the rest in its last constructor argument, as createFaqItem
                                // shows.
                                createFaqItem(index, title, description)
                            }
                            is ChargeSwitchToNewPlanFaq -> {
                                val title = StringUtils.getString(R.string.manual_transition_faq_charge_switch_to_new_plan_header, context)
                                // This is the only FAQ whose description takes arguments, filled
                                // in order with the old plan name and then the new plan name.
                                val description = context.resources.getString(R.string.manual_transition_faq_charge_switch_to_new_plan_description, value.oldPlanName, value.newPlanName)
                                createFaqItem(index, title, description)
                            }
                            is SwitchingFaq -> {
                                val title = StringUtils.getString(R.string.manual_transition_faq_switching_header, context)
                                val description = context.resources.getString(R.string.manual_transition_faq_switching_description)
                                createFaqItem(index, title, description)
                            }
                            is DifferenceFaq -> {
                                val title = StringUtils.getString(R.string.manual_transition_faq_difference_header, context)
                                val description = context.resources.getString(R.string.manual_transition_faq_difference_description)
                                createFaqItem(index, title, description)
                            }
                            is DifferencePremiumUnlimitedFaq -> {
                                val title = StringUtils.getString(R.string.manual_transition_faq_difference_premium_unlimited_header, context)
                                val description = context.resources.getString(R.string.manual_transition_faq_difference_premium_unlimited_description)
                                createFaqItem(index, title, description)
                            }
                            is TitlesRequireUnlockFaq -> {
                                val title = StringUtils.getString(R.string.manual_transition_faq_titles_require_unlock_header, context)
                                val description = context.resources.getString(R.string.manual_transition_faq_titles_require_unlock_description)
                                createFaqItem(index, title, description)
                            }
                            is UnlockedTitleExpiredSubscriptionFaq -> {
                                val title = StringUtils.getString(R.string.manual_transition_faq_unlocked_title_expired_subscription_header, context)
                                val description = context.resources.getString(R.string.manual_transition_faq_unlocked_title_expired_subscription_description)
                                createFaqItem(index, title, description)
                            }
                            is CurrentlyReadingFaq -> {
                                val title = StringUtils.getString(R.string.manual_transition_faq_currently_reading_header, context)
                                val description = context.resources.getString(R.string.manual_transition_faq_currently_reading_description)
                                createFaqItem(index, title, description)
                            }
                            is AccessingUnlockFaq -> {
                                val title = StringUtils.getString(R.string.manual_transition_faq_accessing_unlock_header, context)
                                val description = context.resources.getString(R.string.manual_transition_faq_accessing_unlock_description)
                                createFaqItem(index, title, description)
                            }
                            is UnlockRolloverFaq -> {
                                val title = StringUtils.getString(R.string.manual_transition_faq_unlock_rollover_header, context)
                                val description = context.resources.getString(R.string.manual_transition_faq_unlock_rollover_description)
                                createFaqItem(index, title, description)
                            }
                            is SlideshareAccessFaq -> {
                                // For this FAQ entry, the manual-transition flag selects a
                                // different description string, while the header stays the same.
                                if (isManualTransition) {
                                    val title = StringUtils.getString(R.string.manual_transition_faq_slideshare_access_header, context)
                                    val description = context.resources.getString(R.string.manual_transition_faq_slideshare_access_description_ugc_only)
                                    createFaqItem(index, title, description)
                                } else {
                                    val title = StringUtils.getString(R.string.manual_transition_faq_slideshare_access_header, context)
                                    val description = context.resources.getString(R.string.manual_transition_faq_slideshare_access_description)
                                    createFaqItem(index, title, description)
                                }
                            }

                            else -> {
                                ErrorReporter.reportUnreachable()
                                // An unknown FAQ type is reported, and the return leaves
                                // buildPlanItems with null.
                                return null
                            }
                        }
                    }
                    // The FAQ rows are appended in their input order.
                    planItems.addAll(faqItems)
                }

                is PlansListErrorBanner -> {
                    // buildErrorBanner may return null. That value is appended as it is, and the
                    // loop continues.
                    planItems.add(buildErrorBanner(entry, context))
                }

                is TrialTimelineEvents -> {
                    // buildTrialTimeline may return null, and that value is likewise appended as
                    // it is.
                    planItems.add(buildTrialTimeline(entry, context, canWebCheckout))
                }

                is ManualTransitionPlans -> {
                    // Nested plan sections go through this same function with the same flags, so
                    // every rule above applies to them as well. A nested failure gives null, which
                    // is wrapped rather than aborting the outer list.
                    val plans = buildPlanItems(entry.plans, context, isManualTransition, canWebCheckout)
                    // The nested items stay grouped inside one wrapper item instead of being
                    // flattened into this list.
                    planItems.add(ManualTransitionPlansItem(plans))
                }

                is ManualTransitionDisclaimer -> {
                    // Uses the same generic disclaimer string as buildPlanActionButtons, but with
                    // two fixed links in place of a plan's terms and privacy URLs.
                    val item = context.getString(
                        R.string.subscription_plan_generic_disclaimer,
                        "https://support.example/hc/articles/210129326",
                        "https://support.example/hc/articles/210129366"
                    )
                    // The formatted disclaimer is wrapped in the same item type that the trial
                    // timeline section uses.
                    planItems.add(TrialTimelineSectionItem(item))
                }

                else -> {
                    // A section of an unknown type is reported, and the function returns null
                    // instead of a partial list.
                    ErrorReporter.reportUnreachable()
                    return null
                }
            }
        }

        // The returned list mixes several item types, so consumers must check each element's type;
        // null elements can also appear from the banner, timeline or nested-plan cases.
        return planItems
    }

    /**
     * Price text for trial plans. It is picked by billing cycle and formatted with the plan's
     * price string.
     */
    fun getBillingPriceWithTrial(currentPlan: PlanOffer, context: Context): String? {
        val result = when (currentPlan.recurrence) {
            // With no recurrence, the raw price is returned without any surrounding wording.
            null -> currentPlan.price
            BillingCycle.ANNUAL -> context.getString(R.string.subscription_plan_annual_billing_price_with_trial, currentPlan.price)
            BillingCycle.MONTHLY -> context.getString(R.string.subscription_plan_monthly_billing_price_with_trial, currentPlan.price)
            else -> {
                // An unknown billing cycle is reported and gives null. Only the price text is
                // missing; the card that uses it is still built.
                ErrorReporter.reportUnreachable()
                null
            }
        }
        return result
    }

    /**
     * Non-trial counterpart of getBillingPriceWithTrial. It uses the same null and unknown-cycle
     * handling, but with the without-trial strings.
     */
    fun getBillingPriceWithoutTrial(currentPlan: PlanOffer, context: Context): String? {
        val result = when (currentPlan.recurrence) {
            null -> currentPlan.price
            BillingCycle.ANNUAL -> context.getString(R.string.subscription_plan_annual_billing_price_without_trial, currentPlan.price)
            BillingCycle.MONTHLY -> context.getString(R.string.subscription_plan_monthly_billing_price_without_trial, currentPlan.price)
            else -> {
                ErrorReporter.reportUnreachable()
                null
            }
        }
        return result
    }

    /**
     * Turns trial timeline events into display entries. Each event type sets its own title,
     * subtitle and the two flags isLastDay and trialStarts. isLastDay is true for TrialEnds,
     * WebCheckoutLastTrialDay and WebCheckoutTrialEnds. trialStarts is false only for TrialEnds
     * and WebCheckoutTrialEnds.
     */
    fun buildTrialTimeline(
        entry: TrialTimelineEvents,
        context: Context,
        canWebCheckout: Boolean
    ): TrialTimelineItem? {
        // map is inline, so the return in the else branch below leaves buildTrialTimeline with
        // null and drops every entry already built.
        val trialEvents = entry.events.map {
            when (it) {
                is TrialStarts -> {
                    // The subtitle is formatted with the event's amountDueString, so any currency
                    // formatting has to happen before this point.
                    TrialTimelineEntry(
                        title = context.getString(R.string.subscription_trial_timeline_trial_starts_title),
                        subtitle = context.getString(R.string.subscription_trial_timeline_trial_starts_subtitle, it.amountDueString),
                        isLastDay = false,
                        trialStarts = true
                    )
                }
                is TrialDay -> {
                    // Each trial day uses the event's dayNumber as the format argument for its
                    // title.
                    TrialTimelineEntry(
                        title = context.getString(R.string.subscription_trial_timeline_trial_day, it.dayNumber),
                        subtitle = context.getString(R.string.subscription_trial_timeline_email_reminder_subtitle),
                        isLastDay = false,
                        trialStarts = true
                    )
                }
                is TrialEnds -> {
                    TrialTimelineEntry(
                        title = context.getString(R.string.subscription_trial_timeline_trial_day, it.trialDay),
                        subtitle = context.getString(R.string.subscription_trial_timeline_trial_ends_subtitle, it.endDate),
                        isLastDay = true,
                        trialStarts = false
                    )
                }
                is WebCheckoutTrialStarts -> {
                    TrialTimelineEntry(
                        title = context.getString(R.string.subscription_trial_timeline_trial_starts_title_web_checkout),
                        subtitle = context.getString(R.string.subscription_trial_timeline_trial_starts_subtitle_web_checkout, it.amountDueString),
                        isLastDay = false,
                        trialStarts = true
                    )
                }
                is WebCheckoutEmailReminderSent -> {
                    TrialTimelineEntry(
                        title = context.getString(R.string.subscription_trial_timeline_trial_day_web_checkout, it.daysSinceTrialStarts),
                        subtitle = context.getString(R.string.subscription_trial_timeline_email_reminder_subtitle_web_checkout),
                        isLastDay = false,
                        trialStarts = true
                    )
                }
                is WebCheckoutLastTrialDay -> {
                    // The title's format argument is the fixed value 30 rather than a field of the
                    // event; only the subtitle uses the event's trialEndDate.
                    TrialTimelineEntry(
                        title = context.getString(R.string.subscription_trial_timeline_trial_day_web_checkout, 30),
                        subtitle = context.getString(R.string.subscription_trial_timeline_last_day_web_checkout, it.trialEndDate),
                        isLastDay = true,
                        trialStarts = true
                    )
                }
                is WebCheckoutTrialEnds -> {
                    // The title uses the fixed value 31 in the same way, and the subtitle takes no
                    // arguments.
                    TrialTimelineEntry(
                        title = context.getString(R.string.subscription_trial_timeline_trial_day_web_checkout, 31),
                        subtitle = context.getString(R.string.subscription_trial_timeline_trial_ends_subtitle_web_checkout),
                        isLastDay = true,
                        trialStarts = false

                    )
                }
                else -> {
                    // An unknown event type is reported, and the whole timeline is discarded.
                    ErrorReporter.reportUnreachable()
                    return null
                }
            }
        }

        // canWebCheckout is stored with the entries, so the view can choose between the
        // web-checkout and app presentations.
        return TrialTimelineItem(trialEvents, canWebCheckout)
    }

    /**
     * Builds the unlock-count text for a plan card. For annual plans, a renewal-period phrase is
     * inserted and then styled as sub-copy. Monthly plans and plans without recurrence get plain
     * text. The return type is CharSequence because the annual case returns a SpannableString and
     * the others return a String.
     */
    fun getUnlocksCountText(currentPlan: PlanOffer, context: Context, planUnlocksCount: Int): CharSequence? {
        val result = when (currentPlan.recurrence) {
            BillingCycle.ANNUAL -> {
                // The renewal-period phrase is loaded first so that it can be passed into the
                // plural and then found again in the result.
                val unlocksCountParam = StringUtils.getString(R.string.subscription_plan_unlocks_renewal_period_month, context)
                // planUnlocksCount selects the plural form and is the first format argument, with
                // the phrase as the second; for example, 3 picks the form for 3 and writes 3 into
                // it.
                val unlocksCountString = context.resources.getQuantityString(
                    R.plurals.subscription_plan_unlocks_count, planUnlocksCount,
                    planUnlocksCount, unlocksCountParam
                )
                // Finds the first place where the phrase appears in the formatted text, so only
                // that range gets the smaller text style.
                val monthOnlyInformationIndex = unlocksCountString.indexOf(unlocksCountParam)
                // TextAppearanceSpan applies the Component_TextView_SubCopy style only to the
                // phrase, and the rest of the text keeps the view's own appearance.
                SpannableString(unlocksCountString).apply {
                    setSpan(
                        TextAppearanceSpan(context, R.style.Component_TextView_SubCopy),
                        monthOnlyInformationIndex,
                        monthOnlyInformationIndex + unlocksCountParam.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Plans with no recurrence and monthly plans share the same plural, with no period
            // phrase inserted.
            null,
            BillingCycle.MONTHLY -> {
                // The plural's second format argument is filled with an empty value here, so the
                // period phrase is left out of the text.
                val unlocksCountParam = ""
                context.resources.getQuantityString(
                    R.plurals.subscription_plan_unlocks_count, planUnlocksCount,
                    planUnlocksCount, unlocksCountParam
                )
            }

            else -> {
                // An unknown billing cycle is reported and gives a null count text; the card is
                // still built.
                ErrorReporter.reportUnreachable()
                null
            }
        }
        return result
    }

    /**
     * Reads the start and duration fields from a Gson JsonObject as Longs and returns them as a
     * SlowFrame. Any of the three caught exception types is reported with the same message and
     * gives null; other exception types reach the caller.
     */
    fun parseSlowFrame(json: JsonObject): SlowFrame? {
        return try {
            // JsonObject.get returns null for a missing key, so reading asLong on it throws the
            // NullPointerException caught below.
            val start = json["start"].asLong
            val duration = json["duration"].asLong
            SlowFrame(start, duration)
        } catch (exception: IllegalStateException) {
            ErrorReporter.report("Unable to parse json into type SlowFrame", exception)
            null
        } catch (exception: NumberFormatException) {
            ErrorReporter.report("Unable to parse json into type SlowFrame", exception)
            null
        } catch (exception: NullPointerException) {
            ErrorReporter.report("Unable to parse json into type SlowFrame", exception)
            null
        }
    }

}
