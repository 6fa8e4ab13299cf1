/*
 * Document filter set; content type and library filters stay mutable after construction.
 */
package unnamed

data class DocumentFiltersWrapper(
    var contentType: ContentType2? = null,
    val interest: String? = null,
    val catalogTier: Int? = null,
    var libraryFilters: List<String?>
)
