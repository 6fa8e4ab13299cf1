package unnamed

class TaskRunnerCoroutine(
    private val runner: TaskRunner,
    private val requested: Boolean,
    private val flag: Boolean,
    private val callback: Function1<Any?, Any?>
) {
    // The request only stays set while the runner is not both ready and active.
    suspend fun runIfNotReady(): Any? {
        val shouldRequest = (!runner.isReady() || !runner.isActive()) && requested
        return runner.runTask(flag, TaskRunnerBlock(shouldRequest, flag, runner, null, callback, 0))
    }

    suspend fun run(): Any? {
        // Unlike runIfNotReady, requested is passed first here and flag leads the block; the
        // block's last argument is 1.
        return runner.runTask(requested, TaskRunnerBlock(flag, requested, runner, null, callback, 1))
    }
}
