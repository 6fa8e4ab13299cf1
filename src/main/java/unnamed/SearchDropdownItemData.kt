package unnamed

/**
 * One entry of the search suggestions dropdown.
 */
interface SearchDropdownItemData
