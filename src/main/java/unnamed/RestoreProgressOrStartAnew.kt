/*
 * Request identified by docId and referrer; equals compares only these two fields.
 */
package unnamed

class RestoreProgressOrStartAnew(
    override val docId: Int,
    override val referrer: String,
) : AnnotationQueryHelper() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestoreProgressOrStartAnew) return false
        return this.docId == other.docId && this.referrer == other.referrer
    }

    override fun hashCode(): Int {
        var result = docId.hashCode()
        result = 31 * result + referrer.hashCode()
        // The constant false term adds the same amount to every hash, so only docId and referrer
        // tell instances apart, matching equals.
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "RestoreProgressOrStartAnew(docId=$docId, referrer=$referrer, shouldAutoplay=false)"
    }
}
