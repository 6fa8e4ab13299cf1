/*
 * Sends queued reading-activity rows to the API and keeps that queue bounded. flushEvents reads a
 * pending batch, passes it to sendActivityBatch, deletes the sent rows and repeats until the queue
 * is empty, stopping at the first failed batch. sendActivityBatch turns rows into API events,
 * serializes them as one JSON parameter and posts on the IO dispatcher. Its error path and the end
 * of each flush log analytics events. pruneOldEvents trims by age and then by size, and
 * sendSettings posts the setting and throws on failure.
 */
package unnamed

import com.solvirel.data.seamlesssync.api.SeamlessSyncApiEvent
import com.solvirel.data.seamlesssync.api.SeamlessSyncApiEventData
import com.solvirel.data.seamlesssync.api.SeamlessSyncApiResult
import com.solvirel.data.seamlesssync.db.SeamlessSyncDatabase
import com.solvirel.dataia.room.model.SeamlessSyncEventRoomEntity
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the network side of event syncing: flushes queued [SeamlessSyncEventRoomEntity]
 * rows to the API in batches, keeps the queue bounded and posts the Seamless Sync setting.
 */
class EventSyncUploader(
    val database: SeamlessSyncDatabase,
    val dispatchers: ResourceHolder2,
    val analytics: AnalyticsTracker5,
) {

    /** Drains the pending queue, batch by batch, and reports how it went. */
    suspend fun flushEvents(): FlushResult {
        val start = System.currentTimeMillis()
        // The count is taken before any rows are deleted, so queue_size in the metrics is the size
        // at the start of the flush.
        val initialQueueSize = database.getSeamlessSyncDao().count()
        var totalAccepted = 0
        var totalRejected = 0

        var batch = database.getSeamlessSyncDao().getPending()
        while (batch.isNotEmpty()) {
            val result = sendActivityBatch(batch)
            totalAccepted += result.accepted
            totalRejected += result.rejected
            // On failure the totals still include the failed batch's entities.size as rejected,
            // although those rows stay queued for a later flush.
            if (!result.succeeded) {
                // A failed batch stays queued; stop here and report.
                val failed = FlushResult(totalAccepted, totalRejected, false, result.hasPermanentFailure)
                reportFlushMetrics(failed, initialQueueSize, System.currentTimeMillis() - start)
                return failed
            }
            // The loop ends only when getPending returns an empty list, so the rows of each
            // successful batch are removed by their ids before the next read.
            database.getSeamlessSyncDao().deleteByIds(batch.map { it.id })
            batch = database.getSeamlessSyncDao().getPending()
        }

        val result = FlushResult(totalAccepted, totalRejected)
        reportFlushMetrics(result, initialQueueSize, System.currentTimeMillis() - start)
        return result
    }

    /**
     * Once the queue holds 9,000 or more events, deletes events older than 14 days and
     * prunes oldest rows if still over 10,000.
     */
    suspend fun pruneOldEvents() {
        val size = database.getSeamlessSyncDao().count()
        // Below 9,000 nothing is pruned; at exactly 9,000 the age step runs.
        if (size < 9000) return // basically full

        // 1. Remove anything older than 14 days
        val cutoff = (System.currentTimeMillis() / 1000L) - (14 * 24 * 60 * 60)
        database.getSeamlessSyncDao().deleteOlderThan(cutoff)

        // 2. If still over 10k, drop the oldest
        val newSize = database.getSeamlessSyncDao().count()
        // The size check runs again after the age deletion, so deleteOldest is called at most once
        // and only while more than 10,000 rows remain.
        if (newSize > 10000) {
            database.getSeamlessSyncDao().deleteOldest()
        }
    }

    fun reportFlushError(httpStatus: Int, endpoint: String) {
        // For example, 404 maps to http_4xx and 503 to http_5xx, while 0 or 302 fall through to
        // io.
        val errorTypeRaw = when (httpStatus) {
            in 400..499 -> "http_4xx"
            in 500..599 -> "http_5xx"
            else -> "io"
        }

        val params = mutableMapOf<String, Any>(
            "error_type" to errorTypeRaw,
            "endpoint" to endpoint
        )
        // Callers pass 0 when no error code is known, so http_status is left out for those.
        if (httpStatus > 0) {
            params["http_status"] = httpStatus
        }

        analytics.logEvent("SEAMLESS_SYNC_FLUSH_ERROR", params)
    }

    /** Telemetry for one flush (only when something happened). */
    fun reportFlushMetrics(result: FlushResult, initialQueueSize: Int, latencyMs: Long) {
        // An empty queue with nothing accepted or rejected logs nothing.
        if (initialQueueSize == 0 && result.accepted == 0 && result.rejected == 0) return

        analytics.logEvent(
            "SEAMLESS_SYNC_EVENTS_FLUSHED",
            mapOf(
                "accepted" to result.accepted,
                "rejected" to result.rejected,
                "latency_ms" to latencyMs,
                "queue_size" to initialQueueSize
            )
        )

        if (result.rejected > 0) {
            analytics.logEvent(
                "SEAMLESS_SYNC_EVENTS_DROPPED",
                mapOf("rejected" to result.rejected)
            )
        }
    }

    suspend fun sendActivityBatch(entities: List<SeamlessSyncEventRoomEntity>): FlushResult {
        val apiEvents = entities.map { entity ->
            SeamlessSyncApiEvent(
                event = entity.eventType,
                occurredAt = entity.occurredAt,
                apiVersion = entity.apiVersion,
                timezone = entity.timezone,
                wordDocumentId = entity.wordDocumentId,
                platform = "android",
                appVersion = "16.13",
                data = SeamlessSyncApiEventData(
                    percentComplete = entity.percentComplete,
                    offsetType = entity.offsetType,
                    offset = entity.offset,
                    reflowPage = entity.reflowPage,
                )
            )
        }

        val request = object : ApiRequests.Request<SeamlessSyncApiResult>(
            "seamless_sync/reading_activity",
            SeamlessSyncApiResult::class.java,
            false
        ) {}

        // The whole event list goes out as one JSON string in the reading_activities parameter.
        request.addParam(GsonProvider.gson.toJson(apiEvents), "reading_activities")

        // The blocking execute runs on the IO dispatcher rather than the caller's thread.
        val apiCall = withContext(Dispatchers.IO) {
            ApiClient.post(request).execute()
        }

        val payload: SeamlessSyncApiResult? = apiCall.data
        // A success flag with a null payload is handled as a failure.
        return if (apiCall.isSuccess && payload != null) {
            FlushResult(payload.accepted, payload.rejected)
        } else {
            val httpStatus = apiCall.failure?.errorCode ?: 0
            reportFlushError(httpStatus, "reading_activity")
            // Every entity in the batch counts as rejected, and only a 4xx status marks the
            // failure as permanent, so 5xx and status 0 do not.
            FlushResult(0, entities.size, false, httpStatus in 400..499)
        }
    }

    // POST user's settings
    suspend fun sendSettings(enabled: Boolean) {
        val apiCall = withContext(Dispatchers.IO) {
            val payload = SeamlessSyncRequest(
                seamlessSync = enabled,
                lastSeenReflowVersion = userDocTypeVersion()
            )
            CoroutineAPICall(payload).executeSuspend<Unit>()
        }

        // The failure is logged under the settings endpoint before the IOException reaches the
        // caller.
        if (!apiCall.success) {
            val failure = apiCall.failure
            reportFlushError(failure?.errorCode ?: 0, "settings")
            // Never returns: the failure and the text make the IOException's message.
            throw java.io.IOException("" + failure + "seamless_sync/settings POST failed: ")
        }
    }
}
