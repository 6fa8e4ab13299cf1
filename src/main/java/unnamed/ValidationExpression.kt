package unnamed

/**
 * The link state of the user's Fable account: linked (with its email, [LinkedEmail]) or not
 * linked yet ([Unlinked], with the URL that starts the linking).
 */
sealed class ValidationExpression
