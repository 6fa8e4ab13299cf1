/*
 * Entity for the end-of-reading header card, wrapping one ThumbnailData, with its layout type
 * fixed at CLIENT_END_OF_READING_HEADER and no analytics id. Equality and hashCode depend only on
 * the document, so two entities over equal documents match.
 */
package unnamed

class EndOfReadingHeaderModuleEntity : ModuleEntity {
    val document: ThumbnailData
    override val type: CardLayoutType

    constructor(document: ThumbnailData) {
        this.document = document
        type = CardLayoutType.CLIENT_END_OF_READING_HEADER
    }

    public override fun equals(other: Any?): Boolean {
        val result: Boolean
        var matches = false
        if (this !== other) {
            if (other is EndOfReadingHeaderModuleEntity && other.document == document) {
                matches = true
            }
            result = matches
        } else {
            result = true
        }
        return result
    }

    override val analyticsId: String?
        get() {
            return null
        }

    public override fun hashCode(): Int {
        return document.hashCode()
    }

    public override fun toString(): String {
        return "EndOfReadingHeaderModuleEntity(analyticsId=null, document=" + document + ")"
    }
}
