/*
 * A Parcelable record of one contribution, linking a user to a document with a role string held in
 * contributionType. Each field carries an @Alias name. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must change together.
 */
package com.solvirel.api.models.legacy

import android.os.Parcel
import android.os.Parcelable
import unnamed.Alias

class ContributionLegacy(
    analyticsId: String? = null,
    contributionType: String? = null,
    documentId: Int = 0,
    documentTitle: String? = null,
    serverId: Int = 0,
    user: UserLegacy? = null,
    userId: Int = 0
) : Parcelable {

    @Alias("id")
    var serverId: Int = serverId

    @Alias("analytics_id")
    var analyticsId: String? = analyticsId

    @Alias("contribution_type")
    var contributionType: String? = contributionType

    @Alias("document_id")
    var documentId: Int = documentId

    @Alias("document_title")
    val documentTitle: String? = documentTitle

    @Alias("user")
    var user: UserLegacy? = user

    @Alias("user_id")
    var userId: Int = userId

    /**
     * Reads analyticsId, contributionType, documentId, documentTitle, serverId, user, userId in
     * write order and passes them positionally to the primary constructor.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable(UserLegacy::class.java.classLoader),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exact, case-sensitive match against one of the TYPE_ constants; a null contributionType
     * never matches.
     */
    fun isType(type: String): Boolean {
        return type == contributionType
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(analyticsId)
        parcel.writeString(contributionType)
        parcel.writeInt(documentId)
        parcel.writeString(documentTitle)
        parcel.writeInt(serverId)
        // user may be null; readParcelable in the Parcel constructor then yields null.
        parcel.writeParcelable(user, flags)
        parcel.writeInt(userId)
    }

    companion object {

        /**
         * Role strings compared by isType.
         */
        const val TYPE_AUTHOR = "author"
        const val TYPE_NARRATOR = "narrator"
        const val TYPE_PUBLICATION = "publication"
        const val TYPE_PUBLISHER = "publisher"
        const val TYPE_TRANSLATOR = "translator"
        const val TYPE_USER = "user"

        @JvmField
        val CREATOR: Parcelable.Creator<ContributionLegacy> = object : Parcelable.Creator<ContributionLegacy> {
            override fun createFromParcel(parcel: Parcel): ContributionLegacy {
                return ContributionLegacy(parcel)
            }

            override fun newArray(size: Int): Array<ContributionLegacy?> {
                return arrayOfNulls(size)
            }
        }
    }
}
