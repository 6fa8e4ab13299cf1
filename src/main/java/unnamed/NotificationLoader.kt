/*
 * A coroutine body that does one of three jobs on holder, chosen by kind. Kind 0 hands an
 * ApiRequestCoroutine for holder's service to CoroutineLauncher on that service's dispatcher. Kind
 * 1 clears the document store's table. Any other kind reads stored notifications in a transaction
 * and maps them to NotificationItem objects. invoke builds a fresh copy through create and runs it
 * with Unit.
 */
package unnamed

import com.solvirel.dataia.room.model.DbNotification

class NotificationLoader(
    val holder: SyncGateway,
    completion: CoroutineContinuation?, val kind: Int
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    override fun invoke(
        scope: Any?,
        completion: Any?
    ): Any? {
        return (create(scope as CoroutineScopeHandle, completion as CoroutineContinuation) as NotificationLoader).invokeSuspend(
            Unit
        )
    }

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return NotificationLoader(
            holder,
            completion,
            when (kind) {
                // Any kind other than 0 or 1 becomes 2, so the copy takes the last branch of
                // invokeSuspend.
                0 -> 0
                1 -> 1
                else -> 2
            }
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> {
                // Each branch first passes the resumed result to ResultFailures.throwOnFailure
                // before doing any work.
                ResultFailures.throwOnFailure(result)
                val service = holder.service
                return CoroutineLauncher.execute(service.dispatcher, ApiRequestCoroutine(service, null, 5), this)
            }

            1 -> {
                ResultFailures.throwOnFailure(result)
                val store = holder.store as RoomDocumentStore
                store.clearDatabaseTable()
                return Unit
            }

            else -> {
                ResultFailures.throwOnFailure(result)
                val store = holder.store as RoomDocumentStore
                val notificationDao = store.dao
                // Rows are read through GeneralUtils.runInTransaction with a DbRowMapper; a null
                // result fails at the !! below.
                val query =
                    GeneralUtils.runInTransaction(notificationDao.database, true, false, DbRowMapper(1, notificationDao)) as List<DbNotification>?
                val arrayList = ArrayList<NotificationItem>(CollectionSizing.collectionSizeOrDefault(
                        query!!,10))
                val iterator = query.iterator()
                while (iterator.hasNext()) {
                    val notification = iterator.next()
                    // Unrecognised type strings fall back to RETURN_TO_CONTENT, the same as
                    // "return_to_content".
                    val type = when (notification.type) {
                        "top_charts" -> NotificationType.TOP_CHARTS
                        "magazine_issues" -> NotificationType.MAGAZINE_ISSUES
                        "watched_documents" -> NotificationType.WATCHED_DOCUMENTS
                        "return_to_content" -> NotificationType.RETURN_TO_CONTENT
                        else -> NotificationType.RETURN_TO_CONTENT
                    }
                    val analyticId = notification.analyticId
                    val title = notification.title
                    val message = notification.message
                    val docs = notification.docs
                    val docList =
                        if (docs != null) ArrayUtils.asList(docs) else null
                    // Missing docs become an empty list, a missing timestamp becomes 0 and a
                    // missing read flag becomes false, so every row yields an item.
                    arrayList.add(NotificationItem(analyticId,type,
                            title, message, docList ?: emptyList(),
                            notification.timestamp ?: 0, notification.read ?: false))
                }
                arrayList
            }
        }
    }
}
