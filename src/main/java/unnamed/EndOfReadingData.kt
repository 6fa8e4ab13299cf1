package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * What the end-of-reading header starts from (AccountRepository.endOfReadingData, CaseRunner case 6):
 * the document just finished (its stored row; null when the store lacks it) and the next document
 * of its series (null when there is none).
 */
class EndOfReadingData(val document: Document3?, val nextDocument: NextInSeries?)

/** The next document of a series: its id, and its stored row, re-sent when it changes. */
class NextInSeries(val documentId: Int, val updates: Flow<Document3?>)

/** The end-of-reading header's next-document slot when the series has no next document. */
object NoNextDocument

/** The end-of-reading header's state when the account's plan adds no subscription text. */
object HeaderDefaults {
    @JvmField
    val NONE: EndOfReadingState = SimpleEndOfReadingState.HIDDEN
}

/**
 * The subscription text of the end-of-reading header (EndOfReadingState) for the next document:
 * nothing when the account may read it without limit or has unlocked it already; with credits
 * (unlocks), how many are left and when they renew (seconds); a metered or partly withheld
 * document offers the upgrade. The alternate copy changes only the upsell's wording, not this text.
 */
object ReadingHeaderFactory {
    fun create(
        unlockInfo: DocumentUnlockContent,
        account: com.solvirel.api.models.UserAccountInfo?,
        access: DocumentAccessState,
        @Suppress("UNUSED_PARAMETER") alternateCopy: Boolean,
    ): EndOfReadingState {
        if (account == null || unlockInfo.isUnlocked) {
            return HeaderDefaults.NONE
        }
        val renewsAt = account.creditNextAccrualDate.toLong()
        return when (access.level) {
            null -> HeaderDefaults.NONE
            LimitedAccess -> {
                val unlocks = unlockInfo.unlockBalance ?: 0
                if (unlocks > 0) EndOfReadingHasUnlocks(unlocks, renewsAt) else EndOfReadingNoUnlocks(renewsAt)
            }
            MeteredAccess, is PartialAccess -> SimpleEndOfReadingState.UPGRADE
        }
    }
}

/**
 * The end-of-reading header as it shows: the finished document, the user's review of it, the next
 * document (a [NextDocumentInfo], or [NoNextDocument]) and the subscription text.
 */
data class EndOfReadingHeaderContent(
    val document: Document3?,
    val review: Any?,
    val next: Any?,
    val usesUnlocks: Boolean,
    val inDunning: Boolean,
    val subscriptionText: EndOfReadingState,
)

/** Joins the end-of-reading header's parts each time the review or the next document changes. */
class EndOfReadingCombiner(
    private val data: EndOfReadingData,
    private val usesUnlocks: Boolean,
    private val inDunning: Boolean,
    private val header: EndOfReadingState,
) {
    fun combine(review: Any?, next: Any?): EndOfReadingHeaderContent =
        EndOfReadingHeaderContent(data.document, review, next, usesUnlocks, inDunning, header)
}
