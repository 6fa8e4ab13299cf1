package unnamed

import kotlinx.serialization.Serializable

/**
 * A simple data class that includes all the properties we care about in a session.
 */
@Serializable
public data class SessionDetails2(
  /**
   * The session ID.
   */
  public val sessionId: String,
  /**
   * The first session ID.
   */
  public val firstSessionId: String,
  /**
   * The index of the session in the sequence.
   */
  public val sessionIndex: Int,
  /**
   * The session start timestamp, in microseconds.
   */
  public val sessionStartTimestampUs: Long
) {
  /**
   * Gives the same text a generated data class toString would, in declaration order, with the
   * timestamp as raw microseconds.
   */
  override fun toString(): String {
    return "SessionDetails(" +
        "sessionId=" + sessionId +
        ", firstSessionId=" + firstSessionId +
        ", sessionIndex=" + sessionIndex +
        ", sessionStartTimestampUs=" + sessionStartTimestampUs +
        ')'
  }
}
