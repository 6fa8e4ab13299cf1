package unnamed

/**
 * The EPUB metadata a worker read: the font packages (star-projected, so readers cast them) and
 * the table of contents' chapters.
 */
data class WorkerMetadataModel(val fontPackages: List<*>, val chapters: List<ReferenceLocation>)
