package unnamed

/**
 * A document's access state from its access info (DocumentFactories.toAccessState): [details] is
 * the restriction the access info gives, null when its access level is not a valid one.
 */
internal data class RestrictedAccessState(val details: DocumentRestriction?) : RestrictionOrThrottling

/**
 * A document's access state when it carries no access info: whether the document is throttled
 * (the documents table's "is_throttled").
 */
data class FallbackAccessState(val isThrottled: Boolean) : RestrictionOrThrottling
