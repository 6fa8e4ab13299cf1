/*
 * Pairs a nullable Contribution with a nullable User as one value.
 */
package com.solvirel.dataia.room.model

data class ContributionWithUser(
    val contribution: Contribution?,
    val user: User?
)
