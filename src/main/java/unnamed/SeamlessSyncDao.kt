package unnamed

import com.solvirel.dataia.room.model.SeamlessSyncEventRoomEntity

/**
 * The queue of reading-position events (seamless_sync_events) that EventSyncUploader flushes to
 * the server: its size, the pending batch, and the deletes that drop sent or stale rows.
 * SeamlessSyncDatabase hands out the one implementation, SeamlessSyncDao_Impl.
 */
interface SeamlessSyncDao {
    /** The number of queued events. */
    suspend fun count(): Int

    /** The next batch: at most 100 events, oldest occurred_at first. */
    suspend fun getPending(): List<SeamlessSyncEventRoomEntity>

    /** Drops the events with these row ids (a batch the server took). */
    suspend fun deleteByIds(ids: List<Long>)

    /** Drops the events that occurred strictly before [cutoff] (epoch seconds). */
    suspend fun deleteOlderThan(cutoff: Long)

    /** Empties the queue. */
    suspend fun deleteAll()

    /** Keeps the newest 10,000 events by occurred_at and drops the older ones. */
    suspend fun deleteOldest()
}
