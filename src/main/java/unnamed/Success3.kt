/*
 * Wraps a FailureReason as a LoadingResult value whose equality, hash code and text form depend
 * only on that reason.
 */
package unnamed

public class Success3 constructor(public val failureReason: FailureReason) : LoadingResult() {
    public override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is Success3) {
            return false
        }
        return this.failureReason == obj.failureReason
    }

    public override fun hashCode(): Int {
        return this.failureReason.hashCode()
    }

    public override fun toString(): String {
        // The text label is "Success" rather than the class name.
        return "Success(failureReason=" + this.failureReason + ")"
    }
}
