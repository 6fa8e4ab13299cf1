/*
 * Module entity for an unrecognized server type, keeping the raw type string.
 */
package unnamed

data class UnknownModuleEntity(
	override val analyticsId: String?,
	val serverType: String
) : ModuleEntity {
	override val type: CardLayoutType = CardLayoutType.UNKNOWN
}
