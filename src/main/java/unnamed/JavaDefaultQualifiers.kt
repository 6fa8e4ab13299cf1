/*
 * Holds default nullability qualifier settings, where definitelyNotNull defaults to true only for
 * the NOT_NULL mode.
 */
package unnamed

data class JavaDefaultQualifiers(
    val nullabilityQualifier: WithMigrationStatus,
    val qualifierApplicabilityTypes: Collection<*>,
    val definitelyNotNull: Boolean = nullabilityQualifier.qualifier == NullabilityMode.NOT_NULL,
    val preferQualifierOverBound: Boolean = false,
    val preferQualifierOverSupertype: Boolean = false,
)
