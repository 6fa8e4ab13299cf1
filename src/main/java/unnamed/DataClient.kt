package unnamed

/**
 * The data client that AppComponent's dataClientProvider (SwitchingProvider case 265) builds and
 * HomeContentTypeStore.getOrCreateStore hands to each home tab's DiscoverDataHolder. Nothing reads it:
 * no member of it is used anywhere in the tree, so it has none.
 */
class DataClient
