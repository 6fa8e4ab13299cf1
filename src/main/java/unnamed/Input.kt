/*
 * Value object holding a document id, a feedback value to delete and two string ids. Equality
 * compares the three plain fields by value but the feedback by identity, and hashCode mixes all
 * four in declaration order.
 */
package unnamed

class Input(
        val documentId: Int,
        val feedbackToDelete: FeedbackType,
        val pageViewId: String,
        val analyticsId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Input) return false

        if (documentId != other.documentId) return false
        // feedbackToDelete is compared by reference, so two Inputs are equal only if they hold the
        // very same FeedbackType instance.
        if (feedbackToDelete !== other.feedbackToDelete) return false
        if (pageViewId != other.pageViewId) return false
        if (analyticsId != other.analyticsId) return false

        return true
    }

    /**
     * Each step multiplies by 31 before adding the next field's hash, so exchanging the pageViewId
     * and analyticsId values usually changes the result.
     */
    override fun hashCode(): Int {
        var result = documentId.hashCode()
        result = 31 * result + feedbackToDelete.hashCode()
        result = 31 * result + pageViewId.hashCode()
        result = 31 * result + analyticsId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Input(documentId=$documentId, feedbackToDelete=$feedbackToDelete, pageViewId=$pageViewId, analyticsId=$analyticsId)"
    }
}
