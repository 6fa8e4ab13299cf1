package unnamed

/**
 * The kind of privacy-policy consent prompt a PrivacyPolicyNotification shows (the server's
 * consent_prompt_type "explicit" / "implicit", or neither). The order is the one
 * PrivacyPolicyEffectCoroutine branches on by ordinal: 0 opts in, 1 dismisses, 2 does nothing.
 * IntentNavDestination puts it in the fragment's bundle with putSerializable (enums are Serializable).
 */
enum class PrivacyNotificationType {
    EXPLICIT,
    IMPLICIT,
    UNKNOWN,
}
