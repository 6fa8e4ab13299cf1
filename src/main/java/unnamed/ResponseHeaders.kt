package unnamed

/**
 * The headers of a tracked resource response, name to value, in the order they were read.
 */
data class ResponseHeaders(val values: Map<String, String>)
