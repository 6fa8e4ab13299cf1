package unnamed

data class SuccessModule2(override val moduleList: ItemSource) : ModuleResult(), ModuleState {
    override fun toString(): String = "SuccessModule(moduleList=$moduleList)"
}
