/*
 * Holds two shared companion objects and a runner that executes block and action through
 * runScoped. The runner ends quietly on AbortException, while any other exception still reaches
 * the caller.
 */
package unnamed

abstract class CoroutineRunner2 {
    companion object {
        @JvmField
        val pool = UiEventFunction(5)

        @JvmField
        val dispatcher = EventDispatcher(AppHelpers2())

        @JvmStatic
        suspend fun runCatching(
            block: Function0<*>,
            action: Function2<*, *, *>
        ) {
            try {
                runScoped(ScopedRun(block, action, null, 1))
            } catch (e: AbortException) {
                // an aborted run ends quietly
            }
        }
    }
}
