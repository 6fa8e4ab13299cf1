/*
 * Wraps a test execution id string; instances with equal ids are equal and share a hash code.
 */
package unnamed

class CiTestId(val testExecutionId: String) {

    override fun equals(other: Any?) = (this === other) || ((other is CiTestId) && testExecutionId == other.testExecutionId)

    override fun hashCode() = testExecutionId.hashCode()

    override fun toString() = "CiTest(testExecutionId=$testExecutionId)"
}
