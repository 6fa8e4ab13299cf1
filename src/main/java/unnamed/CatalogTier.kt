/*
 * Holds a tier's title and name as a BaseModel built with 0.
 */
package unnamed

data class CatalogTier(
    val title: String,
    val name: String,
) : BaseModel(0)
