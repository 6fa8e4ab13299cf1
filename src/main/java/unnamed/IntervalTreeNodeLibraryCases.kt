/*
 * Runs one link of an image request interceptor chain: the link picks the interceptor at its
 * index, builds the next link one position further with the same carried fields, and passes it to
 * that interceptor. The result's request is then checked against the request this link holds, so
 * an interceptor cannot swap context, target, size resolver or lifecycle, or null out the data.
 * Two variants exist, proceed and proceedWithRequest. Each builds its next link as a new
 * IntervalTreeNode of kind 3 or 4, so a chain of n interceptors nests n links deep.
 */
package unnamed

/**
 * Library twin, kept out of the build: the kinds 3 and 4 of IntervalTreeNode,
 * links of Coil's image request interceptor chain (RealInterceptorChain: proceed, the per-link request
 * checks), which no code but these members builds. Moved here word for word from
 * unnamed/IntervalTreeNode.kt; the fields are those of IntervalTreeNode, which keeps them for kind 1.
 */
class IntervalTreeNodeLibraryCases {

    /**
     * Set by the constructor; proceed builds its next link with kind 3 and proceedWithRequest with
     * kind 4.
     */
    val kind: Int

    constructor(
        content: Any?,
        chain: List<*>?,
        index: Int,
        request: Any?,
        interceptors: Any?,
        loaders: Any?,
        isFromNetwork: Boolean,
        kind: Int
    ) {
        this.kind = kind

        // The generic fields hold the chain state: data the request, parent the interceptor list,
        // maxEnd this link's position, left, right and tree the request, size resolver and scale,
        // isBlack the network flag.
        data = content
        parent = chain
        maxEnd = index
        left = request
        right = interceptors
        tree = loaders
        isBlack = isFromNetwork
    }

    @JvmField var data: Any? = null
    @JvmField var parent: Any? = null
    @JvmField var left: Any? = null
    @JvmField var right: Any? = null
    @JvmField var tree: Any? = null
    @JvmField var isBlack = false
    @JvmField var maxEnd = 0

    suspend fun proceed(): ImageResult? {
        val request = data as RealInterceptorChain
        // With three interceptors, link 0 runs interceptor 0 and hands it link 1; link 2 runs the
        // last one.
        val index = maxEnd
        val interceptor = (parent as List<RequestInterceptor>)[index]
        val next = IntervalTreeNode(
            content = request,
            chain = parent as List<RequestInterceptor>,
            index = index + 1,
            request = left as RealInterceptorChain?,
            interceptors = right as SizeResolver?,
            loaders = tree as Scale?,
            isFromNetwork = isBlack,
            kind = 3
        )
        val result = interceptor.intercept(next) as ImageResult

        // Check the result and return it.
        val newRequest = result.request
        // Each check compares by identity, and the first one that fails reports and returns null,
        // so later checks are skipped.
        if (newRequest.context !== request.context) {
            ErrorReporter.fail(interceptor, "Interceptor '", "' cannot modify the request's context.")
            return null
        }
        if (newRequest.data === ImageTarget.NULL_DATA) {
            ErrorReporter.fail(interceptor, "Interceptor '", "' cannot set the request's data to null.")
            return null
        }
        if (newRequest.target !== request.target) {
            ErrorReporter.fail(interceptor, "Interceptor '", "' cannot modify the request's target.")
            return null
        }
        if (newRequest.sizeResolver !== request.sizeResolver) {
            ErrorReporter.fail(interceptor, "Interceptor '", "' cannot modify the request's size resolver. Use `Interceptor.Chain.withSize` instead.")
            return null
        }

        return result
    }

    suspend fun proceedWithRequest(request: ImageRequest): InterceptorResult {
        val chain = parent as List<Interceptor>
        val index = maxEnd

        // Index 2, for example, checks the incoming request against interceptor 1, which produced
        // it; link 0 has no earlier interceptor to check.
        if (index > 0) checkRequestUnchanged(request, chain[index - 1])

        val interceptor = chain[index]
        // data passes down unchanged, so every link in the chain checks against the same first
        // request.
        val next = IntervalTreeNode(
            content = data as ImageRequest?,
            chain = parent as List<Interceptor>,
            index = index + 1,
            request = request,
            interceptors = right as ImageSizeResolver?,
            loaders = tree as ImageScale?,
            isFromNetwork = isBlack,
            kind = 4
        )
        val result = interceptor.intercept(next) as InterceptorResult

        checkRequestUnchanged(result.request, interceptor)

        return result
    }

    fun checkRequestUnchanged(request: ImageRequest, interceptor: Interceptor) {
        val newRequest = request
        val oldRequest = data as ImageRequest
        // Only the first mismatch is reported, and the method returns normally afterwards.
        when {
            newRequest.context !== oldRequest.context ->
                ErrorReporter.fail(interceptor, "Interceptor '", "' cannot modify the request's context.")
            newRequest.data === AppEventsHelper.SHARED_5 ->
                ErrorReporter.fail(interceptor, "Interceptor '", "' cannot set the request's data to null.")
            newRequest.target !== oldRequest.target ->
                ErrorReporter.fail(interceptor, "Interceptor '", "' cannot modify the request's target.")
            // Only this check covers lifecycle; proceed does not compare it.
            newRequest.lifecycle !== oldRequest.lifecycle ->
                ErrorReporter.fail(interceptor, "Interceptor '", "' cannot modify the request's lifecycle.")
            newRequest.sizeResolver !== oldRequest.sizeResolver ->
                ErrorReporter.fail(interceptor, "Interceptor '", "' cannot modify the request's size resolver. Use `Interceptor.Chain.withSize` instead.")
        }
    }

}
