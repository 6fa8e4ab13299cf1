/*
 * Pairs a document thumbnail with that document's unlock status.
 */
package unnamed

data class ModuleData(
    val document: ThumbnailData,
    val documentUnlockStatus: DocumentUnlockStatus
)
