/*
 * Holds a background job's state, output, timing, constraints, backoff settings and run counters
 * as one value type.
 */
package unnamed

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.WorkInfo

/**
 * Data-class equality compares all seventeen fields, with output and constraints compared by their
 * own equals.
 */
data class WorkInfoPojo(
        val id: String,
        val state: WorkInfo.State,
        val output: Data,
        val initialDelay: Long,
        val intervalDuration: Long,
        val flexDuration: Long,
        val constraints: Constraints,
        val runAttemptCount: Int,
        val backoffPolicy: BackoffPolicy,
        val backoffDelayDuration: Long,
        val lastEnqueueTime: Long,
        val periodCount: Int,
        val generation: Int,
        val nextScheduleTimeOverride: Long,
        val stopReason: Int,
        val tags: List<String>,
        val progress: List<String>
)
