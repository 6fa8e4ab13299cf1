package unnamed

/**
 * A document's access state as the document models carry it (their `restrictionOrThrottling`):
 * DocumentFactories.toAccessState builds it from the document's access info, or from its
 * fallback access when the access info is absent. Readers check it by type (the throttling
 * restriction, the subscription state) and read the members of the type they find.
 */
sealed interface RestrictionOrThrottling
