package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Kept out of every build (decisions 36/41): the case of the merged list-case class
 * CaseToViewContentImpl (unnamed/CaseToViewContentImpl.kt) that no built file constructs, moved here
 * word for word: invokeCase's arm for case 1 (CaseToViewPublicationIssuesImpl, a publication's issue
 * list) and its loader. Only DocumentReaderViewModel2 (the publication issue list screen) builds case
 * 1, and it stays out of the build; the tree's built files construct cases 0 and 2. It comes back
 * with that screen.
 */
internal class CaseToViewContentImplUnbuiltCases(
    private val repository: Repository,
    private val mapper: MultiCallbackHolder,
    logger: Logger,
    private val caseId: Int
) : ViewLoaderBase(logger) {

    override suspend fun invokeCase(input: Any?): Any? {
        return when (caseId) {
            1 -> loadPublicationIssues((input as Number).toInt())
            else -> ErrorReporter.unreachable()
        }
    }

    override fun getName(): String = "CaseToViewPublicationIssuesImpl"

    private suspend fun loadPublicationIssues(docId: Int): Flow<Any> {
        val result = try {
            val content = repository.fetchDocument(docId)
            SuccessModule(CompilationResult(mapper.collectLcdItems(content), null))
        }
        catch (exception: ApiException) {
            logger.error(exception, getName(), "Error retrieving issue list")
            failureOf(exception.error)
        }
        return flowOf(result)
    }
}
