/*
 * Identifies the session an error event belongs to by its id, kind and optional replay flag, with
 * value equality over all three fields.
 */
package unnamed

class ErrorEventSession(
        val id: String,
        val type: Type,
        val hasReplay: Boolean?
) {
    enum class Type {
        USER,
        SYNTHETICS,
        CI_TEST,
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorEventSession) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (hasReplay != other.hasReplay) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines id, type and hasReplay in that order with the usual 31 multiplier.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        // A null hasReplay contributes 0 here, while equals still tells null apart from true or
        // false.
        result = 31 * result + (hasReplay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorEventSession(" +
            "id=$id, " +
            "type=${when(type) {
                Type.USER -> "USER"
                Type.SYNTHETICS -> "SYNTHETICS"
                Type.CI_TEST -> "CI_TEST"
                else -> "null"
            }}, " +
            "hasReplay=$hasReplay" +
            ")"
    }
}
