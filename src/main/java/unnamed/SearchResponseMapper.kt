package unnamed

import com.solvirel.api.models.DynamicSearchContentTypeGroup
import com.solvirel.api.models.DynamicSearchFilter
import com.solvirel.api.models.DynamicSearchStructure

/**
 * Maps search API models to app search models. Unknown enum strings are reported through Logger,
 * not thrown.
 */
object SearchResponseMapper {

    @JvmStatic
    fun toSearchPage(
        searchResponse: DynamicSearchResponse,
        brandIdentity: BrandIdentity,
        bubbleHeightDelta: Float,
        availableLineCountMap: Map<Int?, ItemStateSource?>
    ): DynamicSearchPage? {
        val roomEntitiesToContextualizedEntities = searchResponse.modules.map { module ->
            val type = SearchModuleType.values().firstOrNull { it.apiValue == module.type } ?: run {
                Logger.report("${module.type} is not a known type of search module")
                return null
            }

            // An unknown module content type stays as null; the module is still kept.
            val contentType = parseContentType(module.contentType)
            // Items with no entry in availableLineCountMap fall back to MultiCaseStateSource(17,
            // false). An item without a document looks up the null key, so it only gets a map
            // value if the map holds one under null.
            val items = module.items.map { item ->
                val lineCountAccessor = availableLineCountMap[item.document?.serverId] ?: MultiCaseStateSource(17, false)
                // Documents inside a collection always use the fallback state source. Missing
                // document or citation lists become empty lists, and an unknown collection type
                // becomes null.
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

        // Filters keep response order, and each option keeps its own position value.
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
                    // This when has no else, so a new DisplayType constant will not compile until
                    // it is mapped here.
                    DynamicSearchFilter.DisplayType.LIST -> SearchFilterDisplayType.LIST
                    DynamicSearchFilter.DisplayType.CAROUSEL -> SearchFilterDisplayType.CAROUSEL
                }
            )
        }
        // Modules appear in response order; nothing is sorted here.
        return DynamicSearchPage(roomEntitiesToContextualizedEntities, filters)
    }

    @JvmStatic
    fun toSearchStructure(structure: DynamicSearchStructure): SearchStructure {
        // Filter groups only carry a key and a position. Label, options and modes come from the
        // first filter in structure.filters with that key. Keys with no matching filter are
        // dropped by mapNotNull.
        val entityGroups = structure.contentTypeGroups.map { group ->
            SearchContentTypeGroup(
                contentType = when (group.contentType) {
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
                                DynamicSearchFilter.SelectionType.SINGLE -> SearchFilterSelectionType.SINGLE
                                DynamicSearchFilter.SelectionType.MULTIPLE -> SearchFilterSelectionType.MULTIPLE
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
            // Empty segments are skipped, so an empty suffix or a trailing "&" adds no entry.
            it.isNotEmpty()
        }.associate {
            // Each segment needs an "=", or parts[1] throws. "a=b=c" keeps only "b". A repeated
            // key keeps its last value, so "sort=new&lang=en" gives {sort=new, lang=en}.
            val parts = it.split("=")
            parts[0] to parts[1]
        }
        return SearchStructure(contentTypeGroups = entityGroups, suggestionUrlSuffix = urlSuffixMap)
    }

    @JvmStatic
    fun parseContentType(contentTypeStr: String): SearchContentType? {
        // Exact, case-sensitive match on apiValue.
        val contentType = SearchContentType.values().firstOrNull { it.apiValue == contentTypeStr }
        if (contentType != null) {
            return contentType
        }
        Logger.report("$contentTypeStr is not a known type of search content")
        return null
    }

    @JvmStatic
    fun toQuerySuggestions(querySuggestionsResponse: QuerySuggestionsResponse): ArrayList<SearchSuggestion> {
        // A null suggestion_html becomes "", and suggestions keep response order.
        return ArrayList(querySuggestionsResponse.query_suggestions.map { qs ->
            SearchSuggestion(suggestion = qs.suggestion, suggestion_html = qs.suggestion_html ?: "", trackingId = qs.tracking_id)
        })
    }
}
