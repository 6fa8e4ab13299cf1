/*
 * ModuleState whose only value is the moduleList item source.
 */
package unnamed

data class SuccessModule(override val moduleList: ItemSource) : ModuleState
