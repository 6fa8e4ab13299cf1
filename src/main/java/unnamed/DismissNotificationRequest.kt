package unnamed

/**
 * What the privacy-policy dismiss case is given (PrivacyPolicyEffectCoroutine builds it): the
 * notification [type] being dismissed, and whether it went away by being accepted ([accepted]:
 * the accept button of an implicit notice) rather than closed.
 */
data class DismissNotificationRequest(
    val type: PrivacyNotificationType,
    val accepted: Boolean,
)
