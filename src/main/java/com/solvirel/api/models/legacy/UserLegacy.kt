/*
 * Holds a user profile as mutable properties, copies one user's profile fields onto another in
 * place, answers display-name and contribution-type queries, and moves the record across Android
 * Parcels. The write and read sides of the Parcel code must keep the same field order. Each value
 * is written and then read back by position, so adding or reordering a field on only one side
 * shifts every later read. The nested editorial blurb and contribution counts travel as their own
 * Parcelables and are loaded with their own classes' class loaders.
 */
package com.solvirel.api.models.legacy

import android.os.Parcel
import android.os.Parcelable
import com.solvirel.api.models.ContributionCounts
import unnamed.Alias
import unnamed.EditorialBlurb2

/**
 * As a data class, equality, hashing, toString and copy cover the twenty constructor properties
 * but not imageServerTypeName, which is declared in the body.
 */
data class UserLegacy(

    @field:Alias("about")
    var about: String? = null,

    @field:Alias("analytics_id")
    var analyticsId: String? = null,

    @field:Alias("collections_count")
    var collectionsCount: Int = 0,

    @field:Alias("created_at")
    var createdAt: Int = 0,

    @field:Alias("current_user_is_following")
    var currentUserIsFollowing: Boolean = false,

    @field:Alias("default_background_color")
    var defaultBackgroundColor: String? = null,

    @field:Alias("editorial_blurb")
    var editorialBlurb: EditorialBlurb2? = null,

    @field:Alias("first_doc_color")
    var firstDocColor: String? = null,

    @field:Alias("first_doc_id")
    var firstDocId: Int? = 0,

    @field:Alias("has_profile_image")
    var hasProfileImage: Boolean = false,

    @field:Alias("id")
    var serverId: Int = 0,

    @field:Alias("is_verified")
    var isVerified: Boolean? = false,

    @field:Alias("name")
    var name: String? = null,

    @field:Alias("primary_contribution_type")
    var primaryContributionType: String? = null,

    @field:Alias("contribution_counts")
    var contributionCounts: ContributionCounts? = null,

    @field:Alias("profile_image_color")
    var profileImageColor: String? = null,

    @field:Alias("profile_image_text")
    var profileImageText: String? = null,

    @field:Alias("published_count")
    var publishedCount: Int = 0,

    @field:Alias("updated_at")
    var updatedAt: Int = 0,

    @field:Alias("username")
    var username: String? = null

) : Parcelable {

    // Returns the same constant for every instance, so it adds no per-user state.
    val imageServerTypeName: String
        get() = IMAGE_SERVER_TYPE_NAME

    // region Class Functions

    fun copyFieldsFrom(user: UserLegacy) {
        // Overwrites this instance in place. serverId, analyticsId and defaultBackgroundColor keep
        // their old values, so the receiver's id survives. editorialBlurb and contributionCounts
        // are assigned as the same object references, so later changes inside them are seen by
        // both users.
        about = user.about
        collectionsCount = user.collectionsCount
        primaryContributionType = user.primaryContributionType
        contributionCounts = user.contributionCounts
        createdAt = user.createdAt
        currentUserIsFollowing = user.currentUserIsFollowing
        firstDocColor = user.firstDocColor
        firstDocId = user.firstDocId
        hasProfileImage = user.hasProfileImage
        isVerified = user.isVerified
        name = user.name
        editorialBlurb = user.editorialBlurb
        profileImageColor = user.profileImageColor
        profileImageText = user.profileImageText
        publishedCount = user.publishedCount
        updatedAt = user.updatedAt
        username = user.username
    }

    // Falls back from name to username and then to an empty string, so the result is never null.
    // For example, name null and username "reader1" gives "reader1".
    fun getNameOrUsername(): String {
        // Copying the property into a local lets the compiler treat it as non-null after the
        // checks, which it would not allow for a mutable property.
        var name = name
        if (name == null) {
            name = username
        }
        if (name == null) {
            name = ""
        }
        return name
    }

    // Putting the literal first makes a null primaryContributionType yield false instead of
    // throwing. The same holds for the other type checks below.
    val isPrimaryContributionTypeAuthor: Boolean
        get() = "author" == primaryContributionType

    val isPrimaryContributionTypePublication: Boolean
        get() = "publication" == primaryContributionType

    val isPrimaryContributionTypePublisher: Boolean
        get() = "publisher" == primaryContributionType

    // True for either "publisher" or "publication"; "author", "user" and null all give false.
    val isPrimaryContributionTypePublisherOrPublication: Boolean
        get() = isPrimaryContributionTypePublisher || isPrimaryContributionTypePublication

    val isPrimaryContributionTypeUser: Boolean
        get() = "user" == primaryContributionType

    // endregion

    // region Parcelable

    override fun describeContents(): Int {
        // Zero declares that the parcel holds no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(about)
        dest.writeString(analyticsId)
        dest.writeInt(collectionsCount)
        dest.writeInt(createdAt)
        dest.writeByte((if (currentUserIsFollowing) 1 else 0).toByte())
        dest.writeString(defaultBackgroundColor)
        // writeParcelable records null as a marker, and readParcelable turns that marker back into
        // null.
        dest.writeParcelable(editorialBlurb, flags)
        dest.writeString(firstDocColor)
        // A null firstDocId is written as 0, so after a round trip it comes back as 0 rather than
        // null.
        dest.writeInt(firstDocId ?: 0)
        dest.writeByte((if (hasProfileImage) 1 else 0).toByte())
        dest.writeInt(serverId)
        // A null isVerified is written the same way as false.
        dest.writeByte((if (isVerified == true) 1 else 0).toByte())
        dest.writeString(name)
        dest.writeString(primaryContributionType)
        dest.writeParcelable(contributionCounts, flags)
        dest.writeString(profileImageColor)
        dest.writeString(profileImageText)
        dest.writeInt(publishedCount)
        dest.writeInt(updatedAt)
        dest.writeString(username)
    }

    // endregion

    companion object {

        // region Constants

        const val IMAGE_SERVER_TYPE_NAME = "word_user"

        // endregion

        @JvmField
        val CREATOR: Parcelable.Creator<UserLegacy> = object : Parcelable.Creator<UserLegacy> {
            // Reads values in exactly the order writeToParcel wrote them. Each local must line up
            // with the matching write above it.
            override fun createFromParcel(source: Parcel): UserLegacy {
                val about = source.readString()
                val analyticsId = source.readString()
                val collectionsCount = source.readInt()
                val createdAt = source.readInt()
                val currentUserIsFollowing = source.readInt() == 1
                val defaultBackgroundColor = source.readString()
                val editorialBlurb = source.readParcelable<EditorialBlurb2>(EditorialBlurb2::class.java.classLoader)
                val firstDocColor = source.readString()
                val firstDocId = source.readInt()
                val hasProfileImage = source.readInt() == 1
                val serverId = source.readInt()
                val isVerified = source.readInt() == 1
                val name = source.readString()
                val primaryContributionType = source.readString()
                val contributionCounts = source.readParcelable<ContributionCounts>(ContributionCounts::class.java.classLoader)
                val profileImageColor = source.readString()
                val profileImageText = source.readString()
                val publishedCount = source.readInt()
                val updatedAt = source.readInt()
                val username = source.readString()
                // The arguments follow the constructor's parameter order. Swapping two values of
                // the same type, such as createdAt and updatedAt, would still compile but would
                // put each value in the wrong property.
                return UserLegacy(about, analyticsId, collectionsCount, createdAt,
                    currentUserIsFollowing, defaultBackgroundColor, editorialBlurb, firstDocColor, firstDocId,
                    hasProfileImage, serverId, isVerified, name, primaryContributionType, contributionCounts,
                    profileImageColor, profileImageText, publishedCount, updatedAt, username)
            }

            // Required by Parcelable.Creator for unparcelling arrays; every slot starts as null.
            override fun newArray(size: Int): Array<UserLegacy?> {
                return arrayOfNulls(size)
            }
        }
    }

}
