/*
 * Immutable record of one citation's body, URL, and identifiers.
 */
package com.solvirel.dataia.room.model

/**
 * Every field is nullable but has no default, so callers must pass all five.
 */
data class TrustedSourceCitation (
        val _id: Long?,
        val collectionId: Int?,
        val body: String?,
        val url: String?,
        val analyticsId: String?
)
