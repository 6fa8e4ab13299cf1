package unnamed

/**
 * The state of a loaded module page as the view loaders emit it (ViewLoader, CaseToViewContentImpl2):
 * the success states (SuccessModule, SuccessModule2) carry the loaded module list.
 */
interface ModuleState {
    val moduleList: ItemSource
}
