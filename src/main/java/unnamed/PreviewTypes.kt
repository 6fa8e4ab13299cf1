package unnamed

/**
 * The preview type a document's end-of-preview page reports: audio for the audio player, book for
 * every other reader.
 */
object PreviewTypes {
    @JvmStatic
    fun toPreviewEndType(readerType: ReaderType): PreviewType =
        if (readerType == ReaderType.AUDIO) PreviewType.END_OF_PREVIEW_AUDIO else PreviewType.END_OF_PREVIEW_BOOK
}

fun ReaderType.toPreviewEndType(): PreviewType = PreviewTypes.toPreviewEndType(this)
