package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R

/**
 * The filters of the Saved (library) list. Category 1 holds the content formats, of which at most
 * one applies at a time; the others narrow the list further: hide finished titles, downloaded
 * only, and locked / unlocked titles.
 *
 * Callers switch on ordinal (empty states, analytics names), so the declaration order matters:
 * ALL_CONTENT_TYPES, BOOKS, AUDIOBOOKS, DOCUMENTS, PODCASTS are 0 to 4 and DOWNLOADED is 6.
 * Constants travel in Bundles ("ARG_APPLY_FILTERS") as Parcelables, written by name.
 */
enum class LibraryContentType(
    /** 1 for the content formats, which exclude each other; 2 for the other filters. */
    @JvmField val category: Int,
    /** Document types (Document.getDocumentType()) a format matches. */
    @JvmField val documentTypes: List<String>,
    /** Formats offered even when no saved title has that type. */
    @JvmField val alwaysVisible: Boolean,
    /** Label of the format option; 0 for the filters that have their own toggles. */
    @JvmField val titleRes: Int,
    /** Value sent as "content_type" in the library analytics events. */
    @JvmField val analyticsName: String,
) : Parcelable {
    ALL_CONTENT_TYPES(1, emptyList(), true, 0, "mixed"),
    BOOKS(1, listOf(Document.DOCUMENT_TYPE_BOOK), true, R.string.content_type_books, "book"),
    AUDIOBOOKS(1, listOf(Document.DOCUMENT_TYPE_AUDIOBOOK), true, R.string.content_type_audiobooks, "audiobook"),
    DOCUMENTS(1, listOf(Document.DOCUMENT_TYPE_DOCUMENT), false, R.string.content_type_documents, "document"),
    PODCASTS(1, listOf(Document.DOCUMENT_TYPE_PODCAST_EPISODE), false, R.string.content_type_podcast, "podcast"),
    HIDE_FINISHED_TITLES(2, emptyList(), true, 0, "hide_finished_titles"),
    DOWNLOADED(2, emptyList(), true, 0, "downloaded"),
    LOCKED(2, emptyList(), true, 0, "locked"),
    UNLOCKED(2, emptyList(), true, 0, "unlocked");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LibraryContentType> = object : Parcelable.Creator<LibraryContentType> {
            override fun createFromParcel(source: Parcel): LibraryContentType = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<LibraryContentType?> = arrayOfNulls(size)
        }

        /** The filters of a first visit: every format, nothing else. A new list on each read. */
        val DEFAULT_FILTERS: ArrayList<LibraryContentType>
            get() = arrayListOf(ALL_CONTENT_TYPES)

        /** Formats a library link opens with when its content type is not one of the known ones. */
        val DEFAULT_TYPES: List<LibraryContentType>
            get() = listOf(ALL_CONTENT_TYPES)

        /** The format among filters (the first one of category 1), else ALL_CONTENT_TYPES. */
        @JvmStatic
        fun contentTypeOf(filters: Collection<LibraryContentType>): LibraryContentType =
            filters.firstOrNull { it.category == 1 } ?: ALL_CONTENT_TYPES

        /**
         * The documents that pass every filter: the format's document types (all for
         * ALL_CONTENT_TYPES), not finished when HIDE_FINISHED_TITLES is set, fully downloaded when
         * DOWNLOADED is set, and unlocked or locked when exactly one of UNLOCKED / LOCKED is set.
         */
        @JvmStatic
        fun filter(
            filters: Collection<LibraryContentType>,
            documents: List<Document>,
            downloadManager: DocumentDownloadManager,
        ): List<Document> {
            val contentType = contentTypeOf(filters)
            val hideFinished = filters.contains(HIDE_FINISHED_TITLES)
            val downloadedOnly = filters.contains(DOWNLOADED)
            val lockedOnly = filters.contains(LOCKED)
            val unlockedOnly = filters.contains(UNLOCKED)
            return documents.filter { document ->
                (contentType == ALL_CONTENT_TYPES || contentType.documentTypes.contains(document.getDocumentType())) &&
                    (!hideFinished || document.getLibraryStatus() != Document.READINGSTATE_FINISHED) &&
                    (!downloadedOnly || downloadManager.isDownloadComplete(document.getServerId())) &&
                    (lockedOnly == unlockedOnly || document.isUnlocked() == unlockedOnly)
            }
        }
    }
}
