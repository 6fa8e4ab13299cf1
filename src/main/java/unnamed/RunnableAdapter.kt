package unnamed

/**
 * Runs a wrapped action as a Runnable, for the handlers and executors that take one ([kind] tells
 * the callers apart: 23 a pending-task runner posted by SolvirelApp, 24 a work action run in a
 * database transaction). The action is a Runnable or a function without arguments.
 */
class RunnableAdapter(private val kind: Int, private val action: Any) : Runnable {
    override fun run() {
        when (action) {
            is Runnable -> action.run()
            is Function0<*> -> action.invoke()
            else -> throw IllegalStateException("RunnableAdapter $kind cannot run " + action.javaClass.name)
        }
    }
}
