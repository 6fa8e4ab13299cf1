package unnamed

/** The outcome of a sign-in with a social account ([LoginMethod]) on the account options screens. */
sealed class SocialLoginResult {
    /** The user closed the sign-in page. */
    object Cancelled : SocialLoginResult()

    /** Signed in with [payload]. */
    class Success(val payload: LoginMethod) : SocialLoginResult()

    /** Signed in with [data], but the account still needs an email address. */
    class Pending(val data: LoginMethod) : SocialLoginResult()

    /** The sign-in with [method] failed. */
    class Failure(val method: LoginMethod) : SocialLoginResult()
}
