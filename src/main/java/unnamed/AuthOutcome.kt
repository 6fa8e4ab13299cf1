package unnamed

/** A failed or canceled third-party sign-in: the analytics event it tracks and the result it returns. */
data class AuthOutcome(val event: String, val result: ThirdPartyAuthResult)
