/*
 * Carries an optional linking URL and the showR2Copy flag.
 */
package unnamed

data class Unlinked(
    val linkingUrl: String?,
    val showR2Copy: Boolean
) : ValidationExpression()
