/*
 * Turns a request's entry point into a source label and style-slide flag, then picks a document id
 * and fallback flag based on the request's runtime type. Player events take the id from the audio
 * player's first view state and fall back to account sources when it is absent. Document-info
 * requests carry their own id. An unlisted entry point, an unsupported request type or a missing
 * id ends in null before anything is fetched.
 */
package unnamed

/**
 * Maps the entry point of [item] to a referrer source, resolves the document id and opens the
 * book page through [dependencyContainer].
 */
suspend fun referrerFetchCoroutine(
  item: ArticleRequest,
  dependencyContainer: DependencyContainer
): ContinuationHandler? {
  // Read once at the start, but only the player-event branch uses it for its id fallbacks.
  val accountRepository = dependencyContainer.accountRepository

  // Destructures the chosen triple: the string becomes the default source passed to fetchBookPage,
  // and the boolean becomes its style-slide argument.
  val (referrerType, defaultSource, isStyleSlide) = when (item.source) {
    ItemFactory2.EntryPoint.REFERRER_CURATED_ARTICLE_LIST ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "curated_article", false)
    ItemFactory2.EntryPoint.REFERRER_ISSUE_COVER ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "issue_cover_article", false)
    ItemFactory2.EntryPoint.REFERRER_BOOKPAGE_VOLUMES ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "bookpage_volumes", false)
    ItemFactory2.EntryPoint.REFERRER_DOCUMENT_CAROUSEL ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "document_carousel", false)
    ItemFactory2.EntryPoint.REFERRER_DYNAMIC_COLLECTION_DOCUMENT_TYPE ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "saved_carousel", false)
    ItemFactory2.EntryPoint.REFERRER_DYNAMIC_COLLECTION_LIST ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "collection", false)
    ItemFactory2.EntryPoint.REFERRER_DYNAMIC_COLLECTION_GROUPS ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "collection_groups_discover_module", false)
    ItemFactory2.EntryPoint.REFERRER_DEEP_LINKING ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "deep_link", false)
    ItemFactory2.EntryPoint.REFERRER_END_OF_PREVIEW ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "end_of_preview", false)
    ItemFactory2.EntryPoint.REFERRER_END_OF_READING ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "end_of_reading", false)
    ItemFactory2.EntryPoint.REFERRER_FEATURED ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "hero_document", false)
    ItemFactory2.EntryPoint.REFERRER_HOMEPAGE_HERO ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "homepage_hero", false)
    ItemFactory2.EntryPoint.REFERRER_ISSUE_WITH_ARTICLES ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "issue_with_articles", false)
    ItemFactory2.EntryPoint.REFERRER_LIBRARY_CUSTOM_COLLECTION ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "custom_list", false)
    ItemFactory2.EntryPoint.REFERRER_NOTIFICATION_CENTER_DOCUMENT ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "notification_center_document", false)
    ItemFactory2.EntryPoint.REFERRER_MINI_PLAYER_CAROUSEL ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "mini_player", false)
    ItemFactory2.EntryPoint.REFERRER_ONDEVICE_LIBRARY ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "ondevice", false)
    ItemFactory2.EntryPoint.REFERRER_QUICK_READ ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "quick_read", false)
    // The reader entry point is one of only two, along with the audio player, that set the
    // style-slide flag to true.
    ItemFactory2.EntryPoint.REFERRER_READER ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "reader", true)
    ItemFactory2.EntryPoint.REFERRER_READING_HISTORY ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "reading_history", false)
    ItemFactory2.EntryPoint.REFERRER_RECOVER_CACHE ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "recover", false)
    ItemFactory2.EntryPoint.REFERRER_SEARCH_DOCUMENT ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "search", false)
    ItemFactory2.EntryPoint.REFERRER_SELECTED_BY_PARTNER ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "mylibrary", false)
    ItemFactory2.EntryPoint.REFERRER_TOP_CHART_GROUP_LIST ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "top_charts_document", false)
    ItemFactory2.EntryPoint.REFERRER_TOC ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "table_of_contents", false)
    ItemFactory2.EntryPoint.REFERRER_WEB ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "web", false)
    ItemFactory2.EntryPoint.REFERRER_QUICKVIEW ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "quickview", false)
    ItemFactory2.EntryPoint.REFERRER_PROMO_DRAWER ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "promo_drawer", false)
    ItemFactory2.EntryPoint.REFERRER_AUDIOPLAYER ->
      Triple(ReferrerType.REFERRER_BOOKPAGE_VOLUMES, "audio_player", true)
    else -> {
      // Entry points missing from this list are reported, and the whole function yields null
      // rather than guessing a source.
      reportUnreachable()
      return null
    }
  }

  val isDocumentInfo = item is DocumentInfo
  // Only DocumentInfo and PlayerEvent requests can supply a document id; any other type is
  // reported and returns null.
  if (!isDocumentInfo && item !is PlayerEvent) {
    reportUnreachable()
    return null
  }
  // Declared without a value, so each branch that continues to the fetch must assign it exactly
  // once.
  val docId: Int
  val isFallback = if (item is PlayerEvent) {
    val audioPlayerController =
      dependencyContainer.audioPlayerController
    // Takes the first emitted view state, if there is one; a null here moves the id lookup on to
    // the account repository.
    val stateResult = firstOrNull<AudioViewState>(audioPlayerController.viewStateFlow())
    // Falls back to the account's current document, then to its pending job.
    docId = stateResult?.docId
      ?: firstOrNull<CurrentlyConsumingDocument>(accountRepository.drmAccessFlow())?.id
      ?: accountRepository.pendingJob?.annotationId
      ?: run {
        // With no id from the player, the current document or the pending job, nothing can be
        // fetched, so the function stops with null.
        warn("No document id provided")
        return null
      }
    // The player event's own flag becomes the fallback argument.
    item.isFallback
  } else if (isDocumentInfo) {
    // The cast matches the isDocumentInfo check above, so it cannot fail here.
    docId = (item as DocumentInfo).documentId
    // For document-info requests, the enabled flag is what gets passed in the fallback position.
    item.enabled
  } else {
    reportUnreachable()
    return null
  }
  // The final argument is always null here, and the fetcher's result is returned unchanged to the
  // caller.
  val fetchBookPage = dependencyContainer.fetchBookPage(
    docId, isFallback, isStyleSlide, defaultSource, null
  )
  return fetchBookPage
}
