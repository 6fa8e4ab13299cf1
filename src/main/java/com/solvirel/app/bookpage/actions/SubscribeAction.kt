/*
 * Offers a book page subscription action. Its label comes from the user's account state and
 * free-trial days, and its click records the promo source, launches a task bound to this action on
 * a Main scope, and reports completion right away.
 */
package com.solvirel.app.bookpage.actions

import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.reader0.R
import unnamed.AppContainer
import unnamed.BookPageAction2
import unnamed.BookPageActionListener
import unnamed.AccountUpsellCase
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import unnamed.SuspendTaskLambda2
import unnamed.UserManager2

class SubscribeAction(
    activity: FragmentActivity,
    document: Document,
    isFromReader: Boolean,
    listener: BookPageActionListener?
) : BookPageAction2(activity, document, isFromReader, listener) {

    lateinit var caseToNavigateToAccountUpsell: AccountUpsellCase

    init {
        caseToNavigateToAccountUpsell = AppContainer.component.caseToNavigateToAccountUpsell()
    }

    /**
     * The plural form depends on audio versus text, and freeTrialDays is both the quantity and the
     * format argument. For example, 7 picks the "other" form filled with 7.
     */
    private fun primaryTextForTrialDays(freeTrialDays: Int): String {
        val plurals = if (document.isAudioBook) R.plurals.cta_button_listen_free else R.plurals.cta_button_read_free
        return activity.resources.getQuantityString(plurals, freeTrialDays, freeTrialDays)
    }

    override fun getPrimaryText(): Observable<String> {
        val defaultText = getString(R.string.BecomeASubscriber)

        val session = UserManager2.instance
        // The plan type is read once, when the label observable is built. Later account updates do
        // not refresh it.
        val planType = session.accountInfo?.membershipInfo?.planType

        // Checks run in order: paused, resubscribe promo, standard_v2 plan, positive trial days. A
        // user with none of these and 0 or null trial days gets the default "become a subscriber"
        // text.
        val textForTrialDays = { freeTrialDays: Int? ->
            when {
                session.isPaused() -> getString(R.string.unpause_cta)
                session.subscriptionPromoState == UserAccountInfo.PromoState.RESUBSCRIBE -> getString(R.string.resubscribe_cta)
                "standard_v2" == planType -> getString(R.string.upgrade_to_plus)
                freeTrialDays != null && freeTrialDays > 0 -> primaryTextForTrialDays(freeTrialDays)
                else -> defaultText
            }
        }

        val fallback = Observable.empty<String>()
        // The label follows membership updates instead of being fixed once (the cached account
        // info, then the fetched one), with the empty observable passed as the fallback: a failed
        // fetch ends the updates and the label keeps its last text.
        @Suppress("UNCHECKED_CAST")
        val accountInfoUpdates = session.fetchAccountInfo(false, false) as Observable<UserAccountInfo>
        return accountInfoUpdates
            .map { info -> UserManager2.getTrialDays(info) }
            .map { textForTrialDays(it) }
            .onErrorResumeNext(fallback)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun handleClick() {
        UserManager2.instance.setLastPromoSource("app_book_page_purchase")
        val scope = CoroutineScope(Dispatchers.Main)
        CoroutineLauncher.launch(scope, null, null, SuspendTaskLambda2(this, 2), 3)
        // Completion is reported right after the launch, not when the launched task finishes.
        notifyCompleted()
    }
}
