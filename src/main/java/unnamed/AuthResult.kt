package unnamed

/**
 * Outcome of the web checkout authorization check (ContinuationOwner2's AuthCheckQuery): either
 * an [AuthSuccess] carrying the authorization and checkout URLs, or a request for authorization
 * first (AuthNavigationResult.REQUESTED).
 */
sealed class AuthResult
