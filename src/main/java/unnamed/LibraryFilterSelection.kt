package unnamed

/**
 * The library filters of a filter change (ModuleContext2.notifyFiltersChange) as content types, as
 * the Saved tab applies them: libraryFilters' names, those that name no LibraryContentType dropped.
 */
val DocumentFiltersWrapper.filters: List<LibraryContentType>
    get() = libraryFilters.mapNotNull { name -> LibraryContentType.entries.firstOrNull { it.name == name } }
