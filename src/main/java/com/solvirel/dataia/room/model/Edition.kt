/*
 * Immutable record pairing a nullable local _id with two integer server ids.
 */
package com.solvirel.dataia.room.model

data class Edition(
        val _id: Long?,
        val serverId: Int,
        val editionServerId: Int
)
