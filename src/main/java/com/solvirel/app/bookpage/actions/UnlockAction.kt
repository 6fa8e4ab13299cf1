/*
 * Decides the label, enabled state and click behaviour of a book page's unlock button. Each method
 * reads the unlock balance and plan type fresh from UserManager2's account info, and a missing
 * account or balance counts as zero unlocks. With zero unlocks and payNowEligible set, a click
 * opens a pay-now bottom sheet that carries the document's server id. Otherwise the click hands
 * the activity and document to caseToUnlockDocument on a main-dispatcher coroutine.
 */
package com.solvirel.app.bookpage.actions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.presentation.account.paynow.PayNowBottomSheetFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.BookPageAction2
import unnamed.BookPageActionListener
import rx.Observable
import unnamed.CaseToUnlockDocumentImpl
import unnamed.UserManager2

class UnlockAction(
    activity: FragmentActivity?,
    document: Document?,
    listener: BookPageActionListener?,
    private val payNowEligible: Boolean
) : BookPageAction2(activity, document, false, listener) {

    /**
     * Assigned once in init from the app component, so it is ready before any click reaches
     * handleClick.
     */
    lateinit var caseToUnlockDocument: CaseToUnlockDocumentImpl

    init {
        caseToUnlockDocument = AppContainer.component.caseToUnlockDocument()
    }

    override fun getPrimaryText(): Observable<String> {
        val userManager = UserManager2.instance
        val membershipInfo = userManager.accountInfo?.membershipInfo
        val unlocks: Int = userManager.accountInfo?.unlockBalance ?: 0
        val planType = membershipInfo?.planType

        // Order matters here: the zero-balance branch comes before the tiered check. For example,
        // with 0 unlocks, planType "plus_v2" and payNowEligible false, the text is
        // no_unlocks_available even for a tiered user.
        return when {
            unlocks == 0 && (planType == "plus" || planType == "plus_v2" ||
                    planType == "standard_v2" || planType == "deluxe_v2") ->
                if (payNowEligible) {
                    justFromStringRes(R.string.unlock_title)
                } else {
                    justFromStringRes(R.string.no_unlocks_available)
                }
            // Reached by tiered users with a balance, or on a plan outside the four listed.
            // Audiobook is checked before the probable-mpub test, so a document matching both gets
            // the audiobook text.
            membershipInfo?.isTieredPlanUser == true -> {
                val textId = when {
                    document?.isAudioBook == true -> R.string.unlock_audiobook
                    document?.isDocumentTypeProbablyMpub == true -> R.string.unlock_ebook
                    else -> R.string.unlock_title
                }
                justFromStringRes(textId)
            }
            else -> justFromStringRes(R.string.view_plan_options)
        }
    }

    override fun isEnabled(): Boolean {
        val userManager = UserManager2.instance
        val membershipInfo = userManager.accountInfo?.membershipInfo
        val unlockBalance: Int = userManager.accountInfo?.unlockBalance ?: 0
        val planType = membershipInfo?.planType

        // Dunning disables the button whatever the balance, so a balance of 3 still gives false.
        // Only zero-balance "plus_v2" users without pay-now are disabled; any other plan,
        // including a null one, stays enabled.
        return when {
            userManager.isDunning -> {
                false
            }
            unlockBalance > 0 -> {
                true
            }
            payNowEligible -> {
                true
            }
            planType == "plus_v2" -> {
                false
            }
            else -> {
                true
            }
        }
    }

    override fun handleClick() {
        val unlockBalance = UserManager2.instance.accountInfo?.unlockBalance ?: 0

        // The same zero-balance and payNowEligible case that picks unlock_title in getPrimaryText
        // routes the click to the pay-now sheet.
        if (unlockBalance == 0 && payNowEligible) {
            val fragmentManager = activity?.supportFragmentManager
            fragmentManager?.let {
                // Showing a fragment after state is saved would throw, and the tag lookup stops
                // repeated taps from stacking duplicate sheets.
                if (!it.isStateSaved && it.findFragmentByTag("PayNowBottomSheetFragment") == null) {
                    val serverId = document.serverId
                    val fragment = PayNowBottomSheetFragment()
                    val bundle = Bundle()
                    bundle.putInt("doc_id", serverId)
                    fragment.arguments = bundle
                    fragment.show(it, "PayNowBottomSheetFragment")
                }
            }
            return
        }

        // A new Main-dispatcher scope is made per click; the cast requires the action's activity
        // to be an AppCompatActivity.
        CoroutineScope(Dispatchers.Main).launch {
            caseToUnlockDocument.unlockDocument(activity as AppCompatActivity, document)
        }
    }
}
