/*
 * Pairs an optional qualifier of any type with a warning-only flag.
 */
package unnamed

data class WithMigrationStatus<T>(
    val qualifier: T?,
    val isForWarningOnly: Boolean
)
