/*
 * Holds one document collection as sent by the server, with each @Alias naming the JSON key for
 * its property, plus helpers derived from the creator, type and privacy fields. It is Parcelable
 * by hand: writeToParcel emits the fields in a fixed order, and ParcelCreator.createFromParcel
 * must read them back in exactly that order, with the same presence flags. The companion object
 * holds the type and privacy constants, the CREATOR used by Android, and COMPARATOR, which sorts
 * the newest update first.
 */
package com.solvirel.api.models.legacy

import android.os.Parcel
import android.os.Parcelable
import com.solvirel.api.models.Document
import unnamed.Alias
import unnamed.CitationApi
import unnamed.EditorialBlurb2

data class CollectionLegacy(
        @Alias("analytics_id") var analyticsId: String? = null,
        @Alias("citations") var citations: List<CitationApi>? = null,
        val color: String? = null,
        @Alias("created_at") var createdAt: Long = 0,
        @Alias("creator") var creator: UserLegacy? = null,
        val deleted: Int = 0,
        @Alias("description") var description: String? = null,
        @Alias("doc_ids") var docIds: List<Int> = emptyList<Int>(),
        var documents: List<Document>? = null,
        @Alias("document_count") var documentCount: Int = 0,
        @Alias("editorial_blurb") var editorialBlurb: EditorialBlurb2? = null,
        @Alias("id")
        var serverId: Int = 0,
        @Alias("privacy_type") var privacy: String? = null,
        @Alias("title") var title: String = "",
        @Alias("trusted_source_user") var trustedSourceUser: UserLegacy? = null,
        @Alias("type") var type: String? = null,
        @Alias("updated_at") var updatedAt: Long = 0

) : Parcelable {

    /**
     * Returns -1 when there is no creator, whereas trustedSourceUserId falls back to 0.
     */
    val creatorId: Int
        get() = if (creator != null) creator!!.serverId else -1

    val creatorNameOrUsername: String?
        get() = if (creator != null) creator!!.getNameOrUsername() else null

    fun isCurated(): Boolean {
        // Putting the constant on the left makes a null type compare as false.
        return TYPE_CURATED == type
    }

    fun isPrivate(): Boolean {
        // Only the exact value "private" counts. Null, "public" or any other string is treated as
        // not private.
        return PRIVATE == privacy
    }

    fun isTrustedSource(): Boolean {
        return TYPE_TRUSTED_SOURCE == type
    }

    val trustedSourceUserId: Int
        get() = trustedSourceUser?.serverId ?: 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable list or user is preceded by an int flag: 0 means null and nothing follows, 1
     * means the value follows. This lets the reader tell a null list from an empty one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(analyticsId)
        if (citations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For a non-null list, the size comes after the flag. An empty list therefore writes 1
            // then 0.
            dest.writeInt(citations!!.size)
            for (citation in citations!!) {
                dest.writeParcelable(citation, flags)
            }
        }
        dest.writeString(color)
        dest.writeLong(createdAt)
        if (creator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The creator is written inline without a class name, so the reader must rebuild it
            // with UserLegacy.CREATOR directly rather than with readParcelable.
            creator!!.writeToParcel(dest, flags)
        }
        dest.writeInt(deleted)
        dest.writeString(description)
        // docIds is never null, so only its size and the ids are written, with no flag. For
        // example, [4, 9] writes 2, 4, 9.
        dest.writeInt(docIds.size)
        for (docId in docIds) {
            dest.writeInt(docId)
        }
        if (documents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(documents!!.size)
            for (document in documents!!) {
                dest.writeParcelable(document, flags)
            }
        }
        dest.writeInt(documentCount)
        // writeParcelable records a null blurb by itself, which is why no flag is needed here.
        dest.writeParcelable(editorialBlurb, flags)
        dest.writeInt(serverId)
        dest.writeString(privacy)
        dest.writeString(title)
        if (trustedSourceUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trustedSourceUser!!.writeToParcel(dest, flags)
        }
        dest.writeString(type)
        dest.writeLong(updatedAt)
    }

    /**
     * These three names are plain properties, not constructor parameters. They are not parcelled
     * and have the same value on every instance.
     */
    val imageServerTypeName: String = "document_collection"

    val wideImageServerTypeName: String = "document_collection_wide"

    val squareImageServerTypeName: String = "document_collection_square"

    class ParcelCreator : Parcelable.Creator<CollectionLegacy> {
        override fun createFromParcel(source: Parcel): CollectionLegacy {
            val analyticsId = source.readString()
            var citations: ArrayList<CitationApi>? = null
            // Mirrors the citations flag written by writeToParcel. Reading a field out of order
            // would shift every later value.
            if (source.readInt() != 0) {
                val citationsCount = source.readInt()
                citations = ArrayList(citationsCount)
                for (i in 0 until citationsCount) {
                    citations.add(source.readParcelable<CitationApi>(CollectionLegacy::class.java.classLoader))
                }
            }
            val color = source.readString()
            val createdAt = source.readLong()
            val creator: UserLegacy?
            creator = if (source.readInt() == 0) {
                null
            } else {
                UserLegacy.CREATOR.createFromParcel(source)
            }
            val deleted = source.readInt()
            val description = source.readString()
            val docIdsSize = source.readInt()
            val docIds = ArrayList<Int>(docIdsSize)
            for (i in 0 until docIdsSize) {
                docIds.add(source.readInt())
            }
            var documents: ArrayList<Document>? = null
            if (source.readInt() != 0) {
                val documentsCount = source.readInt()
                documents = ArrayList(documentsCount)
                for (i in 0 until documentsCount) {
                    documents.add(source.readParcelable(CollectionLegacy::class.java.classLoader))
                }
            }
            val documentCount = source.readInt()
            val editorialBlurb = source.readParcelable<EditorialBlurb2>(CollectionLegacy::class.java.classLoader)
            val serverId = source.readInt()
            val privacy = source.readString()
            // The title is written from a non-null String, so reading it back yields a non-null
            // value.
            val title = source.readString()!!
            val trustedSourceUser: UserLegacy?
            trustedSourceUser = if (source.readInt() != 0) {
                UserLegacy.CREATOR.createFromParcel(source)
            } else {
                null
            }
            val type = source.readString()
            val updatedAt = source.readLong()
            // The arguments are positional and must follow the constructor's parameter order
            // exactly.
            return CollectionLegacy(analyticsId, citations, color, createdAt, creator, deleted,
                    description, docIds, documents, documentCount, editorialBlurb, serverId,
                    privacy, title, trustedSourceUser, type, updatedAt)
        }

        override fun newArray(size: Int): Array<CollectionLegacy?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val TYPE_CURATED = "curated"
        private const val TYPE_TRUSTED_SOURCE = "trusted_source"
        const val PRIVATE = "private"
        const val PUBLIC = "public"

        @JvmField
        val CREATOR: Parcelable.Creator<CollectionLegacy> = ParcelCreator()

        // Most recently updated collections first
        val COMPARATOR = Comparator<CollectionLegacy> { collection1, collection2 ->
            val updatedAt1 = collection1.updatedAt
            val updatedAt2 = collection2.updatedAt

            // Compares explicitly instead of subtracting the Longs. For updatedAt 200 versus 100
            // the result is -1, so 200 sorts first. Equal timestamps give 0.
            if (updatedAt1 > updatedAt2) {
                -1
            } else if (updatedAt1 < updatedAt2) {
                1
            } else {
                0
            }
        }
    }

}
