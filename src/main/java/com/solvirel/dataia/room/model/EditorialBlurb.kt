/*
 * Immutable holder for four text parts, each of which may be null.
 */
package com.solvirel.dataia.room.model

data class EditorialBlurb(
        val title: String?,
        val description: String?,
        val header: String?,
        val footer: String?
)
