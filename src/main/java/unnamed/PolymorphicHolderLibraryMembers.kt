package unnamed

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Library members of the union class PolymorphicHolder (bundled library code, library not identified:
 * an experiment-id group store keyed by the first sbFid that merges its nFids/cids/swFids/sbFids arrays,
 * with Guava's Preconditions; the holder kind with a LinkedHashMap payload, 10, is built by no file),
 * and RxJava 1's BehaviorSubject emit-first loop (drainQueue, kind 7: built only by ValueProcessor, the
 * BehaviorSubject copy, which is off the launch path; drainQueue overrode nothing in PolymorphicHolder),
 * moved word for word out of PolymorphicHolder; nothing in the app calls them.
 * A library twin that stays out of the build.
 */
class PolymorphicHolderLibraryMembers(@JvmField var payload: Any?) {
    fun putEntry(group: IdGroup) {
        val map = this.payload as LinkedHashMap<Long, IdGroup>
        // Groups are keyed by their first sbFid. A group with no sbFids is dropped, and a later
        // group with the same first sbFid never replaces the earlier one.
        if (group.sbFids.size > 0) {
            if (!map.containsKey(group.sbFids[0])) {
                map.put(group.sbFids[0], group)
            }
        }
    }

    fun flattenToArrays(): IdGroup {
        val entryMap = this.payload as LinkedHashMap<Long, IdGroup>
        val nFidsList: ArrayList<IntArray> = ArrayList<IntArray>()
        val cidsList: ArrayList<LongArray> = ArrayList<LongArray>()
        val swFidsList: ArrayList<LongArray> = ArrayList<LongArray>()
        val sbFidsList: ArrayList<LongArray> = ArrayList<LongArray>()
        // Entries come out in insertion order, so the four concatenated arrays keep matching
        // positions. The first group's nFids come first in nFids, its cids first in cids, and so
        // on.
        for (entry: IdGroup in entryMap.values) {
            nFidsList.add(entry.nFids)
            cidsList.add(entry.cids)
            swFidsList.add(entry.swFids)
            sbFidsList.add(entry.sbFids)
        }
        val nFidsArrays: Array<IntArray> = nFidsList.toTypedArray()
        var length = 0L
        for (fids: IntArray in nFidsArrays) {
            // Sizes are summed as Long so a total past Int.MAX_VALUE fails the check below instead
            // of wrapping. Example: arrays of 3 and 4 elements give 7.
            length += fids.size.toLong()
        }
        val returnValue = length.toInt()
        com.google.common.base.Preconditions.checkArgument(length == returnValue.toLong(),
            "the total number of elements (%s) in the arrays must fit in an int", length)
        val nFids: IntArray = IntArray(returnValue)
        var destPos = 0
        for (fids: IntArray in nFidsArrays) {
            System.arraycopy(fids, 0, nFids, destPos, fids.size)
            destPos += fids.size
        }
        val cids: LongArray = ArrayConcat.concat(cidsList.toTypedArray())
        val swFids: LongArray = ArrayConcat.concat(swFidsList.toTypedArray())
        val sbFids: LongArray = ArrayConcat.concat(sbFidsList.toTypedArray())
        return IdGroup(nFids, cids, swFids, sbFids)
    }

    // Delivers the current value, then whatever was queued meanwhile, until the queue stays empty.
    fun drainQueue(value: Any?) {
        val storage: Emitter = value as Emitter
        val deferredOperationIterator: SourceValue = this.payload as SourceValue
        val nextChain: Any? = deferredOperationIterator.value
        // The caller must set pending before this runs. A second caller that arrives while
        // emitting is true returns here, and its items wait in storage.queued for the running
        // loop.
        synchronized(storage) {
            if (!storage.pending || storage.emitting) {
                return
            }
            storage.pending = false
            // With a null current value nothing is delivered and emitting stays false, but pending
            // is still cleared.
            storage.emitting = nextChain != null
        }
        if (nextChain != null) {
            var firstChain = true
            var queued: List<*>? = null
            var finished = false
            try {
                while (true) {
                    val followingChains = queued
                    if (followingChains != null) {
                        // Null entries in a queued batch are skipped.
                        for (item in followingChains) {
                            if (item != null) {
                                Delivery.emit(storage.subscriber, item)
                            }
                        }
                    }
                    if (firstChain) {
                        Delivery.emit(storage.subscriber, nextChain)
                        firstChain = false
                    }
                    // Producers use the same lock, so taking and clearing the queue here delivers
                    // each batch once. Emitting is switched off only when the queue is found
                    // empty, so no item is left behind.
                    val hasMore: Boolean = synchronized(storage) {
                        val pendingItems = storage.queued
                        queued = pendingItems
                        storage.queued = null
                        if (pendingItems == null) {
                            storage.emitting = false
                            finished = true
                        }
                        pendingItems != null
                    }
                    if (!hasMore) {
                        return
                    }
                }
            } catch (e: Throwable) {
                // If delivery throws, emitting is reset so a later call can deliver again. The
                // finished flag keeps this from running after the loop has already reset it.
                if (!finished) {
                    synchronized(storage) { storage.emitting = false }
                }
                throw e
            }
        }
    }
}
