/*
 * Gives WorkManager coroutine workers a shared way to log why the system stopped them mid-run.
 * Subclasses supply a tag and a logger. logStopReason reads the worker's stopped flag and, on API
 * 31 and above, turns the numeric stop reason into a readable label and logs it. It adds a second
 * line when the reason is the quota one. Below API 31 only a generic stopped message is written,
 * and nothing is logged if the worker was not stopped.
 */
package com.solvirel.data.worker

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import unnamed.Logger

/**
 * Base worker class that can log why it was stopped, including quota limitations.
 * Subclasses call [logStopReason] to get this logging.
 */
abstract class BaseQuotaMonitoredWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Used both as the log tag and as the prefix of each stop message.
     */
    protected abstract val logTag: String
    protected abstract val logger: Logger

    /**
     * Checks if the worker was stopped during execution and logs appropriate information.
     * This helps identify potential quota limitations and other stop reasons.
     */
    fun logStopReason() {
        // A worker that finished normally returns here without logging anything.
        if (isStopped) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Any code not listed maps to UNKNOWN rather than failing.
                val reasonDescription = when (stopReason) {
                    WorkInfo.STOP_REASON_USER -> "USER"
                    WorkInfo.STOP_REASON_BACKGROUND_RESTRICTION -> "BACKGROUND_RESTRICTION"
                    WorkInfo.STOP_REASON_APP_STANDBY -> "APP_STANDBY"
                    WorkInfo.STOP_REASON_SYSTEM_PROCESSING -> "SYSTEM_PROCESSING"
                    WorkInfo.STOP_REASON_ESTIMATED_APP_LAUNCH_TIME_CHANGED -> "ESTIMATED_APP_LAUNCH_TIME_CHANGED"
                    WorkInfo.STOP_REASON_CANCELLED_BY_APP -> "CANCELLED_BY_APP"
                    WorkInfo.STOP_REASON_PREEMPT -> "PREEMPT"
                    WorkInfo.STOP_REASON_TIMEOUT -> "TIMEOUT"
                    WorkInfo.STOP_REASON_DEVICE_STATE -> "DEVICE_STATE"
                    WorkInfo.STOP_REASON_CONSTRAINT_BATTERY_NOT_LOW -> "CONSTRAINT_BATTERY_NOT_LOW"
                    WorkInfo.STOP_REASON_CONSTRAINT_CHARGING -> "CONSTRAINT_CHARGING"
                    WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY -> "CONSTRAINT_CONNECTIVITY"
                    WorkInfo.STOP_REASON_CONSTRAINT_DEVICE_IDLE -> "CONSTRAINT_DEVICE_IDLE"
                    WorkInfo.STOP_REASON_CONSTRAINT_STORAGE_NOT_LOW -> "CONSTRAINT_STORAGE_NOT_LOW"
                    WorkInfo.STOP_REASON_QUOTA -> "QUOTA (Android 16+)"
                    else -> "UNKNOWN"
                }

                logger.log(logTag, "$logTag was stopped during execution. Reason: $reasonDescription")

                // Check for quota-related stops
                if (stopReason == WorkInfo.STOP_REASON_QUOTA) {
                    logger.log(logTag, "Stopped due to Android 16 quota limitations")
                }
            } else {
                logger.log(logTag, "$logTag was stopped during execution (stop reason unavailable on Android < 12)")
            }
        }
    }
}
