package unnamed

/**
 * The search results' divider under the last result of a run of results (ScreenViewModel's kind
 * 12, the large space before whatever follows them or the end of the list), decided from the page
 * in [content] as DownloadStateHolder decides the others. [topDivider] is whether a divider is also
 * drawn above the first row.
 */
class TypedDelegate(@JvmField val kind: Int, @JvmField val topDivider: Boolean) : DividerRules {

    @JvmField
    var content: Any? = NoValue

    override fun showsTopDivider(): Boolean = topDivider

    override fun showsDividerAfter(position: Int): Boolean =
        DownloadStateHolder.isSearchResult(DownloadStateHolder.layoutAt(content, position)) &&
            !DownloadStateHolder.isSearchResult(DownloadStateHolder.layoutAt(content, position + 1))
}
