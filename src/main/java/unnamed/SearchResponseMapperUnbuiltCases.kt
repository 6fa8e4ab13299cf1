/*
 * Maps a dynamic search API response into a results page and query suggestions into suggestion
 * objects. toSearchPage walks each module in response order, matches its type against
 * SearchModuleType's api values, maps every item's document, collection, user and interest, then
 * maps the response's filters with their options and display type. One module with an unknown type
 * makes the whole page null. It holds no state; both mappers are static and only read their
 * inputs.
 */
package unnamed

import com.solvirel.api.models.DynamicSearchFilter

// Unbuilt cases, kept out like a twin: the members of SearchResponseMapper
// (unnamed/SearchResponseMapper.kt) that no file calls, moved here word for word: the search
// results page mapping (toSearchPage; its document, collection, user and interest mappers are in no
// file) and the query suggestions mapping. AccountRepository.searchContent maps the results page
// itself for now; toSearchPage is the fuller mapping to join once its mappers exist.
object SearchResponseMapperUnbuiltCases {

    @JvmStatic
    fun toSearchPage(
        searchResponse: DynamicSearchResponse,
        brandIdentity: BrandIdentity,
        bubbleHeightDelta: Float,
        availableLineCountMap: Map<Int?, ItemStateSource?>
    ): DynamicSearchPage? {
        val roomEntitiesToContextualizedEntities = searchResponse.modules.map { module ->
            val type = SearchModuleType.values().firstOrNull { it.apiValue == module.type } ?: run {
                // Reported before giving up, so the unknown type value reaches the logs even
                // though the caller only sees null.
                Logger.report("${module.type} is not a known type of search module")
                // Non-local return from toSearchPage, not just from the map lambda: modules
                // "section" then "banner" yield no page at all rather than a page with one module.
                return null
            }

            val contentType = parseContentType(module.contentType)
            // Each item looks up its accessor by its document's server id; a document missing from
            // availableLineCountMap, or mapped to null there, gets MultiCaseStateSource(17, false)
            // instead.
            val items = module.items.map { item ->
                val lineCountAccessor = availableLineCountMap[item.document?.serverId] ?: MultiCaseStateSource(17, false)
                // Nested collection documents always get the default accessor rather than a map
                // lookup, the collection's local id is 0L, each citation is tagged with the
                // collection's server id, and a collection type matching no CollectionType
                // apiValue becomes null.
                SearchItem(
                    contentType = parseContentType(item.contentType),
                    document = item.document?.let { SearchMappers.mapDocument(it, brandIdentity, bubbleHeightDelta, lineCountAccessor) },
                    collection = item.collection?.let { collection ->
                        CollectionModel(
                            0L,
                            collection.serverId,
                            collection.analyticsId,
                            collection.color,
                            collection.createdAt,
                            collection.updatedAt,
                            collection.creator?.let { LegacyUserMapper.toUserModel(it) },
                            collection.description,
                            collection.docIds,
                            collection.documents?.map { document ->
                                SearchMappers.mapDocument(document, brandIdentity, bubbleHeightDelta, MultiCaseStateSource(17, false))
                            } ?: emptyList(),
                            collection.citations?.map { citation ->
                                Citation(citation.body, citation.url, citation.analyticsId, collection.serverId)
                            } ?: emptyList(),
                            collection.documentCount,
                            collection.editorialBlurb?.let { BlurbMapper.toEditorialBlurb(it) },
                            collection.isPrivate,
                            collection.title,
                            collection.trustedSourceUser?.let { LegacyUserMapper.toUserModel(it) },
                            CollectionType.values().firstOrNull { it.apiValue == collection.type }
                        )
                    },
                    user = item.user?.let { AccountMapper.toUserModel(it) },
                    interest = item.interest?.let { SearchMappers.mapInterest(it) },
                    trackingId = item.trackingId, position = item.position
                )
            }

            // Module title, subtitle, result count and tracking id pass through unchanged beside
            // the mapped type, content type and items.
            SearchModuleState(
                type = type,
                contentType = contentType,
                title = module.title,
                subtitle = module.subtitle,
                items = items,
                resultCount = module.resultCount,
                trackingId = module.trackingId
            )
        }

        // Filters keep the response's order, and each option keeps its label, key, position and
        // default selection as given.
        val filters = searchResponse.filters.map { f ->
            SearchResultFilter(
                key = f.key,
                options = f.options.map { o ->
                    SearchFilterOption(
                        label = o.label,
                        key = o.key,
                        position = o.position,
                        selectedByDefault = o.selectedByDefault
                    )
                },
                displayType = when (f.displayType) {
                    // The when has no else branch, so every DisplayType value must be matched here
                    // by its same-named SearchFilterDisplayType.
                    DynamicSearchFilter.DisplayType.LIST -> SearchFilterDisplayType.LIST
                    DynamicSearchFilter.DisplayType.CAROUSEL -> SearchFilterDisplayType.CAROUSEL
                }
            )
        }
        return DynamicSearchPage(roomEntitiesToContextualizedEntities, filters)
    }

    @JvmStatic
    fun toQuerySuggestions(querySuggestionsResponse: QuerySuggestionsResponse): ArrayList<SearchSuggestion> {
        // Suggestions keep the response's order; a null suggestion_html becomes an empty string,
        // while tracking_id passes through as is.
        return ArrayList(querySuggestionsResponse.query_suggestions.map { qs ->
            SearchSuggestion(suggestion = qs.suggestion, suggestion_html = qs.suggestion_html ?: "", trackingId = qs.tracking_id)
        })
    }
}
