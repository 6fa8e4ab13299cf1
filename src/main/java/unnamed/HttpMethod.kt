package unnamed

/**
 * HTTP request methods, as API calls, queued transactions and traced resources name them.
 */
enum class HttpMethod {
    GET,
    POST,
    HEAD,
    PUT,
    DELETE,
    PATCH,
    OPTIONS,
    TRACE,
    CONNECT,
}
