package unnamed

/**
 * Marks a function that is started from outside the screen that declares it (a deep link or a
 * module's "see all" route resolves to it), so nothing in its own class calls it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class ExternalEntryPoint
