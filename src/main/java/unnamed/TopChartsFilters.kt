package unnamed

/**
 * The top charts filter options, kept outside TopChartsFragment so a new fragment and the paging
 * listener (ScrollPageTrigger kind 4) read the last selection. The fragment stores the list when the
 * filters load or change; each section is the MultiSelect with the id TopChartsFragment matches
 * ("formats" = content types, "catalog" = catalog tiers and "interests" = interests, as
 * DocumentModuleHandler builds them), null while the list has none.
 */
object TopChartsFilters {
    @JvmStatic
    var options: List<OptionItem> = emptyList()

    @JvmStatic
    fun contentTypesSection(): MultiSelect? = section("formats")

    @JvmStatic
    fun interestsSection(): MultiSelect? = section("interests")

    @JvmStatic
    fun catalogSection(): MultiSelect? = section("catalog")

    private fun section(id: String): MultiSelect? =
        options.filterIsInstance<MultiSelect>().firstOrNull { it.id == id }
}
