/*
 * Immutable value grouping a name source, class proto, metadata version and source element.
 */
package unnamed

data class ClassData(
    val nameResolver: NameSource,
    val classProto: Option,
    val metadataVersion: MetadataVersion,
    val sourceElement: Defaults7
)
