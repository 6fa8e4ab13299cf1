package unnamed

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.api.models.Document
import com.solvirel.app.ui.FollowPodcastBookpageButton
import component.option.OptionsToolbar

/**
 * Each constructor sets tag, and tag decides what value and extra hold. Every member casts them to
 * the types its own constructor stored. The constructors and members that only tags no file on
 * the launch path builds use (5, 9, 16, 19, 21, 22, 23, 25, 27, 29 and the note-row click of tag 28,
 * with ViewClickHandler/PositionListener) stand in TaggedHolderUnbuiltCases, as do the
 * DatabaseTask pair (a Document value and a DocumentPresenter extra: no file builds it) and tag 1's
 * toString (built only by the library twin IterablePushNotificationUtil).
 */
class TaggedHolder :
    androidx.viewbinding.ViewBinding, AcknowledgePurchaseResponseListener {
    @JvmField
    val tag: Int
    @JvmField
    var value: Any? = null
    @JvmField
    var extra: Any? = null

    constructor(holder: DocumentViewHolder, document: Document?) {
        tag = 11
        value = holder.itemView.context
        extra = document
    }

    constructor(tag: Int, value: Any?, extra: Any?) {
        this.tag = tag
        this.value = value
        this.extra = extra
    }

    override fun onAcknowledgePurchaseResponse(response: BillingResult) {
        val code = response.responseCode
        val continuation = value as kotlinx.coroutines.CancellableContinuation<Int>
        if (code == 0) {
            // Resumes only while the continuation is still active, so it is never resumed twice.
            if (continuation.isActive) {
                continuation.resumeWith(Result.success(code))
                return
            }
        } else {
            val token = extra as String
            // The failure message carries the purchase token.
            val message = "Google Play Billing Acknowledgement failed - token: " + token
            val error = AcknowledgeException(response.responseCode, message, response.debugMessage)
            if (continuation.isActive) {
                continuation.resumeWith(Result.failure(error))
            }
        }
    }

    override fun getRoot(): View {
        return when (tag) {
            4 -> {
                value as FollowPodcastBookpageButton
            }
            10 -> {
                value as LinearLayout
            }
            12 -> {
                value as ConstraintLayout
            }
            15 -> {
                value as OptionsToolbar
            }
            18 -> {
                value as RelativeLayout
            }
            20 -> {
                value as ConstraintLayout
            }
            else -> {
                value as ConstraintLayout
            }
        }
    }

}
