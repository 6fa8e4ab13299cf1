package unnamed

/**
 * Headers of a network request or response: each lowercased name with its values in arrival order.
 */
data class NetworkHeaders(val data: Map<String, List<String>>)
