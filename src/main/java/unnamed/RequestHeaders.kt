package unnamed

/**
 * The headers of a tracked resource request, name to value, in the order they were read.
 */
data class RequestHeaders(val additionalProperties: Map<String, String>)
