package unnamed

/**
 * A loaded list of modules (a compilation): what CaseToViewContentImpl builds for a feed section,
 * a publication's issues or an editorial group, what ModuleTypeFilter filters (copy with the
 * filtered modules) and what AppUtils' paging merge appends to. As an [ItemSource] it is named by
 * its compilation id and its items are its modules.
 */
data class CompilationResult(
    val modules: List<ModuleEntity>,
    val compilationId: String?,
) : ItemSource {

    override fun getName(): String? = compilationId

    override fun getItems(): List<Any> = modules

    companion object {
        /** [result] with [items] in place of its modules; its compilation id is kept. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun copyWithItems(result: CompilationResult, items: List<Any?>): CompilationResult =
            result.copy(modules = items as List<ModuleEntity>)
    }
}
