package unnamed

import com.solvirel.app.reader0.R

/**
 * How the cancel/help web flow (SolvvyWebActivity, driven by SolvvyJsBridge) ended: each outcome
 * finishes that activity with its own result code. The four subscription changes carry the message
 * the main screen shows for them; the other outcomes show none (0).
 */
enum class RequestStep(val resultCode: Int, val messageResId: Int) {
    /** The user kept the subscription as it is. */
    STAY(6, 0),
    CANCEL(5, R.string.subscription_change_cancelled),
    PAUSE(7, R.string.subscription_change_paused),
    LITE(8, R.string.subscription_change_lite),
    EXTEND(9, R.string.subscription_change_extended),
    CONTACT_US(10, 0),
    /** Result data: "doc_id" and "document". */
    OPEN_DOCUMENT(2, 0),
    /** Result data: "content_type". */
    OPEN_BROWSE(3, 0),
    /** Result data: "interest_id" and "interest". */
    OPEN_INTEREST(4, 0),
}

object ResultStepParser {
    /** The outcome for an activity result code, or null for a code no outcome uses (OK, canceled). */
    @JvmStatic
    fun fromResultCode(resultCode: Int): RequestStep? = RequestStep.entries.firstOrNull { it.resultCode == resultCode }
}

/**
 * The main screen's branch for each outcome, indexed by [RequestStep.ordinal]: 1 back to Home,
 * 2 to 5 the subscription-change message, 6 contact us, 7 open the document, 8 the content type
 * tab, 9 the interest.
 */
object ResultSwitchMap {
    @JvmField
    val resultCodeCases: IntArray = IntArray(RequestStep.entries.size).also { cases ->
        cases[RequestStep.STAY.ordinal] = 1
        cases[RequestStep.CANCEL.ordinal] = 2
        cases[RequestStep.PAUSE.ordinal] = 3
        cases[RequestStep.LITE.ordinal] = 4
        cases[RequestStep.EXTEND.ordinal] = 5
        cases[RequestStep.CONTACT_US.ordinal] = 6
        cases[RequestStep.OPEN_DOCUMENT.ordinal] = 7
        cases[RequestStep.OPEN_BROWSE.ordinal] = 8
        cases[RequestStep.OPEN_INTEREST.ordinal] = 9
    }
}
