package unnamed

/**
 * Header of the account/settings screen: the signed-in user's [Profile], or [Header2Empty] when the
 * profile could not be loaded.
 */
sealed class Header2

/** No profile header. */
object Header2Empty : Header2()
