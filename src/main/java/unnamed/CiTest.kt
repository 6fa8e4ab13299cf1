/*
 * Holds one test execution id, compared by value as a data class.
 */
package unnamed

data class CiTest(val testExecutionId: String)
