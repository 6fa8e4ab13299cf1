package unnamed

/**
 * Links a work spec id and generation to an integer system id.
 */
data class SystemIdInfo(val workSpecId: String, val generation: Int, val systemId: Int)
