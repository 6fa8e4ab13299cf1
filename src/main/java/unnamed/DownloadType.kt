package unnamed

/**
 * The files the app downloads through the system DownloadManager outside the document workers
 * (the older download manager's FileType). The dictionary is the only one: its download id is kept
 * in the download preferences, and its state lives under key 0 of DocumentDownloadManager's state
 * map. The lower-case name is what the download logs print.
 */
@Suppress("EnumEntryName")
enum class DownloadType {
    dictionary,
}
