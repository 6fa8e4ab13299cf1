/*
 * Links a document to a user with a contribution type. The alias "id" is tagged on serverId, so it
 * is kept apart from _id.
 */
package com.solvirel.dataia.room.model

import unnamed.Alias

data class Contribution(
        val _id: Long?,
        @Alias("document_id")
        val documentId: Int? = 0,
        @Alias("id")
        val serverId: Int? = 0,
        @Alias("user_id")
        val userId: Int? = 0,
        @Alias("contribution_type") val contributionType: String?
)
