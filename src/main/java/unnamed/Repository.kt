package unnamed

/**
 * The app's data gateway, as the use cases and view models hold it: one scoped instance, handed out
 * by AppComponent, behind which account, document, library, audio and settings data are read and
 * written. Callers reach its operations through the implementing class, [AccountRepository].
 */
interface Repository
