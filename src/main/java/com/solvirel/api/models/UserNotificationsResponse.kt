package com.solvirel.api.models

import unnamed.Alias
import unnamed.BaseModel

data class UserNotificationsResponse(
    val notifications: Array<ApiNotification>,
    @Alias("total_unread")
    val totalUnread: Int
) : BaseModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserNotificationsResponse

        if (notifications != other.notifications) return false
        if (totalUnread != other.totalUnread) return false

        return true
    }

    /**
     * Uses the array's content hash plus totalUnread, combined with the usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = notifications.contentHashCode()
        result = 31 * result + totalUnread
        return result
    }
}
