/*
 * Suspend lambda of two arguments whose body is chosen by kind. Kind 0 hands back the captured
 * target. Kind 1 schedules a unique automatic-redeeming work request. Kind 2 runs a user account
 * sync and maps it to a WorkManager result. Kind 3 disposes a held job, and every other kind
 * detaches a lifecycle-bound delegate. invoke makes a fresh copy through create with the same
 * target and kind, then runs invokeSuspend on it with Unit. Each branch calls throwOnFailure, so a
 * failed resume result is rethrown before the branch does its work.
 */
package unnamed

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.solvirel.data.worker.sync.AutomaticRedeemingWorker
import com.solvirel.data.worker.sync.UserAccountSyncWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend block shared by several tasks; [kind] selects the task and [target] is the object it works on.
 */
class SyncWorkerSuspendLambda(
    @JvmField val target: Any?,
    completion: Continuation?,
    @JvmField val kind: Int,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * The value argument is ignored; only target and kind carry over to the new instance.
     */
    override fun create(value: Any?, completion: Continuation): Continuation =
        SyncWorkerSuspendLambda(target, completion, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation) as SyncWorkerSuspendLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Hands back the captured session configs
                ResultKt.throwOnFailure(result)
                return target
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                Logger.logDebugWithTag("SyncWorkScheduler", "Scheduling automatic redeeming job")
                val triggers = LinkedHashSet<Any>()
                // The only network need is NetworkType2.CONNECTED, and the trigger set is passed
                // empty.
                val constraints = WorkConstraints(
                    NetworkRequestHolder(null),
                    NetworkType2.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    triggers.toSet()
                )
                val builder = OneTimeWorkRequestBuilder(AutomaticRedeemingWorker::class.java).setConstraints(constraints)
                builder.tags.add("AutomaticRedeemingWorker")
                val request = builder.build()
                // With KEEP, a request is dropped if unique work named AutomaticRedeemingWorker is
                // already pending or running, so repeated calls do not queue duplicates.
                WorkManager.getInstance(target as Context).enqueueUniqueWork("AutomaticRedeemingWorker", ExistingWorkPolicy.KEEP, request)
                return Unit
            }
            2 -> {
                val worker = target as UserAccountSyncWorker
                ResultKt.throwOnFailure(result)
                return try {
                    Logger.logDebugWithTag("UserAccountSyncWorker", "Starting user account sync")
                    // Retry is chosen only when the pair's second value is exactly true; false or
                    // null leads to success.
                    val shouldRetry = worker.userManager.syncUser(true).second == true
                    Logger.logDebugWithTag("UserAccountSyncWorker", "User account sync finished, retry: $shouldRetry")
                    worker.logStopReason()
                    if (shouldRetry) RetryResult() else Result.success()
                } catch (e: Exception) {
                    Logger.logErrorReport(e, "UserAccountSyncWorker", "Error during user account sync")
                    RetryResult()
                }
            }
            3 -> {
                ResultKt.throwOnFailure(result)
                val holder = target as JobHolder
                holder.job?.dispose()
                // The reference is cleared after dispose, so a second run finds null and skips
                // dispose.
                holder.job = null
                return Unit
            }
            else -> {
                ResultKt.throwOnFailure(result)
                val holder = target as ViewTargetHolder
                val delegate = holder.delegate
                if (delegate != null) {
                    val lifecycle = delegate.lifecycle
                    // The job is cancelled first, then the view's observer is removed and then the
                    // delegate's. holder.delegate is set to null even when it was already null.
                    delegate.job.cancel(null)
                    val view = delegate.view
                    if (view != null) {
                        lifecycle.removeObserver(view)
                    }
                    lifecycle.removeObserver(delegate)
                }
                holder.delegate = null
                return Unit
            }
        }
    }
}
