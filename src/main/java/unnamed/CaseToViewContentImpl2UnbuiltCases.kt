package unnamed

import kotlinx.coroutines.flow.flowOf

/**
 * Unbuilt cases, kept out of every build like a twin: modes 1
 * ("CaseToViewFollowing": loadFollowing) and 3 ("CaseToViewPublicationImpl": the publication
 * modules branch of fetchFollowingItems) of unnamed.CaseToViewContentImpl2, with their
 * constructors, moved here word for word; no file builds them (HeroIssueViewModel builds mode 0,
 * PodcastEpisodesViewModel mode 2).
 */
class CaseToViewContentImpl2UnbuiltCases : BaseUseCase {
    val mode: Int
    val service: Repository
    val logTag: String
    val input: Any?

    constructor(service: Repository, transformer: ModuleTransformer, logger: Logger) : super(logger) {
        this.mode = 3
        this.service = service
        this.input = transformer
        this.logTag = "CaseToViewPublicationImpl"
    }

    constructor(service: Repository, source: FollowingSource, logger: Logger) : super(logger) {
        this.mode = 1
        this.service = service
        this.input = source
        this.logTag = "CaseToViewFollowing"
    }

    public suspend fun loadFollowing(): Any? {
        val repository = service as AccountRepository
        try {
            val annotations = repository.loadAllAnnotations()
            // Until the repository is ready, the combined flow starts from an empty list instead
            // of payment state.
            val paymentState: ContentFlow = if (!repository.isReady()) {
                flowOf(emptyList<Any>())
            } else {
                repository.fetchPaymentState()
            }
            return CatchingFlow(
                CombinedFlow(paymentState, annotations, FollowingCombiner(this, null), 9),
                CatchHandler(3, 1, null),
                1
            )
        } catch (e: ApiException) {
            val error = e.error
            // Errors already marked as handled are not reported again.
            if (error == null || !error.isHandled) {
                (errorReporter as Logger).reportError(e, logTag, "Unable to view following - " + e.message)
            }
            return flowOf(ErrorMapper.toFailure(error))
        }
    }

    public suspend fun fetchFollowingItems(id: Int): Any? {
        val repository = service as AccountRepository
        when (mode) {
            else -> {
                val result: Any? = try {
                    val transformer = input as ModuleTransformer
                    val modules = repository.loadPublicationModules(id)
                    SuccessModule(transformer.transform(modules))
                } catch (e: Exception) {
                    Failures.fromException(e)
                }
                return flowOf(result)
            }
        }
    }
}
