/*
 * Keeps a token per document id fresh. refreshToken fetches under a per-id Mutex, records the time
 * and token, schedules the next refresh from the token's expiry and emits the token on
 * tokenUpdates. scheduleRefresh asks planRefresh whether to wait, refresh now or skip, and runs
 * the refresh as a coroutine, replacing any earlier job for that id under a lock on scheduledJobs.
 * A timed job calls refreshToken, which schedules again, so the cycle goes on until a plan skips
 * or a refresh stops early.
 */
package unnamed

import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class TokenRefreshCoordinator(
    private val tokenFetcher: SuspendingInvoker,
    private val coroutineContext: CoroutineContext
) {
    /**
     * SupervisorJob keeps one failed job from cancelling the rest; the empty handler swallows
     * their exceptions, so that id's cycle ends quietly.
     */
    private val scope = CoroutineScope(coroutineContext + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })
    /**
     * One Mutex per id, made on first use; refreshToken checks its identity to see whether the
     * entry was removed or replaced meanwhile.
     */
    private val mutexes = ConcurrentHashMap<Int, Mutex>()
    private val lastRefreshedAt = ConcurrentHashMap<Int, Duration>()
    private val scheduledJobs = ConcurrentHashMap<Int, Job>()
    private val tokens = ConcurrentHashMap<Int, AudiobookTokenInfo>()

    /**
     * No replay, so only current collectors see a token; with 64 spare slots and DROP_OLDEST, emit
     * never suspends and slow collectors lose the oldest tokens.
     */
    private val tokenChannel = MutableSharedFlow<AudiobookTokenInfo>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val tokenUpdates = tokenChannel.asSharedFlow()

    companion object {
        private val REFRESH_LEAD_TIME = 5.minutes
        private val MIN_REFRESH_DELAY = 1.minutes
        private val EXPIRY_BUFFER = 10.seconds
    }

    /**
     * expiresAt here is the time left, not an absolute time. Example: 30 minutes left gives a
     * 25-minute delay; 3 minutes left gives 3 − 3 = 0, raised to the one-minute floor.
     */
    private fun planRefresh(
        now: Duration,
        expiresAt: Duration,
        docId: Int,
    ): RefreshPlan {
        // Under 70 seconds left, including the negative value of an already expired token, no
        // one-minute wait fits, so it either refreshes now or skips.
        val minimumScheduleableExpiry = MIN_REFRESH_DELAY + EXPIRY_BUFFER
        if (expiresAt < minimumScheduleableExpiry) {
            val lastRefresh = lastRefreshedAt[docId] ?: Duration.ZERO
            val timeSinceLastRefresh = now - lastRefresh
            // This is 30 seconds; an id never refreshed counts from ZERO, so its elapsed time is
            // the whole epoch time and it always refreshes now.
            val recentlyRefreshedThreshold =
                minOf(MIN_REFRESH_DELAY.absoluteValue, 30.seconds)

            return if (timeSinceLastRefresh < recentlyRefreshedThreshold) {
                RefreshPlan.RecentlyRefreshed(
                    expiresAt,
                    timeSinceLastRefresh
                )
            } else {
                RefreshPlan.RefreshImmediately(expiresAt)
            }
        }

        val desiredRefreshTime = expiresAt - minOf(REFRESH_LEAD_TIME, expiresAt.absoluteValue)
        val delayValue = maxOf(desiredRefreshTime, MIN_REFRESH_DELAY)

        return RefreshPlan.Scheduled(delayValue, expiresAt)
    }

    /**
     * Calls for one id run one at a time; a fetcher exception propagates after finally unlocks.
     */
    suspend fun refreshToken(docId: Int): AudiobookTokenInfo? {
        val decryptionMutex = mutexes.getOrPut(docId) { Mutex() }
        decryptionMutex.lock()
        try {
            synchronized(scheduledJobs) {
                scheduledJobs[docId]?.cancel()
                scheduledJobs.remove(docId)
            }

            val token = tokenFetcher.invoke(docId)
            // These three checks skip the remaining steps if the id's entry is no longer the mutex
            // locked here, still returning the token.
            if (mutexes[docId] !== decryptionMutex) {
                Logger.logDebugWithTag(
                    "TokenRefreshCoordinatorImpl",
                    "Ignoring stale token refresh completion for docId: $docId after cancel/teardown"
                )
                return token
            }

            lastRefreshedAt[docId] = Date().time.milliseconds
            tokens[docId] = token

            if (mutexes[docId] !== decryptionMutex) {
                Logger.logDebugWithTag(
                    "TokenRefreshCoordinatorImpl",
                    "Skipping stale token reschedule for docId: $docId after cancel/teardown"
                )
                return token
            }
            // Seconds to milliseconds, since scheduleRefresh subtracts the current epoch
            // milliseconds from this value.
            scheduleRefresh(docId, token.headerTokenExpireTimeSec * 1000L)

            if (mutexes[docId] !== decryptionMutex) {
                Logger.logDebugWithTag(
                    "TokenRefreshCoordinatorImpl",
                    "Skipping stale token emission for docId: $docId after cancel/teardown"
                )
                return token
            }
            tokenChannel.emit(token)
            return token
        } finally {
            decryptionMutex.unlock()
        }
    }

    /**
     * expiresAt is absolute epoch milliseconds; planning and job replacement run under the map
     * lock, so calls for one id do not interleave.
     */
    fun scheduleRefresh(
        docId: Int,
        expiresAt: Long,
    ) {
        synchronized(scheduledJobs) {
            scheduledJobs[docId]?.cancel()

            val now = Date().time.milliseconds
            when (val plan = planRefresh(now, expiresAt.milliseconds - now, docId)) {
                is RefreshPlan.Scheduled -> {
                    Logger.logDebugWithTag(
                        "TokenRefreshCoordinatorImpl",
                        "Scheduling token refresh for docId: $docId in ~${plan.delay} (expiry in ~${plan.expiresAt})"
                    )
                    lateinit var job: Job
                    job = scope.launch {
                        delay(plan.delay)
                        // Drop this job's own entry so refreshToken does not cancel it.
                        synchronized(scheduledJobs) {
                            if (scheduledJobs[docId] === job) {
                                scheduledJobs.remove(docId)
                            }
                        }
                        refreshToken(docId)
                    }
                    scheduledJobs[docId] = job
                }

                is RefreshPlan.RecentlyRefreshed -> {
                    // The old job was cancelled above and none replaces it, so refreshing for this
                    // id stops until a caller starts it again.
                    Logger.logWarningWithTag(
                        "TokenRefreshCoordinatorImpl",
                        "Token for docId: $docId expires very soon but was just refreshed ${plan.timeSinceRefresh} ago (expires in ${plan.expiresAt}); skipping to avoid rapid loop"
                    )
                }

                is RefreshPlan.RefreshImmediately -> {
                    Logger.logWarningWithTag(
                        "TokenRefreshCoordinatorImpl",
                        "Token for docId: $docId expires very soon (${plan.expiresAt}) and won't complete refresh in time; refreshing immediately"
                    )
                    lateinit var job: Job
                    // With no delay the block may start at once, but from another thread it waits
                    // for the map lock this call still holds, so job is assigned and stored before
                    // its identity check.
                    job = scope.launch {
                        // Drop this job's own entry so refreshToken does not cancel it.
                        synchronized(scheduledJobs) {
                            if (scheduledJobs[docId] === job) {
                                scheduledJobs.remove(docId)
                            }
                        }
                        refreshToken(docId)
                    }
                    scheduledJobs[docId] = job
                }
            }
        }
    }
}
