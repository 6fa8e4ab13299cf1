package unnamed

/**
 * A list row that is not content: [LOADING] is the loading row a paged list shows while its next
 * page is being fetched (ScrollPageTrigger puts it among the explore page's items).
 */
enum class ListFooterItem {
    LOADING
}
