/*
 * Carries an attempt number and a nullable previous response code.
 */
package unnamed

data class RequestExecutionContext(
    val attemptNumber: Int,
    val previousResponseCode: Int?,
)
