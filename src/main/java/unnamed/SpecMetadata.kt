/*
 * Describes one flag spec: its id, source, displayed default, options and value type.
 */
package unnamed

data class SpecMetadata(
    val id: String,
    val kind: FlagSource,
    val displayDefault: String,
    val options: List<Any> = emptyList(),
    val configPropertyType: ValueType? = null
)
