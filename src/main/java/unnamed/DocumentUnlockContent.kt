/*
 * Holds a document's identifier, catalog tier, unlock state, balance, truncation flag and reader
 * type.
 */
package unnamed

data class DocumentUnlockContent(
    val id: Int,
    val catalogTier: CatalogTier?,
    val isUnlocked: Boolean,
    val unlockBalance: Int?,
    val isTruncated: Boolean,
    val readerType: ReaderType
)
