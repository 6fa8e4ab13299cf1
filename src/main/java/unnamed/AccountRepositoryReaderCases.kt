package unnamed

import com.solvirel.api.models.legacy.UserLegacy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/*
 * Members the reader's merged use cases (CaseRunner cases 1, 3, 4 and 6: contributors, dictionary,
 * document upsell, end-of-reading header) call on `repository as AccountRepository` that
 * AccountRepository does not hold, written over its public members (beside
 * AccountRepositoryCases.kt).
 */

/**
 * The user with server id [id] as the contributor list shows it: the stored user (the Users table
 * of the Room store). A user the store lacks is a failed lookup ([ApiException]).
 */
suspend fun AccountRepository.getUserById(id: Int): UserLegacy {
    val store = AppContainer.component.annotationDaoProvider.get() as RoomDocumentStore
    val user = store.observeUser(id).first() ?: throw ApiException("No stored user $id", null, null)
    return user.toUserLegacy()
}

/**
 * The first dictionary match of [word], summarised (DefinitionLookupTask kind 2, on the IO
 * dispatcher, as [AccountRepository.fullDefinition] runs kind 0); null when nothing matched.
 */
@Suppress("UNCHECKED_CAST")
suspend fun AccountRepository.lookupWord(word: String): DefinitionSummary? =
    withContext(Dispatchers.IO, DefinitionLookupTask(this, word, null, 2) as suspend CoroutineScope.() -> Any?) as DefinitionSummary?

/**
 * What the upsell reads of the document: its content type by its stored document type (audiobooks,
 * sheet music, the rest as documents, as UiUtils maps them), and whether its access details
 * ([AccountRepository.getDocumentDetails]) open it in full (exempt) or only as a preview or not at
 * all (an upsell is required).
 */
suspend fun AccountRepository.documentDetails(docId: Int): DocumentUpsellDetails {
    val details = getDocumentById(docId)
    val contentType = when (details.documentType) {
        DocumentType.AUDIOBOOK -> ContentType.AUDIOBOOK
        DocumentType.SONG -> ContentType.SONG
        else -> ContentType.DOCUMENT
    }
    val level = details.access.level
    return DocumentUpsellDetails(
        contentType,
        UpsellRestrictions(
            level == AccessStatus.LEVEL_FULL_ACCESS,
            level == AccessStatus.LEVEL_PREVIEW_ACCESS || level == AccessStatus.LEVEL_NO_ACCESS
        )
    )
}

/** The plan a document belongs to, from its stored catalog tier (standard, plus, ...); null for none or an unknown one. */
fun Document3?.planType(): PlanType? {
    val tier = this?.catalogTier ?: return null
    return PlanType.values().firstOrNull { it.value == tier }
}

/**
 * The account's access to the document, as the upsells read it: no limit when its stored
 * restrictions open it in full; partly withheld when it is throttled (with the throttling's
 * events); credits when the account reads with unlocks; metered otherwise. A paused plan (unpause)
 * or a failed payment (payment_update) shapes it, else the catalog. A sample when only a preview is
 * open. Read once.
 */
fun AccountRepository.documentAccessFlow(docId: Int): Flow<DocumentAccessState> = flow {
    val restrictions = getDocumentInfo(docId)?.contentAccessInfo
    val throttle = documentThrottleFlow(docId).first().state
    val level = when {
        throttle is ThrottledState -> PartialAccess(throttle.flags)
        restrictions == null || restrictions.isAccessLevelFull -> null
        usesUnlocks() -> LimitedAccess
        else -> MeteredAccess
    }
    val source = when {
        isAccountPaused() -> UpsellFlagSource(SubscriptionEvent.unpause)
        isInDunning() -> UpsellFlagSource(SubscriptionEvent.payment_update)
        else -> CatalogSource
    }
    emit(DocumentAccessState(level, source, restrictions?.isAccessLevelPreview == true))
}

/**
 * The user-uploaded documents the account may still open this month: null when the account needs
 * no resubscribe to read them (no limit); else what is left of the 3 free reads
 * (UgcDocumentAccess.canReadDocument's limit).
 */
fun AccountRepository.readsRemaining(): Int? {
    val tracker = ugcTracker
    if (!tracker.needsResubscribe()) {
        return null
    }
    val count = (tracker.preferences.sharedPreferences as android.content.SharedPreferences).getInt("ugc_documents_read_count", 0)
    return maxOf(0, 3 - count)
}

/**
 * What the end-of-reading header starts from: the finished document's stored row and the next
 * document of its series (its stored nextDocumentInSeriesId; none when 0).
 */
suspend fun AccountRepository.endOfReadingData(docId: Int): EndOfReadingData {
    val document = getDocumentInfo(docId)
    val nextId = document?.nextDocumentInSeriesId ?: 0
    val next = if (nextId > 0) NextInSeries(nextId, flow { emit(getDocumentInfo(nextId)) }) else null
    return EndOfReadingData(document, next)
}

/**
 * A document's unlock details from its stored row: its catalog tier (the stored tier name, which
 * stands as its title too: no title is stored), whether the account unlocked it, the account's
 * credit balance, whether only an excerpt is open, and its reader.
 */
suspend fun AccountRepository.documentUnlockContent(docId: Int): DocumentUnlockContent {
    val document = getDocumentInfo(docId)
    return DocumentUnlockContent(
        docId,
        document?.catalogTier?.let { CatalogTier(it, it) },
        document?.unlocked == true,
        getAccountInfo()?.unlockBalance,
        document?.contentAccessInfo?.isExcerpt == true,
        ReaderType.fromString(document?.readerType)
    )
}

/**
 * Whether the monthly renewal upsell uses its alternate wording. No file names the experiment
 * that turns it on, so the standard wording shows.
 */
fun AccountRepository.isAlternateCopyEnabled(): Boolean = false
