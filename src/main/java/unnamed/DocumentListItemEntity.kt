/*
 * Module entity wrapping one document for a client document list card; identity depends on the
 * document alone.
 */
package unnamed

class DocumentListItemEntity(val document: ThumbnailData): ModuleEntity {
    override val type = CardLayoutType.CLIENT_DOCUMENT_LIST_ITEM
    override val analyticsId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentListItemEntity) return false

        // Only the document is compared, because type and analyticsId are constants shared by
        // every instance.
        if (document != other.document) return false

        return true
    }

    override fun hashCode(): Int {
        return document.hashCode()
    }

    override fun toString(): String {
        return "DocumentListItemModuleEntity(analyticsId=$analyticsId, document=$document)"
    }
}
