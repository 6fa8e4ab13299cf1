/*
 * Suspends on the delegate's execute once per run call, then returns Unit.
 */
package unnamed

class SuspendWaitTask(
    private val delegate: DataFlowHolder,
    private val caseIndex: Int
) {
    suspend fun run(t: Any?): Any? {
        // Every caseIndex value runs these same two steps.
        return when (caseIndex) {
            0 -> {
                delegate.execute()
                Unit
            }
            else -> {
                delegate.execute()
                Unit
            }
        }
    }
}
