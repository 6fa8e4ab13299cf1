package unnamed

class SuccessResult(
    // The followed item as shown (a PublicationItem for a magazine); readers cast it.
    val displayResult: Any,
    val auxData: Map<out Any, *>
) : DisplayResult() {

    /** A result carrying only [displayResult] (a subscription's membership), with no extra data. */
    constructor(displayResult: Any) : this(displayResult, emptyMap<Any, Any?>())

    /**
     * Equal when both fields are equal, so results with the same content compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is SuccessResult) {
                if (displayResult == other.displayResult && auxData == other.auxData) {
                    return true
                }
                return false
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Same fields as equals: displayResult * 31 + auxData.
        var result = displayResult.hashCode() * 31
        result += auxData.hashCode()
        return result
    }

    override fun toString(): String {
        return "Success(displayResult=$displayResult, auxData=$auxData)"
    }
}
