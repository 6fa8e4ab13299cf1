/*
 * Turns each emitted list of DownloadRecord rows into a list of DownloadItem values and passes
 * that list downstream. The operation value is never consulted, so every emission takes this path.
 * Each row keeps its state, output, attempt count, generation and constraints. Its first progress
 * entry is used, or Data.EMPTY when it has none, and its tags become a HashSet. A nonzero interval
 * yields a TimeRange, and a next schedule time is computed only for enqueued rows.
 */
package unnamed

import androidx.work.Data
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.dataia.room.model.Review
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * LIBRARY TWIN, kept out of the build: the default operation of
 * unnamed/FlowMapper, moved word for word from unnamed/FlowMapper.kt: androidx.work's mapping of
 * stored work rows to WorkInfo (WorkSpec.WorkInfoPojo.toWorkInfo: progress, tags, periodicity,
 * backoff and the next schedule time), which WorkManager's work-info flows and LiveData apply. The
 * app reads work infos through WorkManager itself.
 */
class FlowMapperLibraryCases(
    val downstream: FlowCollector<Any?>,
    val operation: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Every operation value falls through to else; a value that is not a List throws
        // ClassCastException at the cast.
        when (operation) {
            else -> downstream.emit(transform(value as List<DownloadRecord>))
        }
    }

    private fun transform(it: List<DownloadRecord>) =
        it.map { workInfoPojo ->
            val progress =
                if (workInfoPojo.progress.isNotEmpty()) workInfoPojo.progress[0] else Data.EMPTY
            val stopReason = workInfoPojo.stopReason
            val inputMergedTags = HashSet(workInfoPojo.tags)
            val state = workInfoPojo.state
            val output = workInfoPojo.output

            val runAttemptCount = workInfoPojo.runAttemptCount
            val generation = workInfoPojo.generation
            val constraints = workInfoPojo.constraints
            val initialDelayMillis = workInfoPojo.initialDelayDuration
            val periodMillis = workInfoPojo.intervalDuration
            val flexMillis = workInfoPojo.flexDuration
            // An interval of zero marks one-time work, so timeRange is null; an interval of 900000
            // with flex 300000 gives TimeRange(900000, 300000).
            val timeRange = if (periodMillis == 0L) null else TimeRange(
                periodMillis,
                flexMillis
            )
            val backoffPolicy = workInfoPojo.backoffPolicy
            val backoffDelayDuration = workInfoPojo.backoffDelayDuration
            val lastEnqueueTime = workInfoPojo.lastEnqueueTime
            val numPeriodicRuns = workInfoPojo.periodCount
            val nextScheduleTimeOverride = workInfoPojo.nextScheduleTimeOverride
            val nextScheduleTimeMillis =
                if (state != DownloadStatus2.ENQUEUED) Long.MAX_VALUE
                else {
                    // The state test repeats the enclosing branch, so this reduces to
                    // runAttemptCount > 0: a row enqueued after one failed attempt counts as
                    // backed off, a first enqueue does not.
                    val isBackedOff = state == DownloadStatus2.ENQUEUED && runAttemptCount > 0
                    computeNextRetryTime(
                        isBackedOff,
                        runAttemptCount,
                        backoffPolicy,
                        backoffDelayDuration,
                        lastEnqueueTime,
                        numPeriodicRuns,
                        periodMillis != 0L, // isPeriodic
                        initialDelayMillis,
                        flexMillis,
                        periodMillis,
                        nextScheduleTimeOverride
                    )
                }

            // UUID.fromString throws IllegalArgumentException for an id not in UUID form, which
            // ends the whole list's emission.
            DownloadItem(
                UUID.fromString(workInfoPojo.id),
                state,
                inputMergedTags,
                output,
                progress,
                runAttemptCount,
                generation,
                constraints,
                initialDelayMillis,
                timeRange,
                nextScheduleTimeMillis,
                stopReason
            )
        }
}
