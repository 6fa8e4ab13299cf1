package unnamed

data class EpubSearchResult2(
    val documentContentTypeName: String,
    val results: yu7<*>
) : EpubSearchState() {
    /**
     * toString reports the name EpubSearchResult, without the trailing 2.
     */
    override fun toString(): String =
        "EpubSearchResult(documentContentTypeName=$documentContentTypeName, results=$results)"
}
