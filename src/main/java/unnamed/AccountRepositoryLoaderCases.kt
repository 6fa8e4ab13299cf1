package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

/*
 * Members the module-list loaders (ViewLoader kinds 0-3: the Discover home, a document list, the
 * end-of-reading page, an explore page; CaseToViewContentImpl2's podcast episode list; CaseToViewContentImpl's
 * publication issue list) call on
 * their Repository that it does not hold, written over the app's API and stores (beside
 * AccountRepositoryCases.kt). A failed API call throws ApiException, which the loaders
 * turn into a failed page.
 */

/** The explore page's modules, first page first; the one Repository's, so one store. */
private val exploreModuleStore = MutableStateFlow<List<ModuleEntity>>(emptyList())

/** The Discover home's modules last loaded (with the top charts card, where one was added). */
@Volatile
private var discoverModuleStore: List<ModuleEntity> = emptyList()

/** The explore page's modules so far: each loaded page follows the stored ones (ViewLoader kind 3). */
val Repository.exploreModules: MutableStateFlow<List<ModuleEntity>>
    get() = exploreModuleStore

/** The Discover home's modules as last shown. */
var Repository.discoverModules: List<ModuleEntity>
    get() = discoverModuleStore
    set(value) {
        discoverModuleStore = value
    }

/** The document [docId] as the module lists show it: the API's document (DocumentRepository, cached) in its ThumbnailData form. */
suspend fun Repository.getDocument(docId: Int): ThumbnailData =
    DocumentMapper.toCoreMetadataDocument(
        (AppContainer.component.documentRepositoryProvider.get() as DocumentRepository).getDocument(docId, false)
    )

/**
 * A modules endpoint's page ([DiscoverResponse]) as a module list: every module's documents, in
 * order, as list rows (ViewLoader.toViewItems); the page's compilation id is its metadata.
 */
private suspend fun modulePage(request: ApiRequests.Request<*>): ViewLoader.LoadResult = withContext(Dispatchers.IO) {
    val response = ApiClient.unwrap(ApiUtils.get(request), request.path) as DiscoverResponse
    val documents = response.discoverModules.orEmpty().flatMap { module -> module.documents.orEmpty().toList() }
    ViewLoader.LoadResult(ViewLoader.toViewItems(documents.map { DocumentMapper.toCoreMetadataDocument(it) }).modules, response.compilationId)
}

/**
 * The Discover home: the server's discover overview page, a section per module it sends (a document
 * carousel with its title and documents; a module of another type as unknown, by its server type).
 */
suspend fun Repository.loadItems(): ViewLoader.LoadResult = withContext(Dispatchers.IO) {
    val request = ApiRequest2("discover/overview", DiscoverResponse::class.java, false)
    val response = ApiClient.unwrap(ApiUtils.get(request), request.path) as DiscoverResponse
    ViewLoader.LoadResult(response.discoverModules.orEmpty().map { module ->
        if (module.type != CardLayoutType.DOCUMENT_CAROUSEL.wireName) UnknownModuleEntity(module.analyticsId, module.type ?: "")
        else DocumentCarouselModuleEntity(module.analyticsId, module.title, module.subtitle,
            module.documents.orEmpty().map { SearchHitCarouselItem(DocumentMapper.toCoreMetadataDocument(it), it.analyticsId ?: "") },
            if (module.title.isNullOrBlank()) CarouselHeaderType.UNTITLED else CarouselHeaderType.TITLED, false)
    }, response.compilationId)
}

/** Notes in the log that a premium account's Discover home is loading (it gets the top charts card). */
fun Repository.warmUpLog() {
    Logger.log("CaseToViewDiscoverHomeImpl", "Loading the premium Discover home")
}

/**
 * Page [page] of the explore page of the themas [filters] (ExploreSectionKey), asked under the
 * screen's session key [query], so every page of one session comes from the same result.
 */
suspend fun Repository.fetchServerIds(filters: List<Int>, page: Int, query: String): ViewLoader.LoadResult {
    val request = ApiRequest2("discover/explore", DiscoverResponse::class.java, false)
    request.addParam(filters.joinToString(","), "thema_ids")
    request.addParam(page, "page")
    request.addParam(query, "session_id")
    return modulePage(request)
}

/**
 * The end-of-reading page of the document open now ([EmptyInstance]: the first one the reader
 * opens) or of the one given by id ([DocumentIdKey]): its header, then the documents related to
 * it (documents/related_modules).
 */
suspend fun Repository.getEndOfReadingPage(key: EmptyBase): SuccessModule {
    val docId = when (key) {
        is DocumentIdKey -> key.documentId
        else -> (this as AccountRepository).drmAccessFlow().first { it != null }!!.id
    }
    val related = modulePage(ApiRequests.RelatedDocuments.create(docId))
    val modules = ArrayList<ModuleEntity>()
    modules.add(EndOfReadingHeaderModuleEntity(getDocument(docId)))
    modules.addAll(related.modules)
    return SuccessModule(ViewLoader.LoadResult(modules, related.metadata))
}

/**
 * The article row form of a document (ViewLoader.toViewItems' articles): its secondary subtitle
 * under the title, [publication] the issue it appeared in (null: a standalone article), finished
 * when its reading progress is complete.
 */
fun ThumbnailData.toListItem(publication: ArticlePublication?): ArticleDocument =
    ArticleDocument(this, secondarySubtitle, publication, flowOf((progress?.progressPercentage ?: 0.0) >= 100.0))

/**
 * The hero issue page of issue [issueId] (articles/issue): its first module's issue as the hero
 * ([HeroIssueServerEntity]), then every other module's documents as list rows; the page's
 * compilation id is its name.
 */
suspend fun AccountRepository.loadHeroIssueModules(issueId: Int): CompilationResult = withContext(Dispatchers.IO) {
    val response = ApiClient.unwrap(ApiUtils.get(ApiRequests.ArticleModules.create(issueId)), "articles/issue") as DiscoverResponse
    val modules = ArrayList<ModuleEntity>()
    response.discoverModules.orEmpty().forEachIndexed { index, module ->
        val documents = module.documents.orEmpty()
        if (index == 0) {
            documents.firstOrNull()?.let { modules.add(HeroIssueServerEntity(module.analyticsId, it)) }
        } else {
            modules.addAll(ViewLoader.toViewItems(documents.map { DocumentMapper.toCoreMetadataDocument(it) }).modules)
        }
    }
    CompilationResult(modules, response.compilationId)
}

/**
 * The page of publication [publicationId] (articles/publication), whose modules hold its issues
 * (CaseToViewContentImpl 1, the publisher page and its latest issues).
 */
suspend fun Repository.fetchDocument(publicationId: Int): DiscoverResponse = withContext(Dispatchers.IO) {
    ApiClient.unwrap(ApiUtils.get(ApiRequests.ArticleModulesForPublication.create(true, publicationId)), "articles/publication") as DiscoverResponse
}

/** The podcast an episode belongs to, by its server id. */
data class EpisodeParent(val parentId: Int)

/** A podcast's episodes (its series collection's documents), as the episode list reads them. */
data class EpisodeParentDetails(val entries: List<ThumbnailData>)

/**
 * The podcast an episode belongs to: its canonical document (as Document.getFollowId follows episodes); a podcast is its
 * own (the all-episodes page is opened with either); null for none.
 */
fun com.solvirel.api.models.Document.parent(): EpisodeParent? =
    canonicalDocument?.let { EpisodeParent(it.serverId) } ?: EpisodeParent(serverId).takeIf { isPodcastSeries }

/** The podcast whose episodes fetchServerIds pages: the one of the episode last loaded. */
@Volatile
private var currentPodcastId = 0

/** The podcast episode [episodeId] (DocumentRepository, cached); its podcast becomes the one whose episodes are paged. */
suspend fun AccountRepository.loadEpisode(episodeId: Int): com.solvirel.api.models.Document {
    val episode = (AppContainer.component.documentRepositoryProvider.get() as DocumentRepository).getDocument(episodeId, false)
    episode.parent()?.let { currentPodcastId = it.parentId }
    return episode
}

/**
 * Podcast [podcastId] with its episodes (its series collection's documents, in the server's copy: the stored document
 * keeps no series documents); null when it has none.
 */
suspend fun AccountRepository.loadParentDetails(podcastId: Int): EpisodeParentDetails? {
    val podcast = (AppContainer.component.documentRepositoryProvider.get() as DocumentRepository).fetchDocumentFromRemote(podcastId) ?: return null
    val episodes = podcast.seriesCollection?.documents ?: return null
    return EpisodeParentDetails(episodes.map { DocumentMapper.toCoreMetadataDocument(it) })
}

/** The documents [ids], in order (DocumentRepository; an id that does not load is left out). */
suspend fun AccountRepository.loadEpisodesByIds(ids: IntArray): List<ThumbnailData> =
    (AppContainer.component.documentRepositoryProvider.get() as DocumentRepository).fetchDocuments(ids.toList())
        .map { DocumentMapper.toCoreMetadataDocument(it) }

/**
 * Page [page] ([pageSize] episodes a page, the first is 1) of the episodes of the podcast last
 * loaded (loadEpisode), [sortOrder] 1 newest first, else oldest first; [ignoreCache] reloads the
 * podcast from the server. Null when no podcast is known or it lists no episodes.
 */
suspend fun AccountRepository.fetchServerIds(page: Int, pageSize: Int, sortOrder: Int, ignoreCache: Boolean): List<ThumbnailData>? {
    val podcastId = currentPodcastId
    if (podcastId == 0) return null
    val podcast = (AppContainer.component.documentRepositoryProvider.get() as DocumentRepository).getDocument(podcastId, ignoreCache)
    val episodes: List<ThumbnailData> = podcast.seriesCollection?.documents?.map { DocumentMapper.toCoreMetadataDocument(it) } ?: return null
    val sorted = if (sortOrder == 1) episodes.sortedByDescending { it.releaseDateMillis } else episodes.sortedBy { it.releaseDateMillis }
    return sorted.drop((page - 1).coerceAtLeast(0) * pageSize).take(pageSize)
}

/**
 * The free-trial days a web (card) checkout starts with: the account's card trial days (the first plan's), 0 with no
 * account (AudioPlayerSink.buildTrialDetails, the upgrade page's trial timeline).
 */
fun Repository.getWebSourceCount(): Int = getAccountInfo()?.ccTrialDays ?: 0

/**
 * The free-trial days a Google Play checkout starts with: the first Google Play plan with trial days, 0 when none has
 * any (AudioPlayerSink.buildTrialDetails).
 */
fun Repository.getGooglePlayAmount(): Int =
    AudioPlayerSink.findFirstPositiveCount(
        (this as AccountRepository).currentAccount()?.subscriptionPlans.orEmpty()
            .filter { it.checkoutStore == CheckoutStore.GOOGLE_PLAY }
    )

/** Whether the account can still start a free trial: one of its plans offers trial days (legacyTransitionPlans' banner). */
fun AccountRepository.isTrialEligible(): Boolean =
    AudioPlayerSink.findFirstPositiveCount(currentAccount()?.subscriptionPlans.orEmpty()) > 0
