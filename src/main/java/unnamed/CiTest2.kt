/*
 * Holds a test execution id and prints it under the CiTest name.
 */
package unnamed

data class CiTest2(
    val testExecutionId: String
) {
    override fun toString(): String {
        return "CiTest(testExecutionId=$testExecutionId)"
    }
}
