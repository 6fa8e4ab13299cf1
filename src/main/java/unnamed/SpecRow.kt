/*
 * Bundles spec metadata with a list of options and an integer index.
 */
package unnamed

data class SpecRow(
    val spec: SpecMetadata,
    val options: List<Any?>,
    val selectedIndex: Int,
)
