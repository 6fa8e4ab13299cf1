/*
 * Reports a failed redeem for a document id and carries the document when there is one. Two events
 * are equal only when both the id and the document match.
 */
package unnamed

import com.solvirel.api.models.Document

class RedeemFailureEvent(
        val docId: Int,
        val document: Document?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedeemFailureEvent) return false

        if (document != other.document) return false
        if (docId != other.docId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = document?.hashCode() ?: 0
        result = 31 * result + docId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RedeemFailureEvent(document=$document, docId=$docId)"
    }
}
