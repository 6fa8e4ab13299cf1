/*
 * Reports that a document cannot be accessed, carrying its id, an optional message and the
 * DocumentAction offered, with the value 7 passed to DocumentError. Two instances are equal only
 * when all three fields match.
 */
package unnamed

public class DocumentNoAccessError constructor(public val docId: Int, public val message: String?, public val action: DocumentAction) : DocumentError(7) {
    /**
     * The stored action is the value returned as the player state.
     */
    public override fun getPlayerState(): DocumentAction {
        return this.action
    }

    public override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is DocumentNoAccessError) {
            return false
        }
        if (this.docId != obj.docId) {
            return false
        }
        if (this.message != obj.message) {
            return false
        }
        return this.action == obj.action
    }

    public override fun hashCode(): Int {
        // Computes (docId * 31 + message hash) * 31 + action hash, with a null message counting as
        // 0. For example, docId 2 and a null message give 1922 plus the action's hash.
        return this.action.hashCode() + ((this.docId.hashCode() * 31 + (this.message?.hashCode() ?: 0)) * 31)
    }

    public override fun toString(): String {
        return StringBuilders.start("DocumentNoAccessGenericError(docId=", this.docId, ", message=", this.message, ", action=").append(this.action).append(")").toString()
    }
}
