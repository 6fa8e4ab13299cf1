package unnamed

/**
 * A list of modules as the server compiled it, with the id of that compilation.
 */
interface ModuleListEntityContract {
    val modules: MutableList<ModuleEntity>
    val compilationId: String?
}
