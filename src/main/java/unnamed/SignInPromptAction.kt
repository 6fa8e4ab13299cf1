package unnamed

/** A signed-out user tapped "create list"; the host starts the sign-in flow first. */
class SignInPromptAction : ItemPayload
