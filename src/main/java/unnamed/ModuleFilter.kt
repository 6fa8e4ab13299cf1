package unnamed

/**
 * One module filter of ModuleTypeFilter: the card layout type it handles, and whether a module of
 * that type is complete enough to show (ContentTypeFilter checks titles, links and documents).
 */
interface ModuleFilter {
    val type: CardLayoutType

    fun matches(moduleEntity: ModuleEntity): Boolean
}
