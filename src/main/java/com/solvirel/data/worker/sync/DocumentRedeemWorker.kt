/*
 * Redeems the single document described by the JSON payload under the input key
 * "sync.object.data.json", after Gson parses it into a DocumentRedeem. The checks run in a fixed
 * order: login, remote fetch, full access, then the local redeemed state. The first check that
 * fails logs a warning and ends the work as failure, which WorkManager does not retry. Only when
 * every check passes does it call redeemDocument and return success.
 */
package com.solvirel.data.worker.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.AccountMembershipRepository
import unnamed.DocumentLoadException
import unnamed.DocumentRedeem
import unnamed.DocumentRepository
import unnamed.ErrorCategory
import unnamed.Logger
import com.google.gson.Gson

class DocumentRedeemWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val userRepository: AccountMembershipRepository,
    private val documentRepository: DocumentRepository,
    private val gson: Gson,
    override val logger: Logger,
) : BaseQuotaMonitoredWorker(appContext, workerParams) {

    override val logTag = "DocumentRedeemWorker"

    override suspend fun doWork(): Result {
        val data = inputData.getString("sync.object.data.json")
        val documentRedeem = gson.fromJson(data, DocumentRedeem::class.java)
        val docId = documentRedeem.docId
        return try {
            if (!userRepository.isLoggedIn) {
                logger.warn(null, logTag, "Can't redeem document $docId because user not logged")
                return Result.failure()
            }
            // A null remote document is treated as a permanent failure, not as a reason to retry.
            val document = documentRepository.fetchDocumentFromRemote(docId)
            if (document == null) {
                logger.warn(null, logTag, "Can't redeem document $docId because document can't be retrieved")
                return Result.failure()
            }
            if (!document.isFullAccess) {
                logger.warn(null, logTag, "Can't redeem document $docId because document is not full access")
                return Result.failure()
            }
            val localDocument = documentRepository.getLocalDocument(docId)
            // A missing local copy (null) does not block the redeem. Only a local copy whose
            // hasBeenRedeemed() is true stops it, so a repeated request for an already redeemed
            // document ends as failure.
            if (localDocument?.hasBeenRedeemed() == true) {
                logger.warn(null, logTag, "Can't redeem document $docId because document is already redeemed")
                return Result.failure()
            }
            documentRepository.redeemDocument(docId, false)
            logger.info(logTag, "Redeem document $docId with success")
            // logStopReason is reached only on the success path. Every early return and every
            // catch branch skips it.
            logStopReason()
            Result.success()
        } catch (e: DocumentLoadException) {
            logger.error(e, logTag, "Redeem document $docId failure")
            // Retry needs both the DOCUMENT_REDEEM category and isNetworkError == true. A null
            // errorDetails makes both safe-call checks false, and a network error in any other
            // category also gives failure.
            val isErrorReported = e.errorDetails?.errorCategory == ErrorCategory.DOCUMENT_REDEEM && e.errorDetails?.isNetworkError == true
            when {
                isErrorReported -> Result.retry()
                else -> Result.failure()
            }
        } catch (e: Exception) {
            logger.error(e, logTag, "Redeem document $docId failure")
            Result.failure()
        }
    }
}
