/*
 * Holds one test execution identifier string, compared by value.
 */
package unnamed

data class CiTest(
    val testExecutionId: String,
)
