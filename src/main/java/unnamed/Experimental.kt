package unnamed

/**
 * Marks a class or function that relies on an API still in trial, so it can be found when that
 * API settles or is withdrawn.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR
)
annotation class Experimental
