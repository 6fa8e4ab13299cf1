/*
 * Holds two non-null authored counts, one for books and one for audiobooks, each tagged with a
 * snake_case alias.
 */
package com.solvirel.dataia.room.model

import unnamed.Alias

data class ContributionCounts(
        @Alias("books_authored")
        val booksAuthored: Int,
        @Alias("audiobooks_authored")
        val audiobooksAuthored: Int
)
