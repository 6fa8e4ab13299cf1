package unnamed

/**
 * The upsell shown for a title the user cannot fully read or listen to (CaseRunner.buildUpsell):
 * its title and subtitle messages, whether it is the limited-access (credits) variant, and, for
 * user-uploaded documents, the read count.
 */
data class UpsellModel(
    val contentType: ContentType,
    val title: UpsellTitle,
    val subtitle: UpsellSubtitle?,
    val isLimitedAccess: Boolean,
    val readCount: UgcReadCount?,
)
