package unnamed

/**
 * The answer of a modules endpoint (home, discover, library tabs, related modules ...): the
 * modules to show, in order, and the compilation id that page-view analytics report.
 */
open class DiscoverResponse(
    @Alias("modules") var discoverModules: Array<CarouselData>?,
    @Alias("compilation_id") val compilationId: String?,
) {
    constructor() : this(null, null)
}
