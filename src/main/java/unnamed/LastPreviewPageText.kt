/*
 * Turns preview-end and end-of-reading states into the titles, body text, button labels, button
 * styles and button actions the UI shows. Every string comes from the Resources passed in, and no
 * state is kept between calls, so the functions can be called in any order. The mappings with no
 * else branch must get a new branch whenever a state variant is added, or the code will not
 * compile. The text functions with an else branch instead return null for any state they do not
 * list. Where a message embeds the learn-more string, that part is underlined with a span so it
 * can look like a link.
 */
package unnamed

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import com.solvirel.app.reader0.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds the six dynamic end-of-reading string ids in numbered order, so a position from 0 to 5 in
 * this list selects one id.
 */
val endOfReadingStringIds = listOf(R.string.end_of_reading_dyn_1, R.string.end_of_reading_dyn_2, R.string.end_of_reading_dyn_3, R.string.end_of_reading_dyn_4, R.string.end_of_reading_dyn_5, R.string.end_of_reading_dyn_6)

/**
 * Only PLUS and UNLIMITED have a tier. Every other plan, and a null plan, gives null, so callers
 * must handle a missing tier.
 */
fun mapToTier(plan: PlanType?): MembershipTier? {
    return when (plan) {
        PlanType.PLUS -> MembershipTier.PLUS
        PlanType.UNLIMITED -> MembershipTier.UNLIMITED
        else -> null
    }
}

/**
 * Exhaustive over the sealed CTA type, so a new CTA variant must get a branch here.
 * SubscriptionCta reads its values through calls, while the other variants read properties.
 * ViewPlanOptionsCta and UnlockTitleCta both build the same UnlockPlusTitle, after converting
 * their reader type with toPreviewEndType.
 */
fun CtaButtonState.toViewModel(): CtaButtonAction {
    return when (this) {
        is SubscriptionCta -> UnlockedViewModel(docId(), readerType(), source())
        is AddToLibraryCta -> AddToLibraryViewModel(docId)
        is RemoveFromLibraryCta -> RemoveFromLibraryViewModel(docId)
        // NoUnlocksAvailableCta is a single object, so it is matched by equality rather than by
        // type, and it maps to the shared NoUnlocksViewModel object.
        NoUnlocksAvailableCta -> NoUnlocksViewModel
        is ViewPlanOptionsCta -> UnlockPlusTitle(docId, readerType.toPreviewEndType())
        is UnlockTitleCta -> UnlockPlusTitle(docId, readerType.toPreviewEndType())
    }
}

/**
 * trialDaysCount is passed twice to getQuantityString: first to pick the plural form, then as the
 * format argument. For example, 1 picks the singular form and 7 picks the plural form in English,
 * and both show the number. ReadFreeCta and ReadFreeOfferCta share the same plural.
 */
internal fun ctaText(res: Resources, state: CtaButtonState): String {
    return when (state) {
        is ReadFreeCta -> res.getQuantityString(R.plurals.cta_button_read_free, state.trialDaysCount, state.trialDaysCount)
        is StartFreeTrialCta -> res.getString(R.string.StartFreeTrial)
        is ResubscribeCta -> res.getString(R.string.resubscribe_cta)
        is UnpauseCta -> res.getString(R.string.unpause_cta)
        is ReadFreeOfferCta -> res.getQuantityString(R.plurals.cta_button_read_free, state.trialDaysCount, state.trialDaysCount)
        is BecomeASubscriberCta -> res.getString(R.string.BecomeASubscriber)
        is RemoveFromLibraryCta -> res.getString(R.string.remove_from_library)
        is AddToLibraryCta -> res.getString(R.string.add_to_library)
        NoUnlocksAvailableCta -> res.getString(R.string.no_unlocks_available)
        // the label follows the reader type's declaration order
        is UnlockTitleCta -> when (state.readerType.ordinal) {
            // Ordinal 0, and any ordinal above 3, falls through to the generic unlock-title label.
            // If enum constants are inserted or reordered ahead of these positions, the label
            // shown for a reader type changes without any compile error.
            1 -> R.string.unlock_audiobook
            2, 3 -> R.string.unlock_ebook
            else -> R.string.unlock_title
        }.let { id -> res.getString(id) }
        is UpgradeToPlusCta -> res.getString(R.string.upgrade_to_plus)
        is ViewPlanOptionsCta -> res.getString(R.string.view_plan_options)
    }
}

/**
 * The return type is CharSequence rather than String because the learn-more branches can return a
 * SpannableString. Any state not listed here returns null, which callers must treat as "no HUD
 * text".
 */
fun previewHudText(res: Resources, formatter: TimeUtilWrapper, state: LastPreviewPageState): CharSequence? {
    when (state) {
        is DunningListening, is DunningReading -> {
            return res.getString(R.string.preview_hud_unlocks_unavailable_dunning)
        }
        is PlusUnlocksAvailableListening -> {
            // The learn-more label is fetched first and passed in as the last format argument.
            // indexOf then finds its first occurrence in the formatted text. For example, if the
            // text is 40 characters long and ends with a 10-character label, index is 30 and the
            // underline covers 30 to 40.
            return res.getString(R.string.learn_more).let { learnMore ->
                res.getQuantityString(R.plurals.last_preview_page_plus_unlocks_available, state.unlocksAvailable, state.unlocksAvailable, formatter.formatTimestamp(state.dateSec), learnMore).let { text ->
                    val index = text.indexOf(learnMore)
                    // A translation that leaves out or rewords the label gives index -1, and then
                    // the plain formatted string is returned with no span.
                    if (index >= 0) {
                        SpannableString(text).apply {
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the underline from spreading onto
                            // text that is later inserted at either edge of the label.
                            setSpan(UnderlineSpan(), index, index + learnMore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else text
                }
            }
        }
        is PlusUnlocksAvailableReading -> {
            return res.getString(R.string.learn_more).let { learnMore ->
                res.getQuantityString(R.plurals.last_preview_page_plus_unlocks_available, state.unlocksAvailable, state.unlocksAvailable, formatter.formatTimestamp(state.dateSec), learnMore).let { text ->
                    val index = text.indexOf(learnMore)
                    if (index >= 0) {
                        SpannableString(text).apply {
                            setSpan(UnderlineSpan(), index, index + learnMore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else text
                }
            }
        }
        is MonthlyUnlocksUnavailableListening -> {
            return res.getString(R.string.preview_hud_unlocks_unavailable_monthly, formatter.formatTimestamp(state.dateSec))
        }
        is MonthlyUnlocksUnavailableReading -> {
            return res.getString(R.string.preview_hud_unlocks_unavailable_monthly, formatter.formatTimestamp(state.dateSec))
        }
        is MonthlyUnlocksUnavailableOtherReading -> {
            return res.getString(R.string.preview_hud_unlocks_unavailable_monthly, formatter.formatTimestamp(state.dateSec))
        }
        is MonthlyUnlocksUnavailableOtherListening -> {
            return res.getString(R.string.preview_hud_unlocks_unavailable_monthly, formatter.formatTimestamp(state.dateSec))
        }
        is CancelledHasUnlocksReading -> {
            // The cancelled-with-unlocks HUD passes learn-more into the text but returns a plain
            // String, so here the label is not underlined.
            return res.getQuantityString(R.plurals.last_preview_page_text_cancelled_has_unlocks, state.unlocksAvailable, state.unlocksAvailable, res.getString(R.string.learn_more))
        }
        is CancelledHasUnlocksListening -> {
            return res.getQuantityString(R.plurals.last_preview_page_text_cancelled_has_unlocks, state.unlocksAvailable, state.unlocksAvailable, res.getString(R.string.learn_more))
        }
        is WebSubscriberRenewReading -> {
            return res.getString(R.string.last_preview_page_web_subscriber_renew, formatter.formatTimestamp(state.dateSec))
        }
        is MobileSubscriberRenewReading -> {
            return res.getString(R.string.last_preview_page_mobile_subscriber_renew, formatter.formatTimestamp(state.dateSec))
        }
        is MobileSubscriberRenewOtherReading -> {
            return res.getString(R.string.last_preview_page_mobile_subscriber_renew, formatter.formatTimestamp(state.dateSec))
        }
        is WebSubscriberRenewListening -> {
            return res.getString(R.string.last_preview_page_web_subscriber_renew, formatter.formatTimestamp(state.dateSec))
        }
        is MobileSubscriberRenewListening -> {
            return res.getString(R.string.last_preview_page_mobile_subscriber_renew, formatter.formatTimestamp(state.dateSec))
        }
        is MobileSubscriberRenewOtherListening -> {
            return res.getString(R.string.last_preview_page_mobile_subscriber_renew, formatter.formatTimestamp(state.dateSec))
        }
        // Both standard-user constants are enum values matched by equality. They share one
        // title-style string that takes no format arguments.
        SimplePreviewState.STANDARD_USER_ALT, SimplePreviewState.STANDARD_USER -> {
            return res.getString(R.string.preview_hud_standard_user_plus_title)
        }
        is UpgradeNoUnlocksListening -> {
            return res.getString(R.string.upgrade_no_unlocks_available, formatter.formatTimestamp(state.dateSec))
        }
        is UpgradeNoUnlocksReading -> {
            return res.getString(R.string.upgrade_no_unlocks_available, formatter.formatTimestamp(state.dateSec))
        }
        is CancelingUnlocksAvailableListening -> {
            return res.getString(R.string.learn_more).let { learnMore ->
                res.getQuantityString(R.plurals.canceling_or_downgrading_unlocks_available, state.unlocksAvailable, state.unlocksAvailable, formatter.formatTimestamp(state.dateSec), learnMore).let { text ->
                    val index = text.indexOf(learnMore)
                    if (index >= 0) {
                        SpannableString(text).apply {
                            setSpan(UnderlineSpan(), index, index + learnMore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else text
                }
            }
        }
        is CancelingUnlocksAvailableReading -> {
            return res.getString(R.string.learn_more).let { learnMore ->
                res.getQuantityString(R.plurals.canceling_or_downgrading_unlocks_available, state.unlocksAvailable, state.unlocksAvailable, formatter.formatTimestamp(state.dateSec), learnMore).let { text ->
                    val index = text.indexOf(learnMore)
                    if (index >= 0) {
                        SpannableString(text).apply {
                            setSpan(UnderlineSpan(), index, index + learnMore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else text
                }
            }
        }
        else -> {
            // Sign-up, restart, resume and other states with no HUD line end up here and return
            // null.
            return null
        }
    }
}

/**
 * Returns a plain String rather than a spanned one, because no branch here adds spans. Any state
 * that is not listed gives null.
 */
fun lastPreviewText(res: Resources, formatter: TimeUtilWrapper, state: LastPreviewPageState): String? {
    when (state) {
        is SignupLoggedOutListening -> return res.getString(R.string.last_preview_page_text_join)
        is SignupLoggedOutReading -> return res.getString(R.string.last_preview_page_text_join)
        is PremiumPlusReading -> return res.getString(R.string.last_preview_page_text_join_premium_doc)
        // LastPreviewPageState mixes sealed subtypes, matched with is, and SimplePreviewState
        // constants, matched by equality. A new constant needs its own line here, or it will fall
        // through to null.
        SimplePreviewState.JOIN_PREMIUM_DOC -> return res.getString(R.string.last_preview_page_text_join_premium_doc)
        is PremiumSignupReading -> return res.getString(R.string.last_preview_page_text_join_premium_doc)
        is RestartListening -> return res.getString(R.string.last_preview_page_text_restart)
        is RestartReading -> return res.getString(R.string.last_preview_page_text_restart)
        SimplePreviewState.RESUBSCRIBE_PLUS_READ -> return res.getString(R.string.last_preview_page_text_resubscribe_plus_read)
        SimplePreviewState.RESUBSCRIBE_PLUS_LISTEN -> return res.getString(R.string.last_preview_page_text_resubscribe_plus_listen)
        is ResumeListening -> return res.getString(R.string.last_preview_page_text_resume)
        is ResumeReading -> return res.getString(R.string.last_preview_page_text_resume)
        is SignupListening -> return res.getString(R.string.last_preview_page_text_join)
        is SignupReading -> return res.getString(R.string.last_preview_page_text_join)
        is SignupVariantListening -> return res.getString(R.string.last_preview_page_text_join)
        is SignupVariantReading -> return res.getString(R.string.last_preview_page_text_join)
        is SaveForLaterListening -> return SimpleDateFormat("MM/dd/yy", Locale.getDefault()).let { fmt ->
            SimpleDateFormat("MMM. dd", Locale.getDefault())
            SimpleDateFormat("MMM d", Locale.getDefault())
            SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            var date = ""
            // dateSec holds seconds, and multiplying by 1000 turns it into the milliseconds that
            // Date expects; for example, 90 becomes 90000. The Long literal makes the product a
            // Long.
            val millis = state.dateSec * 1000L
            // A zero timestamp means there is no date. The date stays empty, and the template
            // below is still formatted with that empty string.
            if (millis != 0L) {
                // Only the MM/dd/yy formatter in fmt is used. It formats in the device's default
                // time zone and locale.
                fmt.timeZone = TimeZone.getDefault()
                date = fmt.format(Date(millis))
            }
            // The same template is used with or without a date, so an empty date leaves its
            // placeholder blank instead of switching to the no-date string.
            res.getString(R.string.last_preview_page_save_for_later_with_date, date)
        }
        is SaveForLaterReading -> return SimpleDateFormat("MM/dd/yy", Locale.getDefault()).let { fmt ->
            SimpleDateFormat("MMM. dd", Locale.getDefault())
            SimpleDateFormat("MMM d", Locale.getDefault())
            SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            var date = ""
            val millis = state.dateSec * 1000L
            if (millis != 0L) {
                // Same conversion as the listening branch: the default time zone, and only the
                // MM/dd/yy pattern.
                fmt.timeZone = TimeZone.getDefault()
                date = fmt.format(Date(millis))
            }
            res.getString(R.string.last_preview_page_save_for_later_with_date, date)
        }
        is SaveForLaterNoDateListening -> return res.getString(R.string.last_preview_page_save_for_later_no_date)
        is SaveForLaterNoDateReading -> return res.getString(R.string.last_preview_page_save_for_later_no_date)
        // Both restart constants and both restart sealed states lead to the same restart text.
        SimplePreviewState.RESTART -> return res.getString(R.string.last_preview_page_text_restart)
        SimplePreviewState.RESTART_ALT -> return res.getString(R.string.last_preview_page_text_restart)
        // RestartPremiumDocReading and RestartPremiumDocListening are matched without is, so they
        // are single objects compared by equality.
        RestartPremiumDocReading -> return res.getString(R.string.last_preview_page_text_restart_premium_doc)
        RestartPremiumDocListening -> return res.getString(R.string.last_preview_page_text_restart_premium_doc)
        is StandardPausedListening -> return res.getString(R.string.last_preview_page_text_standard_paused_sub_plus_doc)
        is StandardPausedReading -> return res.getString(R.string.last_preview_page_text_standard_paused_sub_plus_doc)
        is PlusPausedWithUnlockListening -> return res.getString(R.string.last_preview_page_text_plus_paused_sub_plus_doc_with_unlock)
        is PlusPausedWithUnlockReading -> return res.getString(R.string.last_preview_page_text_plus_paused_sub_plus_doc_with_unlock)
        // Both paused-plus-resume constants share the text for a resume that needs a manual
        // transition.
        SimplePreviewState.PAUSED_PLUS_RESUME -> return res.getString(R.string.last_preview_page_text_resume_needs_manual_transition)
        SimplePreviewState.PAUSED_PLUS_RESUME_ALT -> return res.getString(R.string.last_preview_page_text_resume_needs_manual_transition)
        is PlusPausedNoUnlocksListening -> return res.getString(R.string.last_preview_page_text_plus_paused_sub_plus_doc_without_unlocks, formatter.formatTimestamp(state.dateSec))
        is PlusPausedNoUnlocksReading -> return res.getString(R.string.last_preview_page_text_plus_paused_sub_plus_doc_without_unlocks, formatter.formatTimestamp(state.dateSec))
        // The manual read and manual listen constants share one text. Only their titles in
        // lastPreviewTitle differ.
        SimplePreviewState.MANUAL_READ -> return res.getString(R.string.last_preview_page_text_needs_manual_transition)
        SimplePreviewState.MANUAL_LISTEN -> return res.getString(R.string.last_preview_page_text_needs_manual_transition)
        else -> return null
    }
}

/**
 * The when has no else, so every LastPreviewPageState value must be covered, and the result is
 * never null. Many states share a title. Branches are checked from the top, and the first match
 * wins.
 */
fun lastPreviewTitle(res: Resources, state: LastPreviewPageState): String {
    val n = when (state) {
        is SignupLoggedOutReading -> R.string.last_preview_page_title_signup_logged_out_reading
        is RestartReading, SimplePreviewState.RESTART_ALT, SimplePreviewState.RESUBSCRIBE_PLUS_READ -> R.string.last_preview_page_title_restart_reading
        is ResumeReading, is UpgradeNoUnlocksReading -> R.string.last_preview_page_title_resume_reading
        is SignupReading, is SignupVariantReading, is PremiumSignupReading, SimplePreviewState.JOIN_PREMIUM_DOC -> R.string.last_preview_page_title_signup_reading
        is SaveForLaterReading, is SaveForLaterNoDateReading -> R.string.last_preview_page_title_throttled
        is WebSubscriberRenewReading, is MobileSubscriberRenewReading, is MobileSubscriberRenewOtherReading, DunningReading,
        StandardPausedReading, PlusPausedWithUnlockReading, is PlusPausedNoUnlocksReading,
        is PlusUnlocksAvailableReading, is MonthlyUnlocksUnavailableReading, is CancelingUnlocksAvailableReading -> R.string.last_preview_page_title_plus_reading
        // Premium and plus reading states that have no title of their own fall back to the
        // plus-reading title.
        SimplePreviewState.STANDARD_USER, is PremiumPlusReading, is MonthlyUnlocksUnavailableOtherReading,
        SimplePreviewState.PAUSED_PLUS_RESUME, RestartPremiumDocReading, is CancelledHasUnlocksReading -> R.string.last_preview_page_title_plus_reading
        // The manual transition states get their own titles, split by reading and listening.
        SimplePreviewState.MANUAL_READ -> R.string.last_preview_page_title_manual_transition_reading
        is SignupLoggedOutListening, is SignupListening, SignupVariantListening, is PremiumSignupListening,
        SimplePreviewState.PREMIUM_UNLOCK_NEEDED -> R.string.last_preview_page_title_signup_listening
        is WebSubscriberRenewListening, is MobileSubscriberRenewListening, is MobileSubscriberRenewOtherListening,
        DunningListening, SimplePreviewState.STANDARD_USER_ALT, StandardPausedListening, PlusPausedWithUnlockListening,
        is PlusPausedNoUnlocksListening, is PlusUnlocksAvailableListening, is CancelingUnlocksAvailableListening,
        is MonthlyUnlocksUnavailableListening, SimplePreviewState.STANDARD_USER, is PremiumPlusListening,
        is MonthlyUnlocksUnavailableOtherListening, SimplePreviewState.PAUSED_PLUS_RESUME_ALT,
        RestartPremiumDocListening, is CancelledHasUnlocksListening -> R.string.last_preview_page_title_plus_listening
        // This is the listening counterpart of the manual-read title above.
        SimplePreviewState.MANUAL_LISTEN -> R.string.last_preview_page_title_manual_transition_listening
        // Restart and resubscribe listening states share the restart-listening title, mirroring
        // the reading group.
        SimplePreviewState.RESTART, RestartListening, SimplePreviewState.RESUBSCRIBE_PLUS_LISTEN -> R.string.last_preview_page_title_restart_listening
        // Resume and upgrade-without-unlocks listening states share the resume-listening title.
        ResumeListening, is UpgradeNoUnlocksListening -> R.string.last_preview_page_title_resume_listening
        is SaveForLaterListening, SaveForLaterNoDateListening -> R.string.last_preview_page_title_throttled
    }
    // n always holds a string resource id picked by the exhaustive when, so this lookup needs no
    // null check.
    return res.getString(n)
}

/**
 * True for exactly the three variants whose end-of-reading text uses unlocksAvailable as a plural
 * quantity. All other variants, including the simple constants, give false.
 */
fun EndOfReadingState.hasUnlocks(): Boolean = this is EndOfReadingCancelledWithUnlocks || this is EndOfReadingHasUnlocks || this is EndOfReadingCancelingWithUnlocks

/**
 * The empty branches only stop the match and fall through to the shared return below. Eight
 * premium-related states get the needs-unlock title, and any other state returns null.
 */
internal fun premiumUnlockTitle(res: Resources, state: LastPreviewPageState): String? {
    when (state) {
        is PremiumPlusReading -> {}
        is PremiumSignupReading -> {}
        SimplePreviewState.JOIN_PREMIUM_DOC -> {}
        is RestartPremiumDocReading -> {}
        is RestartPremiumDocListening -> {}
        is PremiumPlusListening -> {}
        is PremiumSignupListening -> {}
        SimplePreviewState.PREMIUM_UNLOCK_NEEDED -> {}
        else -> return null
    }
    // Reached only from one of the eight listed states, so each of them gets the same title.
    return res.getString(R.string.last_preview_page_text_premium_title_needs_unlock)
}

/**
 * TonalBadge and TonalBadgeOther both map to TONAL. HiddenBadge gives null, so callers must read
 * null as "show no badge".
 */
fun SubscriptionBadgeState.toSubscriptionBadge(): ButtonStyle? {
    return when (this){
        is SubscriptionBadgeState.FilledBadge -> ButtonStyle.FILLED
        is SubscriptionBadgeState.OutlinedBadge -> ButtonStyle.OUTLINED
        is SubscriptionBadgeState.TextBadge -> ButtonStyle.TEXT
        is SubscriptionBadgeState.TonalBadge -> ButtonStyle.TONAL
        is SubscriptionBadgeState.TonalBadgeOther -> ButtonStyle.TONAL
        SubscriptionBadgeState.HiddenBadge -> null
    }
}

/**
 * The subscription badge's look. Its variants are nested, so this TextBadge does not clash with
 * DocumentBadge's.
 */
sealed class SubscriptionBadgeState {
    data object FilledBadge : SubscriptionBadgeState()
    data object OutlinedBadge : SubscriptionBadgeState()
    data object TextBadge : SubscriptionBadgeState()
    data object TonalBadge : SubscriptionBadgeState()
    data object TonalBadgeOther : SubscriptionBadgeState()
    /**
     * The only variant with no ButtonStyle; toSubscriptionBadge turns it into null.
     */
    data object HiddenBadge : SubscriptionBadgeState()
}

/**
 * The learn-more label is fetched once and passed into the plural strings. Then every non-null
 * result goes through the same underline step. Texts that do not contain the label (index -1) come
 * back unchanged, as plain strings.
 */
fun EndOfReadingState.endOfReadingText(res: Resources, formatter: TimeUtilWrapper): CharSequence? {
    return res.getString(R.string.learn_more).let { learnMore ->
        when (this) {
            SimpleEndOfReadingState.CANCELLED_UPGRADE -> {
                res.getString(R.string.end_of_reading_cancelled_upgrade)
            }
            is EndOfReadingCancelledWithUnlocks -> {
                // unlocksAvailable picks the plural form and is also the first format argument.
                // For example, 3 picks the plural form and shows 3.
                res.getQuantityString(R.plurals.end_of_reading_cancelled_has_unlocks, unlocksAvailable, unlocksAvailable, learnMore)
            }
            is EndOfReadingCancelledWebSubscriber -> {
                res.getString(R.string.end_of_reading_cancelled_web_subscriber_no_unlocks, formatter.formatTimestamp(unlockRefreshDate))
            }
            is EndOfReadingCancelledMobileSubscriber -> {
                res.getString(R.string.end_of_reading_cancelled_mobile_subscriber_no_unlocks, formatter.formatTimestamp(unlockRefreshDate))
            }
            is EndOfReadingCancelledMobileSubscriberOther -> {
                res.getString(R.string.end_of_reading_cancelled_mobile_subscriber_no_unlocks, formatter.formatTimestamp(unlockRefreshDate))
            }
            is EndOfReadingHasUnlocks -> {
                // The format arguments are the count, then the formatted refresh date, then
                // learn-more, in that order. The plural resource's placeholders must match this
                // order.
                res.getQuantityString(R.plurals.end_of_reading_has_unlocks, unlocksAvailable, unlocksAvailable, formatter.formatTimestamp(unlockRefreshDate), learnMore)
            }
            is EndOfReadingNoUnlocks -> {
                res.getString(R.string.end_of_reading_no_unlocks, formatter.formatTimestamp(unlockRefreshDate))
            }
            // HIDDEN gives null, and the safe call below skips the underline step, so the function
            // returns null.
            SimpleEndOfReadingState.HIDDEN -> null
            SimpleEndOfReadingState.UPGRADE -> {
                res.getString(R.string.end_of_reading_upgrade)
            }
            is EndOfReadingUpgradeNoUnlocks -> {
                res.getString(R.string.upgrade_no_unlocks_available, formatter.formatTimestamp(unlockRefreshDate))
            }
            is EndOfReadingCancelingWithUnlocks -> {
                // This shares its plural resource with the canceling HUD text in previewHudText,
                // so a change to that resource affects both screens.
                res.getQuantityString(R.plurals.canceling_or_downgrading_unlocks_available, unlocksAvailable, unlocksAvailable, formatter.formatTimestamp(unlockRefreshDate), learnMore)
            }
        }?.let { text ->
            val index = text.indexOf(learnMore)
            // The same first-occurrence rule as in previewHudText: only the first copy of the
            // label gets underlined.
            if (index >= 0) {
                SpannableString(text).apply {
                    setSpan(UnderlineSpan(), index, index + learnMore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else text
        }
    }
}
