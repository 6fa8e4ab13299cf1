/*
 * Holds a document's access level, expiration time, offline DRM allowance, tier transition and
 * excerpt flags.
 */
package unnamed

internal data class DocumentRestriction(
    val accessLevel: DocumentAccessLevel,
    val userExpirationDate: Long,
    val drmOfflineSeconds: Int,
    val catalogTierTransition: CatalogTierTransition?,
    val isExcerpt: Boolean,
    val isPmp: Boolean,
)
