package unnamed

/**
 * Both lists are star-projected, so readers must cast the elements.
 */
data class WorkerMetadataModel(val fontPackages: List<*>, val epubChapters: List<*>)
