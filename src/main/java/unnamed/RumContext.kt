/*
 * Value holder for an application id, a session id and a session state, with equality, hashing and
 * text all built by hand from the three strings.
 */
package unnamed

import java.util.UUID

/**
 * @property applicationId application ID.
 * @property sessionId session ID.
 * @property sessionState session state.
 */
class RumContext(
    val applicationId: String,
    val sessionId: String,
    val sessionState: String
) {

    // region Object

    override fun equals(other: Any?): Boolean {
        // Identity short-circuits; otherwise only another RumContext whose three strings all match
        // is equal.
        return this === other
                || (other is RumContext
                && applicationId == other.applicationId
                && sessionId == other.sessionId
                && sessionState == other.sessionState)
    }

    override fun hashCode(): Int {
        // The three string hashes are folded with multiplier 31, so equal contexts hash alike.
        var result = applicationId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + sessionState.hashCode()
        return result
    }

    override fun toString(): String {
        return "RumContext(applicationId=$applicationId, sessionId=$sessionId, sessionState=$sessionState)"
    }

    // endregion

    companion object {
        /**
         * UUID built from two zero halves, in its standard string form.
         */
        val ZERO_UUID: String = UUID(0, 0).toString()
    }
}
