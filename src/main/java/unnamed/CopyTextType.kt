package unnamed

/**
 * The kinds of content a user can share, by the document_type the API gives them. key is that
 * document type (also the share link's path segment); titleKey, subjectKey and textKey name the
 * copy of the share chooser title, the e-mail subject and the default message text.
 */
enum class CopyTextType(val key: String) {
    AUDIOBOOK("audiobook"),
    ARTICLE("article"),
    BOOK("book"),
    DOCUMENT("document"),
    SONG("sheet_music_chapter"),
    SONGBOOK("sheet_music"),
    PODCAST_EPISODE("podcast_episode"),
    PODCAST_SERIES("podcast");

    val titleKey: String = "share_title_$key"

    val subjectKey: String = "share_subject_$key"

    val textKey: String = "share_text_$key"

    companion object {
        /** Each type under its document type. */
        @JvmField
        val byContentType: Map<String, CopyTextType> = values().associateBy { it.key }
    }
}
