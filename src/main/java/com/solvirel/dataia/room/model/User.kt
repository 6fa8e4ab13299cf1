/*
 * Holds one user profile as an immutable value, with most fields tagged by an @Alias string in
 * snake_case and each field nullable; the "id" key goes to serverId, while _id and editorialBlurb
 * carry no alias.
 */
package com.solvirel.dataia.room.model

import unnamed.Alias

/**
 * Nine parameters (about, collectionsCount, hasProfileImage, name, primaryContributionType,
 * contributionCounts, profileImageColor, profileImageText, username) have no default and must be
 * passed, often by name. Counts default to 0, flags to false and _id to -1. Equality covers _id,
 * so two copies differing only in _id are unequal.
 */
data class User(
        val _id:Long? = -1,
        @Alias("about") val about: String?,
        @Alias("collections_count") val collectionsCount: Int?,
        @Alias("created_at") val createdAt: Int? = 0,
        @Alias("current_user_is_following") val currentUserIsFollowing: Boolean? = false,
        @Alias("first_doc_color") val firstDocColor: String? = null,
        @Alias("first_doc_id") val firstDocId: Int? = 0,
        @Alias("follower_count") val followerCount: Int? = 0,
        @Alias("following_count") val followingCount: Int? = 0,
        @Alias("has_profile_image") val hasProfileImage: Boolean?,
        @Alias("is_verified") val isVerified: Boolean? = false,
        @Alias("most_popular_title") val mostPopularTitle: String? = null,
        @Alias("name") val name: String?,
        @Alias("primary_contribution_type") val primaryContributionType: String?,
        @Alias("contribution_counts") val contributionCounts: ContributionCounts?,
        @Alias("profile_image_color") val profileImageColor: String?,
        @Alias("profile_image_text") val profileImageText: String?,
        @Alias("published_count") val publishedCount: Int? = 0,
        @Alias("readcasts_count") val readcastsCount: Int? = 0,
        @Alias("reads_count") val readsCount: Int? = 0,
        @Alias("id") val serverId: Int? = 0,
        @Alias("unavailable") val unavailable: Boolean? = false,
        @Alias("updated_at") val updatedAt: Int? = 0,
        @Alias("username") val username: String?,
        val editorialBlurb: EditorialBlurb? = null

)
