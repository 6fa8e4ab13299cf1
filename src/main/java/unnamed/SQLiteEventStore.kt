/*
 * Loads one batch of stored events and attaches their metadata. The context's own priority is read
 * first, then the other priorities in EventPriority.values() order fill the remaining slots. One
 * query then reads event_metadata for all loaded ids, and each event with rows is replaced by a
 * copy carrying them.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

/**
 * Library twin, left out of the build: com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore (its loadBatch transaction),
 * moved word for word out of the union class DispatchingCallback. No app code calls these members.
 */
class SQLiteEventStore(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : DatabaseFunction {

    override fun apply(t: Any?): Any? {
        val helper = first as LocalEventStore
        val context = second as EventContext
        val db1 = t as SQLiteDatabase

        val limit: Int = helper.settings.loadBatchSize
        val events: MutableList<StoredEvent> = helper.loadEvents(db1, context, limit)

        for (priority in EventPriority.values()) {
            if (priority == context.priority) {
                continue
            }

            // Example: with a batch size of 10 and 7 events already loaded, the next priority may
            // add at most 3; once the list is full the loop stops without querying further
            // priorities.
            val remainingLimit = limit - events.size
            if (remainingLimit <= 0) {
                break
            }

            val morePriorityList = context.withPriority(priority)
            events.addAll(helper.loadEvents(db1, morePriorityList, remainingLimit))
        }

        val metadata = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds a clause such as event_id IN (4,9,12) so one query covers every loaded event.
        val sql = StringBuilder("event_id IN (")
        for (i in 0..events.size - 1) {
            sql.append(events[i].id)
            if (i < events.size - 1) {
                sql.append(',')
            }
        }
        sql.append(')')

        val cursor = db1.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sql.toString(),
            null, null, null, null
        )

        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Rows are grouped by event id, creating each set on its id's first row.
                var eventMetadata = metadata[eventId]
                if (eventMetadata == null) {
                    eventMetadata = HashSet<EventMetadata>()
                    metadata[eventId] = eventMetadata
                }

                eventMetadata.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }

        val metadataIterator = events.listIterator()
        while (metadataIterator.hasNext()) {
            val stored = metadataIterator.next()
            val eventId = stored.id
            if (!metadata.containsKey(eventId)) {
                continue
            }

            val builder = stored.data.toBuilder()

            for (pair in metadata[eventId]!!) {
                builder.addMetadata(pair.name, pair.value)
            }

            val event = stored.eventContext
            val c = builder.build()
            // set replaces the event at the iterator's position, so the returned list keeps the
            // load order.
            metadataIterator.set(StoredEvent(eventId, event, c))
        }

        return events
    }
}
