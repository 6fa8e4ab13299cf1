package unnamed

/**
 * The step a download worker performs (BaseDownloadWorker.sessionInfo; not the file DownloadType of the dictionary download): EPUB metadata, EPUB
 * content, PDF file, audio DRM preparation, audio content. [value] is the step's name as sent in
 * the workers' output ("download_type") and logs; no file holds other wire names for them.
 */
enum class DownloadWorkType {
    METADATA,
    CONTENT,
    PDF,
    AUDIO_DRM,
    AUDIO;

    val value: String
        get() = name.lowercase()
}
