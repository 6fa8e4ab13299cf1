package unnamed

/**
 * A collection's kind, matched by its server value [apiValue] (SearchResponseMapper). The values are
 * the known ones Collection (room model) names: TYPE_CURATED and TYPE_TRUSTED_SOURCE; any other server
 * value maps to no constant.
 */
enum class CollectionType(val apiValue: String) {
    CURATED("curated"),
    TRUSTED_SOURCE("trusted_source"),
}
