/*
 * Syncs a logged-in user's blocked ids in the background. It reads one list of ids from
 * DataGateway and passes each id to both sync calls. Any exception ends the work as a failure,
 * with no retry.
 */
package com.solvirel.dataia.worker

import gateway.DataGateway
import unnamed.Logger
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.AppContainer
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class BlockedIdSyncWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject lateinit var dataGateway: DataGateway
    @Inject lateinit var logger: Logger

    init {
        AppContainer.component.inject(this)
    }

    override suspend fun doWork(): Result {
        try {
            // When no user is logged in, nothing is synced and the work still succeeds.
            if(dataGateway.isLoggedIn()) {
                val userId = dataGateway.getUserId()
                // Takes the first emitted list of blocked ids
                val syncBlockedIds = dataGateway.fetchBlockedIds(userId).first()
                for(blockedId in syncBlockedIds) {
                    dataGateway.syncBlockedId(blockedId)
                    dataGateway.syncBlockedIdForUser(userId, blockedId)
                }
            }
        } catch (e: Exception) {
            logger.error(
                "BlockedIdSyncWorker",
                "Startup Blocked Id Sync Failed - ${e.message}", e
            )
            return Result.failure()
        }

        return Result.success()
    }

    companion object
}
