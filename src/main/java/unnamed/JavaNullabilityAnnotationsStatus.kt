/*
 * Pairs a report level before and after an optional version, and gives a one-level constructor and
 * a default.
 */
package unnamed

/**
 * Nullability annotations status
 */
data class JavaNullabilityAnnotationsStatus(
    val reportLevelBefore: Status2,
    val sinceVersion: ApiVersion?,
    val reportLevelAfter: Status2
) {
    /**
     * Uses reportLevel for both sides, so before and after always match here.
     */
    constructor(reportLevel: Status2, sinceVersion: ApiVersion? = ApiVersion(1, 0, 0)): this(reportLevel, sinceVersion, reportLevel)

    companion object {
        // STRICT on both sides, with sinceVersion defaulting to ApiVersion(1, 0, 0).
        val DEFAULT = JavaNullabilityAnnotationsStatus(Status2.STRICT)
    }
}
