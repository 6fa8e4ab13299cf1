/*
 * Holds one error entry (a message plus an optional code, location list and path list) and gives
 * it value semantics, with equals, hashCode and toString all reading these same four fields.
 */
package unnamed

public class GraphQlError(
    public val message: String,
    public val code: String?,
    public val locations: List<*>?,
    public val path: List<*>?
) {
    override fun equals(other: Any?): Boolean {
        // Identity returns true at once; otherwise every field must match, with the lists compared
        // by their own equals.
        if (this !== other) {
            if (other !is GraphQlError) {
                return false
            } else {
                if (this.message != other.message) {
                    return false
                } else if (this.code != other.code) {
                    return false
                } else if (this.locations != other.locations) {
                    return false
                } else if (this.path != other.path) {
                    return false
                }
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as result*31 plus its hash, with null counting as 0; with only a
        // message of hash m, the result is m*29791.
        var result = this.message.hashCode()
        result *= 31
        val codeValue: String? = this.code
        var pathHash = 0
        var fieldHash: Int
        if (codeValue == null) {
            fieldHash = 0
        } else {
            fieldHash = codeValue.hashCode()
        }
        result = (result + fieldHash) * 31
        if (this.locations == null) {
            fieldHash = 0
        } else {
            fieldHash = this.locations.hashCode()
        }
        result = (result + fieldHash) * 31
        if (this.path != null) {
            pathHash = this.path.hashCode()
        }
        return result + pathHash
    }

    override fun toString(): String {
        // Null fields print as "null" through string concatenation.
        return "Error(message=" + this.message + ", code=" + this.code + ", locations=" + this.locations + ", path=" + this.path + ")"
    }
}
