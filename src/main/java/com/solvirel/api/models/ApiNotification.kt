/*
 * Holds one notification whose id is read from analytics_id. type is a plain String, and the
 * companion constants name known values to compare it against.
 */
package com.solvirel.api.models

import unnamed.Alias

data class ApiNotification(
    @Alias("analytics_id")
    val id: String,
    val type: String,
    val title: String,
    val message: String,
    val documents: Array<Document>,
    val timestamp: Int,
    val read: Boolean
) {
    companion object {
        const val TYPE_RETURN_TO_CONTENT = "return_to_content"
        const val TYPE_MAGAZINE_ISSUES = "magazine_issues"
        const val TYPE_TOP_CHARTS = "top_charts"
        const val TYPE_WATCHED_DOCUMENTS = "watched_documents"
    }
}
