/*
 * Runs one of several screen-data use cases picked by an integer case id. A constructor fixes the
 * id, the repository, the fallback result and the log tag, and handleRequest dispatches on the id
 * to an inline block or a per-case method. Each case casts the repository to AccountRepository,
 * reads through it, and turns an ApiException into an unavailable, empty or failed result. Most
 * cases log such failures only when the error is not flagged as a network error. Untyped input is
 * cast to the request class the case expects, so callers must pass the matching request type;
 * fallbackResult and useCaseName expose the chosen value and tag through BaseUseCase overrides.
 */
package unnamed

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.combine
import android.content.SharedPreferences
import com.solvirel.app.SolvirelApp

/**
 * The two constructors take the same parameters in a different order, and that order decides which
 * table of case ids supplies the fallback value and tag.
 */
class CaseRunner : BaseUseCase {

    /**
     * Set once at construction and read on every handleRequest and runWithoutInput call to pick
     * the branch.
     */
    val caseId: Int        // which case this runner handles
    /**
     * Stored as Any and cast to AccountRepository at each use, so a repository of another type
     * fails only when a case first casts it, not at construction.
     */
    val repository: Any
    val tag: String

    val value: Any   // result returned while no data is available

    /**
     * Repository-first order. Every id not listed here, 0 included, gets the stop-download
     * fallback and tag; for example, caseId 7 yields FullDictionaryEmpty.FAILED with tag
     * CaseToViewFullDictionary.
     */
    constructor(
        repository: Repository,
        logger: Logger,
        caseId: Int
    ) : super(logger) {
        this.caseId = caseId
        this.repository = repository
        when (caseId) {
            1 -> {
                value = ContributorsUnavailable
                tag = "CaseToViewContributors"
            }
            3 -> {
                value = DictionaryUnavailable
                tag = "CaseToViewDictionary"
            }
            4 -> {
                value = DocumentUpsellUnavailable
                tag = "CaseToViewDocumentUpsell"
            }
            5 -> {
                value = EndOfPreviewHeaderUnavailable
                tag = "CaseToViewEndOfPreviewHeaderModuleImpl"
            }
            6 -> {
                value = EndOfReadingHeaderUnavailable
                tag = "CaseToViewEndOfReadingHeaderModuleImpl"
            }
            7 -> {
                value = FullDictionaryEmpty.FAILED
                tag = "CaseToViewFullDictionary"
            }
            8 -> {
                // The global-nav fallback holds flows that each emit one value: an item with no
                // selected tab, and false.
                value = GlobalNavState(flowOf(GlobalNavItem(null)), flowOf(false))
                tag = "CaseToViewGlobalNav"
            }
            10 -> {
                value = MediaBrowserError("")
                tag = "CaseToViewMediaBrowserImpl"
            }
            13 -> {
                value = ReaderSearchFailure.Failed
                tag = "CaseToViewReaderSearchImpl"
            }
            14 -> {
                value = ConfirmationDialogUnavailable
                tag = "CaseToViewConfirmationDialogImpl"
            }
            15 -> {
                value = ReviewScreenUnavailable
                tag = "CaseToViewReviewsScreenImpl"
            }
            16 -> {
                value = SearchHistory(emptyList())
                tag = "CaseToGetSearchHistory"
            }
            17 -> {
                value = SearchUnavailable
                tag = "CaseToViewSearchImpl"
            }
            18 -> {
                value = SkipDistanceUnavailable
                tag = "CaseToViewSkipDistance"
            }
            19 -> {
                value = UnlockMenuItemVisibility.HIDE
                tag = "CaseToViewUnlockMenuItemImpl"
            }
            20 -> {
                value = DunningInactive
                tag = "CaseViewDunningStatus"
            }
            else -> {
                value = StopDownloadResult.NOT_STOPPED
                tag = "CaseToStopDictionaryDownload"
            }
        }
    }

    /**
     * Logger-first order. Case 12 gets the loading-failure dialog values, and every other id gets
     * the library-document values.
     */
    constructor(
        logger: Logger,
        repository: Repository,
        caseId: Int
    ) : super(logger) {
        this.caseId = caseId
        this.repository = repository
        when (caseId) {
            12 -> {
                value = LoadingFailureDialogUnavailable
                tag = "CaseToViewReaderLoadingFailureDialogImpl"
            }
            else -> {
                value = LibraryDocumentUnavailable
                tag = "CaseToViewLibraryDocumentModuleImpl"
            }
        }
    }

    /**
     * Branches exist for ids 0, 1, 3, 4, 6, 7, 8, 12, 15, 16 and 18. Every other id, 20 among
     * them, reaches the else branch and runs the dunning check, ignoring input.
     */
    override suspend fun handleRequest(input: Any?): Any? {
        return when (caseId) {
            0 -> runWithoutInput()
            // These casts throw before any repository call when input is null or of another
            // request type, and they sit outside the methods' ApiException handlers.
            1 -> viewContributors(input as ContributorsRequest)
            3 -> lookupDictionaryDefinition(input as DictionaryRequest)
            4 -> loadDocumentUpsell(input as DocumentUpsellRequest)
            6 -> loadEndOfReadingHeader(input as EndOfReadingRequest)
            7 -> retrieveDictionaryDefinition(input as FullDictionaryRequest)
            8 -> runWithoutInput()
            // Case 9 (CaseToViewLibraryDocumentModuleImpl) is built only by CoreViewModel, which no file
            // constructs: moved word for word to the kept-out CaseRunnerUnbuiltCases.
            12 -> {
                // Starts as the fallback so that every path that does not find a failure reason
                // returns the unavailable state.
                var result: Any = LoadingFailureDialogUnavailable
                try {
                    val repo = repository as AccountRepository
                    // the failure reason is consumed once
                    val failure = repo.pendingLoadFailure
                    // The field is cleared before the null check, so a pending reason yields one
                    // dialog state: a second call right after returns the fallback and logs the
                    // null-reason error.
                    repo.pendingLoadFailure = null
                    if (failure != null) {
                        result = LoadingFailureDialogState(failure)
                    } else {
                        logger.error(
                            tag,
                            "Failed to fetch data for the reader loading failure dialog : failure reason is null"
                        )
                    }
                } catch (e: ApiException) {
                    val info = e.error
                    // A missing error payload is logged like any non-network error; only an error
                    // flagged as a network error is skipped.
                    if (info == null || !info.isNetworkError) {
                        (logger as Logger).logError(e, tag, "Failed to fetch data for the reader loading failure dialog")
                    }
                }
                result
            }
            15 -> runWithoutInput()
            16 -> {
                try {
                    // The repository's list is wrapped as is; a successful call that returns an
                    // empty list gives the same value as the failure path.
                    SearchHistory((repository as AccountRepository).searchHistory())
                } catch (e: Exception) {
                    val info = if (e is ApiException) e.error else null
                    // Every exception is caught here, not only ApiException; only a ApiException
                    // flagged as a network error goes unlogged. Either way the result is the same
                    // empty history as the fallback.
                    if (e !is ApiException || info == null || !info.isNetworkError) {
                        logger.error(tag, "Unable to get search history: " + e.message)
                    }
                    SearchHistory(emptyList())
                }
            }
            // Case 17 (CaseToViewSearchImpl) is built only by AppComponent.stopAlternateSampleCaseVariant17, which no
            // file calls: moved word for word to the kept-out CaseRunnerUnbuiltCases.
            18 -> runWithoutInput()
            else -> {
                try {
                    if ((repository as AccountRepository).isInDunning()) {
                        // Returning from inside the try leaves the function at once. A
                        // ApiException from the check counts as not in dunning.
                        return DunningActive
                    }
                } catch (e: ApiException) {
                    // treated as not in dunning
                }
                // Reached when the check returns false or throws ApiException; any other exception
                // type propagates out of handleRequest.
                DunningInactive
            }
        }
    }

    /**
     * Computed on each read from the value the constructor chose, so it matches the case's own
     * unavailable result.
     */
    override val fallbackResult: Any get() = value
    override val useCaseName: String get() = tag

    // case 1 — view contributors
    suspend fun viewContributors(wb: ContributorsRequest): Any {
        try {
            val contributors = wb.contributorIds.map { (repository as AccountRepository).getUserById(it) }
            if (contributors.isNotEmpty()) {
                return ContributorsLoaded(contributors)
            }
        } catch (e: ApiException) {
            // falls back to the unavailable state
        }
        return ContributorsUnavailable
    }

    // case 3 — dictionary definition
    suspend fun lookupDictionaryDefinition(kc: DictionaryRequest): Any {
        // The result depends first on whether the dictionary file exists: if it does, the word is
        // looked up; if not, the download status decides between unavailable and a progress state.
        val repo = repository as AccountRepository
        try {
            val word = kc.word
            // Any failure while checking the file is turned into a ApiException so the outer
            // handler below covers it.
            val dictionaryPresent = try {
                // The application instance is used only to locate the database file; the word
                // lookup itself goes through the repository.
                DictionaryDatabase.getDatabaseFile(SolvirelApp.instance).exists()
            } catch (e: Exception) {
                AccountRepository.rethrowAs(repo, e, ApiException::class)
            }
            if (dictionaryPresent) {
                val definition = repo.lookupWord(word)
                if (definition != null) {
                    // Copies the four fields of the repository's definition into the result the
                    // view reads.
                    return WordDefinition(definition.title, definition.subtitle, definition.category, definition.note)
                }
                (logger as Logger).logInfo(tag, "No such word in dictionary, $word")
                // A present dictionary without the word is reported as not found, which is
                // distinct from the unavailable result of the error paths.
                return WordNotFound
            }

            // Takes the first emitted download record, or null if the flow completes without one;
            // with null, downloading becomes false and progress 0.0.
            val download = repo.dictionaryDownloadFlow().firstOrNull()
            // A completed download whose file is missing cannot be served or re-reported as
            // progress, so it is logged and treated as unavailable.
            if (download?.status == DownloadState3.COMPLETED) {
                logger.warn(tag, "Dictionary thinks it's downloaded, but isn't present")
                return DictionaryUnavailable
            }
            // Null when the repository has no dictionary info; the download state then carries no
            // size.
            val sizeBytes = repo.dictionaryInfo()?.fileSizeByte
            // Only queued and in-progress count as downloading. For example, status QUEUED with
            // null progress gives DictionaryDownloadState(true, 0.0, sizeBytes).
            val downloading = download?.status == DownloadState3.QUEUED || download?.status == DownloadState3.IN_PROGRESS
            val progress = download?.progress ?: 0.0F
            (logger as Logger).logInfo(tag, "Dictionary is not fully downloaded. Percent downloaded: $progress")
            return DictionaryDownloadState(downloading, progress, sizeBytes)
        } catch (e: ApiException) {
            val info = e.error
            if (info == null || !info.isNetworkError) {
                (logger as Logger).logError(e, tag, "Error trying to obtain dictionary definition")
            }
            return DictionaryUnavailable
        }
    }

    // case 4 — load document upsell
    suspend fun loadDocumentUpsell(pd: DocumentUpsellRequest): Any {
        val repo = repository as AccountRepository
        try {
            // For CurrentDocumentUpsell with no current document, or one without an id, the method
            // returns unavailable before any other repository call.
            val documentId = when (pd) {
                CurrentDocumentUpsell ->
                    repo.currentDocumentFlow().first()?.id ?: return DocumentUpsellUnavailable
                is DocumentUpsellFor -> pd.documentId
            }
            // These six reads run in sequence, and an ApiException from any of them makes the
            // whole upsell unavailable. buildUpsell may still return null, which is wrapped as
            // DocumentUpsellLoaded(null).
            val details = repo.documentDetails(documentId)
            val document = repo.getDocumentInfo(documentId)
            val subscription = repo.currentMembership()
            val account = repo.getAccountInfo()
            val state = repo.resubscribeMode()
            val access = repo.documentAccessFlow(documentId).first()
            // The count of unlocks used defaults to 0 when the account or its membership info is
            // absent, while the unlock balance stays null in that case.
            val upsell = buildUpsell(
                access,
                documentId,
                subscription?.currentPlan,
                subscription?.nextPlan,
                details.contentType,
                account?.unlockBalance,
                account?.membershipInfo?.unlocksUsedSinceLastAccrual ?: 0,
                repo.readsRemaining(),
                repo.isSubscriber(),
                document.planType(),
                details.restrictions.isExempt,
                details.restrictions.requiresUpsell,
                state
            )
            return DocumentUpsellLoaded(upsell)
        } catch (e: ApiException) {
            // falls back to the unavailable state
        }
        return DocumentUpsellUnavailable
    }

    // case 6 — end of reading header
    suspend fun loadEndOfReadingHeader(d: EndOfReadingRequest): Any {
        val repo = repository as AccountRepository
        try {
            // The end-of-reading data, unlock usage and dunning status are read once here and
            // fixed into the combiner below.
            val data = repo.endOfReadingData(d.documentId)
            val usesUnlocks = repo.usesUnlocks()
            val inDunning = repo.isInDunning()
            val next = data.nextDocument
            // Unlock content and access for the next document are fetched only when the data names
            // one; otherwise no header is built.
            val nextInfo = if (next == null) {
                null
            } else {
                val progress = repo.documentUnlockContent(next.documentId)
                val access = repo.documentAccessFlow(next.documentId).first()
                NextDocumentInfo(progress, access)
            }
            val nextFlow = if (nextInfo != null) {
                // Every update of the next document re-emits the same NextDocumentInfo captured
                // here, so later emissions do not refresh the unlock content or access.
                next!!.updates.map { nextInfo }
            } else {
                // With no next document this side emits once, so combine runs as soon as the
                // review flow emits.
                flowOf(NoNextDocument)
            }
            val account = repo.getAccountInfo()
            // The header factory runs only with next-document info; otherwise HeaderDefaults.NONE
            // is passed to the combiner.
            val header = if (nextInfo != null) {
                ReadingHeaderFactory.create(nextInfo.unlockInfo, account, nextInfo.entitlements, repo.isAlternateCopyEnabled())
            } else {
                HeaderDefaults.NONE
            }
            val reviews = repo.userReview(d.documentId)
            val combiner = EndOfReadingCombiner(data, usesUnlocks, inDunning, header)
            // combine waits for both flows to emit once, then calls the combiner with the latest
            // pair each time either flow emits.
            return EndOfReadingHeaderLoaded(combine(reviews, nextFlow) { review, nextDocument -> combiner.combine(review, nextDocument) })
        } catch (e: ApiException) {
            (logger as Logger).logWarningWithCause(e, tag, "Failure getting data for end of reading header module")
        }
        // Reached only after an ApiException from the reads above, which is logged as a warning
        // whatever its network flag.
        return EndOfReadingHeaderUnavailable
    }

    // case 7 — retrieve dictionary definition
    suspend fun retrieveDictionaryDefinition(ih: FullDictionaryRequest): Any {
        val repo = repository as AccountRepository
        try {
            when (ih) {
                is CurrentWordRequest -> {
                    // The word comes from the repository's last lookup, not from the request, so
                    // this case depends on an earlier lookup having set it.
                    val definition = repo.fullDefinition(repo.lastLookupWord)
                    if (definition != null) {
                        return LastWordDefinitionLoaded(definition)
                    }
                }
                is WordRequest -> {
                    val definition = repo.searchDefinition(ih.word)
                    if (definition != null) {
                        return WordDefinitionLoaded(definition)
                    }
                }
            }
            // A null definition from either request type ends here; FAILED below is kept for the
            // ApiException path.
            return FullDictionaryEmpty.NOT_FOUND
        } catch (e: ApiException) {
            val info = e.error
            if (info == null || !info.isNetworkError) {
                (logger as Logger).logError(e, tag, "Error retrieving dictionary definition")
            }
        }
        return FullDictionaryEmpty.FAILED
    }

    /**
     * Serves the cases that take no input: 0, 8 and 15 by id, and everything else through the
     * skip-distance branch, which handleRequest reaches with 18.
     */
    suspend fun runWithoutInput(): Any? {
        when (caseId) {
            0 -> {
                try {
                    (repository as AccountRepository).stopDictionaryDownload()
                    // STOPPED is returned only when the stop call completes without throwing.
                    return StopDownloadResult.STOPPED
                } catch (e: ApiException) {
                    val info = e.error
                    if (info == null || !info.isNetworkError) {
                        (logger as Logger).logError(e, tag, "Cannot stop dictionary download")
                    }
                }
                // Any ApiException ends here, whether or not it was logged.
                return StopDownloadResult.NOT_STOPPED
            }
            8 -> {
                val repo = repository as AccountRepository
                try {
                    val exceptionClass = ApiException::class
                    val navigation = try {
                        // The repository's selected tab (a TabKey) as the bar's tab, the reverse of
                        // ScopedActionCoroutine's NavTab -> TabKey.
                        repo.selectedTab.map { GlobalNavItem(navTabOf(it)) }
                    } catch (e: Exception) {
                        // Construction failures are converted to ApiException so the outer catch
                        // treats them like data errors.
                        AccountRepository.rethrowAs(repo, e, exceptionClass)
                    }
                    // Consecutive emissions that map to the same tab collapse into one, so
                    // switching between two unshown tabs, which both map to null, does not
                    // re-emit.
                    val selection = navigation.distinctUntilChanged()
                    // No file sets a global-nav visibility flag in the repository (the activity's
                    // show/hideGlobalNav drive the view model), so the state is the fallback's.
                    return GlobalNavState(selection, flowOf(false))
                } catch (e: ApiException) {
                    val info = e.error
                    if (info == null || !info.isNetworkError) {
                        logger.error(tag, "Failed to get global nav status.")
                    }
                }
                // Same shape as the constructor's fallback: one no-selection item and false.
                return GlobalNavState(flowOf(GlobalNavItem(null)), flowOf(false))
            }
            15 -> {
                try {
                    val repo = repository as AccountRepository
                    // The current document id is read once, and only the first emission of its
                    // reviews flow is kept, so the screen state is a single snapshot.
                    val documentId = repo.currentDocumentId()
                    val reviews = repo.reviewsFlow(documentId).first()
                    return ReviewsScreenState(reviews)
                } catch (e: ApiException) {
                    val info = e.error
                    if (info == null || !info.isNetworkError) {
                        (logger as Logger).logError(
                            e, tag,
                            StringUtils.concat("Error while attempting to view Review screen - ", e.message)
                        )
                    }
                }
                // Returned after any ApiException from the id lookup or the reviews flow.
                return ReviewScreenUnavailable
            }
            else -> {
                try {
                    val skipDistance = MappedFlow((repository as AccountRepository).skipIntervalFlow(), 12)
                    // Integer division by 1000 truncates each value; for example, 30000 gives 30
                    // and 1500 gives 1.
                    val options = SkipDistances.VALUES.map { it.toInt() / 1000 }
                    return SkipDistanceState(skipDistance, options)
                } catch (e: ApiException) {
                    (logger as Logger).logError(e, tag, "Failed to fetch current skip distance")
                }
                // Reached after an ApiException, which this case logs whatever its network flag.
                return SkipDistanceUnavailable
            }
        }
    }

    /** The bar's tab for a selected TabKey; null (no selection) for none or a tab the bar doesn't show. */
    private fun navTabOf(tab: TabKey?): NavTab? = when {
        tab == null -> null
        // The home case matches by type, while the other tabs are compared by identity with the
        // TabKey constants.
        tab is HomeTabEvent -> NavTab.HOME
        tab === TabKey.TOP_CHARTS -> NavTab.TOP_CHARTS
        tab === TabKey.LIBRARY -> NavTab.LIBRARY
        tab === TabKey.ACCOUNT -> NavTab.ACCOUNT
        tab === TabKey.BROWSE_TAB -> NavTab.BROWSE
        else -> null
    }

    // Picks the upsell title and message for the document's access state
    suspend fun buildUpsell(
        access: DocumentAccessState,
        documentId: Int,
        currentPlan: PaymentPlanEntity?,
        pendingPlan: PaymentPlanEntity?,
        contentType: ContentType,
        credits: Int?,
        creditsUsed: Int,
        readsRemaining: Int?,
        isSubscriber: Boolean,
        planType: PlanType?,
        isExempt: Boolean,
        requiresUpsell: Boolean,
        subscriptionState: SubscriptionPromoState?
    ): UpsellModel? {
        val repo = repository as AccountRepository
        // Replaced only in the no-level branch for a document with reads remaining; every other
        // use keeps the default.
        var defaultSubtitle: UpsellSubtitle = UpsellSubtitles.DEFAULT

        // only user uploaded documents carry the read count
        val readCount = if (contentType != ContentType.DOCUMENT) {
            null
        } else {
            // Storage failures are rethrown as ApiException so the caller's handler covers them.
            val counted = try {
                repo.ugcTracker.isDocumentRead(documentId)
            } catch (e: Exception) {
                AccountRepository.rethrowAs(repo, e, ApiException::class)
            }
            if (!counted) {
                // An absent key reads as 0, giving UgcReadCount(0).
                val count = try {
                    (repo.ugcTracker.preferences.sharedPreferences as SharedPreferences)
                        .getInt("ugc_documents_read_count", 0)
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(repo, e, ApiException::class)
                }
                UgcReadCount(count)
            } else {
                null
            }
        }

        // False with no current plan or when the account is paused; for example, a plan on a
        // paused account counts as inactive for the unpause checks.
        val planActive = currentPlan != null && !repo.isAccountPaused()
        // An exempt document, or one that neither requires an upsell nor comes from the catalog
        // source, skips every branch and gets the NONE model at the end.
        if (!isExempt && (requiresUpsell || access.source == CatalogSource)) {
            val level = access.level
            val isSample = access.isSample
            val source = access.source
            when (level) {
                // With no access level, a catalog source yields null. Any other source that is not
                // a flag source is logged and also yields null.
                null -> {
                    if (source !is CatalogSource) {
                        if (source !is UpsellFlagSource) {
                            logger.error(tag, "Upsell requested for unavailable title.")
                            return null
                        }
                        if (source.flag == SubscriptionEvent.unpause && !planActive) {
                            val subtitle = if (contentType == ContentType.DOCUMENT) {
                                UpsellSubtitles.UNPAUSE_DOCUMENT
                            } else if (planType == PlanType.STANDARD) {
                                UpsellSubtitles.UNPAUSE_STANDARD
                            } else {
                                UpsellSubtitles.UNPAUSE
                            }
                            return UpsellModel(contentType, UpsellTitles.UNPAUSE, subtitle, false, readCount)
                        }
                        if (subscriptionState == SubscriptionPromoState.RESUBSCRIBE) {
                            val subtitle = if (contentType == ContentType.DOCUMENT) UpsellSubtitles.DOCUMENT else ResubscribeSubtitle(false)
                            return UpsellModel(contentType, UpsellTitles.RESUBSCRIBE, subtitle, false, readCount)
                        }
                        // A null current plan also passes this test; only a legacy plan falls
                        // through to the null return.
                        if (currentPlan?.planType != PlanType.LEGACY) {
                            // For example, 3 reads remaining on a document gives
                            // ReadsRemainingTitle(3) with DocumentReadsSubtitle(3); on other
                            // content the default subtitle stays.
                            if (readsRemaining != null && readsRemaining > 0) {
                                val title = ReadsRemainingTitle(readsRemaining)
                                if (contentType == ContentType.DOCUMENT) {
                                    defaultSubtitle = DocumentReadsSubtitle(readsRemaining)
                                }
                                return UpsellModel(contentType, title, defaultSubtitle, false, readCount)
                            }
                            if (isSubscriber) {
                                val subtitle = if (contentType == ContentType.DOCUMENT) UpsellSubtitles.DOCUMENT else defaultSubtitle
                                return UpsellModel(contentType, UpsellTitles.SUBSCRIBER, subtitle, false, readCount)
                            }
                            val subtitle = if (contentType == ContentType.DOCUMENT) UpsellSubtitles.DOCUMENT else defaultSubtitle
                            return UpsellModel(contentType, UpsellTitles.SUBSCRIBE, subtitle, false, readCount)
                        }
                    }
                    return null
                }
                LimitedAccess -> {
                    // A plus plan changing to standard takes precedence: with 2 credits used of 5
                    // this gives PlanChangeSubtitle(2, 5), and only this branch's models, along
                    // with the final LimitedAccess return, set the boolean flag to true.
                    if (currentPlan?.planType == PlanType.PLUS && pendingPlan?.planType == PlanType.STANDARD && credits != null) {
                        return UpsellModel(contentType, PlanUpgradeTitle(true), PlanChangeSubtitle(creditsUsed, credits), true, null)
                    }
                    if (source == UpsellFlagSource(SubscriptionEvent.unpause) && !planActive) {
                        return UpsellModel(contentType, UpsellTitles.UNPAUSE, UpsellSubtitles.UNPAUSE_WITH_CREDITS, false, null)
                    }
                    // A sample hides the credit total and passes only the used count.
                    val subtitle = if (isSample) CreditsSubtitle(creditsUsed, null) else CreditsSubtitle(creditsUsed, credits)
                    return UpsellModel(contentType, PlanUpgradeTitle(true), subtitle, true, null)
                }
                MeteredAccess -> {
                    // A sample gets a renewal subtitle chosen by billing cycle; without credits it
                    // gets no subtitle at all, whatever the cycle.
                    if (isSample) {
                        val period = currentPlan?.recurrence
                        val subtitle = if (credits != null) {
                            when (period) {
                                BillingCycle.MONTHLY ->
                                    if (repo.isAlternateCopyEnabled()) AlternateRenewalSubtitle(credits) else RenewalSubtitle(credits)
                                BillingCycle.ANNUAL -> AnnualRenewalSubtitle(credits)
                                else -> RenewalSubtitle(credits)
                            }
                        } else {
                            null
                        }
                        return UpsellModel(contentType, UpsellTitles.METERED, subtitle, false, null)
                    }
                    // The unpause flag is checked here without looking at planActive, unlike the
                    // no-level and limited branches.
                    if (source == UpsellFlagSource(SubscriptionEvent.unpause)) {
                        val subtitle = if (credits != null) UnpauseCreditsSubtitle(credits) else null
                        return UpsellModel(contentType, UpsellTitles.UNPAUSE, subtitle, false, null)
                    }
                    if (source == UpsellFlagSource(SubscriptionEvent.upsell)) {
                        return UpsellModel(contentType, UpsellOfferTitle(true), CreditsSubtitle(0, credits), false, null)
                    }
                    // Without a flag match, credits decide only whether a subtitle is shown under
                    // the metered title.
                    if (credits != null) {
                        return UpsellModel(contentType, UpsellTitles.METERED, CreditsSubtitle(0, credits), false, null)
                    }
                    return UpsellModel(contentType, UpsellTitles.METERED, null, false, null)
                }
                is PartialAccess -> {
                    if (currentPlan?.planType == PlanType.PLUS && pendingPlan?.planType == PlanType.STANDARD &&
                        creditsUsed == 0 && credits != null
                    ) {
                        // This pending-downgrade case applies only when no credits have been used
                        // yet.
                        return UpsellModel(contentType, UpsellTitles.METERED, PendingPlanSubtitle(credits), false, null)
                    }
                    val flags = level.flags
                    // The transition flag wins over every later check, even when the plan is
                    // active.
                    if (flags.contains(SubscriptionEvent.transition_to_v2)) {
                        if (flags.contains(SubscriptionEvent.unpause)) {
                            return UpsellModel(contentType, UpsellTitles.UNPAUSE, UpsellSubtitles.TRANSITION_UNPAUSE, false, readCount)
                        }
                        return UpsellModel(contentType, TransitionTitle, TransitionSubtitle, false, readCount)
                    }
                    if (flags.contains(SubscriptionEvent.unpause) && !planActive) {
                        // Precedence within unpause: the upsell flag first, then unused credits
                        // with a known total, then whether any credits were used.
                        val subtitle = if (flags.contains(SubscriptionEvent.upsell)) {
                            UpsellSubtitles.UNPAUSE_UPSELL
                        } else if (creditsUsed == 0 && credits != null) {
                            UnpauseCreditsSubtitle(credits)
                        } else {
                            if (creditsUsed > 0) UpsellSubtitles.UNPAUSE_WITH_CREDITS else UpsellSubtitles.UNPAUSE
                        }
                        return UpsellModel(contentType, UpsellTitles.UNPAUSE, subtitle, false, readCount)
                    }
                    // A known plan type with the upsell flag offers a resubscribe or an upgrade;
                    // with no plan, the next check offers a subscription instead.
                    if (currentPlan?.planType != null && flags.contains(SubscriptionEvent.upsell)) {
                        if (subscriptionState == SubscriptionPromoState.RESUBSCRIBE) {
                            return UpsellModel(contentType, UpsellTitles.RESUBSCRIBE, ResubscribeSubtitle(true), false, readCount)
                        }
                        return UpsellModel(contentType, PlanUpgradeTitle(true), UpsellSubtitles.UPGRADE, false, null)
                    }
                    if (currentPlan?.planType == null && flags.contains(SubscriptionEvent.upsell)) {
                        val title = if (readsRemaining != null && readsRemaining > 0) {
                            ReadsRemainingTitle(readsRemaining)
                        } else {
                            UpsellTitles.SUBSCRIBE
                        }
                        return UpsellModel(contentType, title, UpsellSubtitles.NO_PLAN_UPSELL, false, null)
                    }
                    // Without any flag match, the fallthrough mirrors the no-level branch: reads
                    // remaining, then subscriber, then subscribe.
                    if (readsRemaining != null && readsRemaining > 0) {
                        return UpsellModel(contentType, ReadsRemainingTitle(readsRemaining), defaultSubtitle, false, readCount)
                    }
                    if (isSubscriber) {
                        return UpsellModel(contentType, UpsellTitles.SUBSCRIBER, defaultSubtitle, false, readCount)
                    }
                    return UpsellModel(contentType, UpsellTitles.SUBSCRIBE, defaultSubtitle, false, readCount)
                }
            }
        }
        // Reached only when the gate above fails, so it marks the absence of an upsell rather than
        // an error.
        return UpsellModel(contentType, UpsellTitles.NONE, UpsellSubtitles.NONE, false, null)
    }
}
