/*
 * Turns a JSON-encoded unlock ineligibility reason from the dialog arguments into a title and
 * message for a dialog with a single Close button. prepare decodes the reason, picks strings by
 * its concrete type and stores them in title and message, which the getters then return, so the
 * getters give null until prepare has run. Where the reason carries a seconds field, the message
 * or title includes that date formatted by TimeUtils, with a dateless string as the fallback. A
 * missing or unrecognised reason makes prepare return false.
 */
package com.solvirel.presentationia.dialogs.document

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import unnamed.AppContainer
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DowngradingNeedsUpgrade
import unnamed.NoUnlocksLeft
import unnamed.NoUnlocksLeftRenewal
import unnamed.RenewAndUpgradeRequired
import unnamed.ResubscribeRequired
import unnamed.TimeUtils
import unnamed.UnlockIneligibleReason
import unnamed.UpgradeRequired
import kotlinx.serialization.json.Json

class DocumentUnlockErrorDialogPresenter(contextProvider: ContextProvider) :
    SolvirelDialogPresenter.Default(contextProvider) {

    override fun getPositiveButtonText(): String? = closeLabel

    override fun getMessage(): String? = message

    override fun getTitle(): String? = title

    /**
     * Set only by prepare; it stays unassigned when no branch matches.
     */
    private var title: String? = null

    /**
     * The DowngradingNeedsUpgrade branch does not assign this, so in that case it keeps its
     * earlier value, which is null on a first prepare.
     */
    private var message: String? = null

    /**
     * Resolved once at construction; null if the provider has no activity at that moment.
     */
    private val closeLabel = contextProvider.activity?.getString(R.string.Close)

    init {
        // Assigned in init so the inherited dispatchers is set during construction, before prepare
        // or any click can run.
        dispatchers = AppContainer.component.dispatchers()
    }

    private val timeUtils: TimeUtils = TimeUtils()

    override suspend fun prepare(): Boolean {
        // Null when there are no arguments or the key is missing. A string that is not valid JSON
        // for this serializer makes decodeFromString throw, and the exception leaves prepare.
        val unlockIneligibleReason: UnlockIneligibleReason? = arguments?.let {
            it.getString("unlock_ineligible_reason")?.let { serializedReason ->
                Json.decodeFromString(UnlockIneligibleReason.serializer(), serializedReason)
            }
        }
        // Each branch smart-casts the decoded subtype, sets its strings and returns true; a null
        // reason or any other subtype falls through to else.
        return when {
            (unlockIneligibleReason is NoUnlocksLeft) -> {
                title = contextProvider.activity?.getString(R.string.error_no_unlocks_available_title)

                // The renewal seconds go through Int and back to Long before formatting. If the
                // seconds are null, or there is no activity so the dated string is null, the elvis
                // falls back to the dateless message.
                message = unlockIneligibleReason.nextRenewalDateSeconds?.toInt()?.let {
                    timeUtils.formatTimestamp(it.toLong())
                }?.let { renewalDate ->
                    contextProvider.activity?.getString(
                        R.string.error_no_unlocks_available_message_active_subscriber_with_renewal_date,
                        renewalDate
                    )
                } ?: run {
                    contextProvider.activity?.getString(R.string.error_no_unlocks_available_message_active_subscriber_without_renewal_date)
                }

                true
            }
            (unlockIneligibleReason is NoUnlocksLeftRenewal) -> {
                title = contextProvider.activity?.getString(R.string.error_no_unlocks_available_title)

                // Unlike the NoUnlocksLeft branch, the billing seconds reach formatTimestamp
                // unchanged.
                message = unlockIneligibleReason.originalBillingDateSeconds?.let {
                    timeUtils.formatTimestamp(it)
                }?.let { originalBillingDate ->
                    contextProvider.activity?.getString(
                        R.string.error_no_unlocks_available_message_cancelled_subscription_with_bill_date,
                        originalBillingDate
                    )
                } ?: run {
                    contextProvider.activity?.getString(R.string.error_no_unlocks_available_message_cancelled_subscription_without_bill_date)
                }

                true
            }
            (unlockIneligibleReason is UpgradeRequired) -> {
                title = contextProvider.activity?.getString(R.string.error_need_to_upgrade_to_unlock_title)
                message = contextProvider.activity?.getString(R.string.error_need_to_upgrade_to_unlock_message)
                true
            }
            (unlockIneligibleReason is RenewAndUpgradeRequired) -> {
                // Shares its title with UpgradeRequired; only the message differs.
                title = contextProvider.activity?.getString(R.string.error_need_to_upgrade_to_unlock_title)
                message = contextProvider.activity?.getString(R.string.error_need_to_renew_and_upgrade_to_unlock_message)
                true
            }
            (unlockIneligibleReason is ResubscribeRequired) -> {
                title = contextProvider.activity?.getString(R.string.resubscribe_on_web_alert_title)
                message = contextProvider.activity?.getString(R.string.resubscribe_on_web_alert_subtitle)
                true
            }
            (unlockIneligibleReason is DowngradingNeedsUpgrade) -> {
                // Only the title is set here, with the formatted date when nextRenewalDateSeconds
                // is non-null, otherwise the no-date string.
                title = unlockIneligibleReason.nextRenewalDateSeconds?.toInt()?.let {
                    timeUtils.formatTimestamp(it.toLong())
                }?.let { renewalDate ->
                    contextProvider.activity?.getString(R.string.downgrading_upgrade_with_date, renewalDate)
                } ?: run {
                    contextProvider.activity?.getString(R.string.downgrading_upgrade_no_date)
                }

                true
            }
            else -> {
                // Also reached for missing arguments, leaving title and message unassigned.
                false
            }
        }
    }
}
