/*
 * Runs queued event sync tasks one at a time, in queue order, on an IO scope. A worker loop turns
 * each wake signal into a processQueue pass. A pass copies the queue under the mutex, runs tasks
 * from the front and removes each one only after it succeeds. A failure ends the pass, and
 * awaitBackoff later sends a fresh wake signal. addTasks does not wake the loop, so new tasks wait
 * for the next signal from construction, re-enabling or backoff.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.min
import kotlin.math.pow
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield

class TaskScheduler {
    private val scope: CoroutineScope
    /**
     * The unlimited buffer keeps signals sent while no pass is waiting, including across
     * restartWorker.
     */
    private val wakeSignal = Channel<RunTasksSignal>(Channel.UNLIMITED)
    private val resultFlow = Channel<Unit>(1, BufferOverflow.DROP_OLDEST)
    private val queueMutex = Mutex()
    private var pendingTasks: List<EventSyncTask> = emptyList()
    private val dispatcher = AnalyticsEventHub.sizeLimiter
    // Turning the flag on wakes the queue; turning it off only stops the next runs.
    var isEnabled: Boolean by Delegates.observable(true) { _, old, new -> if (!old && new) wakeSignal.trySend(RunTasksSignal) }
    private var logger: (String) -> Unit = {}
    private var workerJob: Job? = null
    private var failureCount = 0

    init {
        scope =
            CoroutineScope(Dispatchers.IO + SupervisorJob())
        // One pass at construction, separate from the worker loop below.
        scope.launch {
            processQueue()
        }
        workerJob = scope.launch {
            // Runs the queue again whenever a wake signal arrives
            for (signal in wakeSignal) {
                processQueue()
            }
        }
    }

    suspend fun addTasks(tasks: List<EventSyncTask>) {
        queueMutex.withLock {
            pendingTasks = pendingTasks + tasks
        }
    }

    suspend fun restartWorker() {
        workerJob?.let {
            // Waits for the old loop to stop before the queue and counter are reset.
            it.cancelAndJoin()
        }
        clearPending()
        failureCount = 0
        workerJob = scope.launch {
            for (signal in wakeSignal) {
                processQueue()
            }
        }
    }

    suspend fun processQueue() {
        if (!isEnabled) {
            logger("TaskScheduler: disabled, skipping execution")
            return
        }
        logger("TaskScheduler: running tasks")
        // Tasks added during this pass are not in the snapshot and wait for the next one.
        val tasksSnapshot =
            queueMutex.withLock {
                pendingTasks
            }
        var encounteredFailure = false
        for (task in tasksSnapshot) {
            if (!isEnabled) break
            val success = runTask(task)
            if (!success) {
                encounteredFailure = true
                break
            }
            // A failed task is not removed, so it stays at the front and is retried first.
            removeTask(task)
            yield()
        }
        if (encounteredFailure) {
            failureCount++
            awaitBackoff()
        } else {
            failureCount = 0
        }
    }

    suspend fun awaitBackoff() {
        val delayMillis =
            if (failureCount > dispatcher.maxFailures) {
                -1L
            } else {
                val randomDelay = (1..1000).random().toLong()
                val baseDelay = 4000L
                val exponentialDelay =
                    if (failureCount <= 0) {
                        0L
                    } else {
                        // Example: failureCount 3 gives 2^2 = 4, so 4000 ms extra and 8001 to 9000
                        // ms in all; from failureCount 11 the extra is capped at 896000 ms.
                        val power = 2.0.pow(failureCount - 1).toDouble()
                        min(1000L * 896L, (power * 1000).toLong())
                    }
                baseDelay + randomDelay + exponentialDelay
            }
        // Above maxFailures there is no delay and no wake signal, so the queue stays idle until
        // something else wakes it.
        if (delayMillis < 0L) {
            return
        }
        logger("TaskScheduler: applying backoff delay of $delayMillis ms after $failureCount failure(s)")
        if (delayMillis > 0L) {
            delay(delayMillis)
        }
        wakeSignal.trySend(RunTasksSignal)
    }

    suspend fun clearPending() {
        queueMutex.withLock {
            pendingTasks = emptyList()
        }
    }

    suspend fun removeTask(event: EventSyncTask) {
        queueMutex.withLock {
            // Removes the first task equal to event, if any.
            pendingTasks -= event
        }
    }

    suspend fun runTask(task: EventSyncTask): Boolean {
        return try {
            task.synchronize() as Boolean
        } catch (e: Exception) {
            // Rethrows cancellation instead of logging it as a task error.
            coroutineContext.ensureActive()
            val message = e.message
            logger("TaskScheduler: exception when executing task - ${message ?: ""}")
            true
        }
    }
}

/** The token sent on TaskScheduler's wake channel: run the pending tasks. */
object RunTasksSignal
