package unnamed

/**
 * A document's access as the reader's upsells read it (CaseRunner cases 4 and 6, its end-of-preview
 * and library cases): [level] how the account's reading of it is limited (null: no limit), [source]
 * what shapes that access (the catalog, or an account event such as a paused plan) and [isSample]
 * whether only a sample of it is open to the account. AccountRepository.documentAccessFlow builds it.
 */
data class DocumentAccessState(val level: AccessLimit?, val source: AccessSource, val isSample: Boolean)

/** How a document's reading is limited for the account. */
sealed class AccessLimit

/** Reading it takes one of the account's credits (unlocks). */
object LimitedAccess : AccessLimit()

/** Its reading is metered: a sample until the account's plan covers it. */
object MeteredAccess : AccessLimit()

/** Part of it is withheld; [flags] are the account events the withholding carries (unpause, upsell, ...). */
data class PartialAccess(val flags: Set<SubscriptionEvent>) : AccessLimit()

/** What shapes a document's access. */
sealed class AccessSource

/** The catalog: the plan's own terms. */
object CatalogSource : AccessSource()

/** An account event ([flag]): a paused plan to unpause, a payment to update, ... */
data class UpsellFlagSource(val flag: SubscriptionEvent) : AccessSource()

/** What the upsell reads of a document: its content type and how its restrictions treat upsells. */
data class DocumentUpsellDetails(val contentType: ContentType, val restrictions: UpsellRestrictions)

/**
 * [isExempt]: the document is open in full, so no upsell applies; [requiresUpsell]: only a preview
 * of it (or nothing) is open to the account.
 */
data class UpsellRestrictions(val isExempt: Boolean, val requiresUpsell: Boolean)
