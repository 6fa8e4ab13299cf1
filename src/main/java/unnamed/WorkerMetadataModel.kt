package unnamed

/**
 * The EPUB metadata a worker read: the font packages' names (the worker's output holds them as a
 * string array) and the table of contents' chapters.
 */
data class WorkerMetadataModel(val fontPackages: List<String>, val chapters: List<ReferenceLocation>)
