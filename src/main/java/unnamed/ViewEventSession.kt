/*
 * Holds one session's identifier, a numeric type code and three optional flags, with value
 * equality and hashing over all five fields and a text form that names the type.
 */
package unnamed

class ViewEventSession(
    /**
     * @property id Identifier of the session.
     */
    val id: String,
    /**
     * @property type Type of the session, one of [USER], [SYNTHETICS] or [CI_TEST].
     */
    val type: Int,
    val hasReplay: Boolean?,
    val isActive: Boolean?,
    val sampledForReplay: Boolean?,
) {
    /**
     * The type codes are plain Ints, so nothing stops type from holding another value.
     */
    companion object Class {
        const val USER: Int = 1

        const val SYNTHETICS: Int = 2

        const val CI_TEST: Int = 3
    }

    override fun equals(other: Any?): Boolean =
            if (this === other) true
            else other is ViewEventSession &&
                id == other.id &&
                type == other.type &&
                hasReplay == other.hasReplay &&
                isActive == other.isActive &&
                sampledForReplay == other.sampledForReplay

    override fun hashCode(): Int {
        var h = id.hashCode()
        h = h * 31 + type.hashCode()
        h = h * 31 + (hasReplay?.hashCode() ?: 0)
        h = h * 31 + (isActive?.hashCode() ?: 0)
        h = h * 31 + (sampledForReplay?.hashCode() ?: 0)
        return h
    }

    /**
     * Prints type by name; any code other than 1, 2 or 3, such as 0, prints as the word null, the
     * same text a null flag prints.
     */
    override fun toString(): String =
        "ViewEventSession(" +
            "id=" + id + ", " +
            "type=" + (
                when (type) {
                    USER -> "USER"
                    SYNTHETICS -> "SYNTHETICS"
                    CI_TEST -> "CI_TEST"
                    else -> "null"
                }
                ) + ", " +
            "hasReplay=" + hasReplay + ", " +
            "isActive=" + isActive + ", " +
            "sampledForReplay=" + sampledForReplay +
            ")"
}
