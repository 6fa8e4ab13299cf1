package unnamed

/**
 * One page of a paged list screen (the explore page, ScrollPageTrigger kind 1): its [name], the
 * items shown so far, and whether the server has more pages ([hasMore]); the scroll trigger asks
 * for the next page only while it has.
 */
class PagedNameProvider(
    @JvmField val hasMore: Boolean,
    private val items: List<Any?>,
    private val name: String?,
) : NameProvider {
    override fun getName(): String? = name

    override fun getItems(): List<Any?> = items
}
