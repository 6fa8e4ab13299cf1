/*
 * Holds one notification row whose fields map to Alias column names, and overrides equals and
 * hashCode by hand so the IntArray docs compare by content, not by reference.
 */
package com.solvirel.dataia.room.model

import unnamed.Alias

data class DbNotification(
    val _id: Long?,
    @Alias("analytics_id")
    val analyticId: String?,
    @Alias("type")
    val type: String?,
    @Alias("title")
    val title: String?,
    @Alias("message")
    val message: String?,
    @Alias("documents")
    val docs: IntArray?,
    @Alias("timestamp")
    val timestamp: Int?,
    @Alias("read")
    val read: Boolean?
) {
    // _id is left out of equality and hashing; docs are compared by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not an is-check, so a subclass instance never equals this
        // one.
        if (javaClass != other?.javaClass) return false

        other as DbNotification

        if (analyticId != other.analyticId) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (message != other.message) return false
        // contentEquals counts two null arrays as equal and null against non-null as unequal.
        if (!docs.contentEquals(other.docs)) return false
        if (timestamp != other.timestamp) return false
        if (read != other.read) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same seven fields that equals checks with the multiplier 31, so equal objects
        // always get equal hashes; each null field adds 0.
        var result = analyticId?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (docs?.contentHashCode() ?: 0)
        // A null timestamp and a timestamp of 0 both add 0 here, so they hash alike even though
        // equals tells them apart.
        result = 31 * result + (timestamp ?: 0)
        result = 31 * result + (read?.hashCode() ?: 0)
        return result
    }

    companion object {

        const val TYPE_RETURN_TO_CONTENT = "return_to_content"
        const val TYPE_WATCHED_DOCUMENTS = "watched_documents"
        const val TYPE_TOP_CHARTS = "top_charts"
        const val TYPE_MAGAZINE_ISSUES = "magazine_issues"
    }
}
