/*
 * Converts the API's dynamic search structure into the app's search model and parses content-type
 * strings. Each content-type group is mapped with its enums translated one to one, and its filter
 * references are joined by key to the structure-wide filter definitions. The suggestion URL suffix
 * is split into a key-to-value map alongside the groups.
 */
package unnamed

import com.solvirel.api.models.DynamicSearchContentTypeGroup
import com.solvirel.api.models.DynamicSearchFilter
import com.solvirel.api.models.DynamicSearchStructure

object SearchResponseMapper {

    @JvmStatic
    fun toSearchStructure(structure: DynamicSearchStructure): SearchStructure {
        // A group's filterGroup entries only reference filters by key: the position comes from the
        // entry, while label, options, selection and display type come from the matching structure
        // filter. An entry whose key matches no filter is dropped, and if two filters share a key
        // the first one wins.
        val entityGroups = structure.contentTypeGroups.map { group ->
            SearchContentTypeGroup(
                contentType = when (group.contentType) {
                    // The when has no else, so it must list every API constant; each maps to the
                    // app constant of the same name.
                    DynamicSearchContentTypeGroup.ContentType.OVERVIEW -> SearchContentType.OVERVIEW
                    DynamicSearchContentTypeGroup.ContentType.BOOKS -> SearchContentType.BOOKS
                    DynamicSearchContentTypeGroup.ContentType.AUDIOBOOKS -> SearchContentType.AUDIOBOOKS
                    DynamicSearchContentTypeGroup.ContentType.PODCASTS -> SearchContentType.PODCASTS
                    DynamicSearchContentTypeGroup.ContentType.ARTICLES -> SearchContentType.ARTICLES
                    DynamicSearchContentTypeGroup.ContentType.SHEET_MUSIC -> SearchContentType.SHEET_MUSIC
                    DynamicSearchContentTypeGroup.ContentType.DOCUMENTS -> SearchContentType.DOCUMENTS
                    DynamicSearchContentTypeGroup.ContentType.SUMMARIES -> SearchContentType.SUMMARIES
                },
                displayName = group.label,
                filters = group.filterGroup.mapNotNull { gf ->
                    structure.filters.find { gf.key == it.key }?.let { f ->
                        SearchFilter(
                            position = gf.position,
                            label = f.label,
                            key = f.key,
                            options = f.options.map { o ->
                                SearchFilterOption(
                                    label = o.label,
                                    key = o.key,
                                    position = o.position,
                                    selectedByDefault = o.selectedByDefault
                                )
                            },
                            selectionMode = when (f.selectionType) {
                                // Same exhaustive one-to-one mapping for the selection and display
                                // enums below.
                                DynamicSearchFilter.SelectionType.SINGLE -> SelectionMode.SINGLE
                                DynamicSearchFilter.SelectionType.MULTIPLE -> SelectionMode.MULTIPLE
                            },
                            displayType = when (f.displayType) {
                                DynamicSearchFilter.DisplayType.LIST -> SearchFilterDisplayType.LIST
                                DynamicSearchFilter.DisplayType.CAROUSEL -> SearchFilterDisplayType.CAROUSEL
                            },
                            isDynamic = f.isDynamic
                        )
                    }
                },
                position = group.position
            )
        }
        // The suffix has the form "key=value&key=value"
        val urlSuffixMap = structure.suggestionUrlSuffix.split("&").filter {
            // Splitting an empty suffix gives one empty segment, so this filter yields an empty
            // map; it also drops segments from "&&" or a trailing "&".
            it.isNotEmpty()
        }.associate {
            // A segment with no "=" maps its key to an empty value. "a=b=c" keeps only "b". A repeated
            // key keeps its last value, so "sort=new&lang=en" gives {sort=new, lang=en}.
            val parts = it.split("=")
            parts[0] to parts.getOrElse(1) { "" }
        }
        return SearchStructure(contentTypeGroups = entityGroups, suggestionUrlSuffix = urlSuffixMap)
    }

    @JvmStatic
    fun parseContentType(contentTypeStr: String): SearchContentType? {
        // Matches the exact apiValue string, case-sensitive, taking the first constant that
        // matches.
        val contentType = SearchContentType.values().firstOrNull { it.apiValue == contentTypeStr }
        if (contentType != null) {
            return contentType
        }
        // An unknown string is reported, not thrown, and the null return leaves the caller to skip
        // or handle it.
        Logger.report("$contentTypeStr is not a known type of search content")
        return null
    }

}
