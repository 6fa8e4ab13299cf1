/*
 * Holds one document review with its rating and vote counts.
 */
package com.solvirel.dataia.room.model

/**
 * Only _id and reviewText lack defaults, so callers must pass them.
 */
data class Review(
    val _id: Long?,
    val deleted: Int? = 0,
    val document_id: Int? = 0,
    val rating: Int? = 0,
    val reviewText: String?,
    val serverId: Int? = 0,
    val positiveVoteCount: Int? = 0,
    val negativeVoteCount: Int? = 0,
)
