/*
 * Holds an annotation's optional id, title, supporting text and optional preview text, with value
 * equality over all four fields.
 */
package unnamed

class Highlight2(
    override val id: Int?,
    override val title: String,
    override val supportingText: String,
    override val previewText: String?
) : AnnotationModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Highlight2) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (supportingText != other.supportingText) return false
        if (previewText != other.previewText) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id or preview text adds 0 to the hash, which agrees with equals treating two
        // nulls as equal.
        var result = id?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        result = 31 * result + supportingText.hashCode()
        result = 31 * result + (previewText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is Highlight rather than the class name.
        return "Highlight(id=$id, title=$title, supportingText=$supportingText, previewText=$previewText)"
    }
}
