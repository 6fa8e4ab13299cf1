package unnamed

/**
 * ResponseMapper.buildRequest turns this into an OkHttp request before each call.
 */
data class NetworkRequest(
    public val url: String,
    public val method: String,
    public val headers: NetworkHeaders,
    public val body: Nothing? = null, // request bodies are not supported; always null
    public val extras: Extras,
)
