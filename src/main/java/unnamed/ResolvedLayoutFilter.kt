package unnamed

/**
 * The module filter of ModuleTypeFilter for the publication issue list (PUBLICATION_ISSUE_LIST,
 * "issue_list"), the one module whose layout is resolved from the screen width: ModuleTypeFilter
 * hands it the width it reads once (as PublicationIssueListViewModel is given its NARROW / MEDIUM /
 * WIDE layout). The tree has no issue-list module class and no rule of the filter's, so every
 * module of this type is kept.
 */
class ResolvedLayoutFilter(val layoutWidth: TextWidth) : ModuleFilter {

    override val type: CardLayoutType = CardLayoutType.PUBLICATION_ISSUE_LIST

    override fun matches(moduleEntity: ModuleEntity): Boolean = moduleEntity.type == type
}
