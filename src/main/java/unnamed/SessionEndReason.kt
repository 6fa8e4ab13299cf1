package unnamed

/** Why an audio session ends, sent with [InReason] to the session-end case. */
enum class SessionEndReason {
    /** The playback service is shutting down. */
    SERVICE_SHUTDOWN,
}
