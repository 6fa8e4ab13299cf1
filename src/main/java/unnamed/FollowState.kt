package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * One load of a screen's page: the use case that loads it and the request it is loaded with.
 * [execute] runs the case and hands its result to the screen's block; the last result stays in
 * [content]. A paged list loads its next page (or a new sort order) by [emit]ting a new request,
 * whose result goes to the same block.
 */
class FollowState(val useCase: Any?, request: Any?) {

    /** The request the page was last loaded with (the constructor's, until [emit] gives another). */
    @Volatile
    var request: Any? = request
        private set

    /** The screen's block given to [execute]; [emit] hands it each new result. */
    @Volatile
    private var consumer: Function2<Any?, Continuation<Any?>, Any?>? = null

    /** The last result of the use case; null until [execute] has run once. */
    @JvmField
    var content: Any? = null

    /** The request this page is loaded with (its page number and refresh flag, where it has them). */
    val pageState: Any?
        get() = request

    /** The id of the followed item, for states built with the item's id as their request. */
    val itemId: Int
        get() = (request as Number).toInt()

    /**
     * Runs the use case with the request, keeps the result in [content] and then runs block with
     * it. block is a suspend lambda taking the result (compiled form: (result, continuation)).
     */
    suspend fun execute(block: Function2<Any?, Continuation<Any?>, Any?>): Any? {
        consumer = block
        val result = UseCaseRunner.execute(useCase, request)
        content = result
        return suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(result, continuation) }
    }

    /**
     * Runs the use case, whose result is a flow of pages (ViewLoader 2's), and hands block each page as a
     * [ResourceState]: ready with the page, or the error that ended the flow (the end-of-reading screens'
     * SuspendStateMachine8 case 24 takes the page so).
     */
    suspend fun collect(block: Function2<Any?, Continuation<Any?>, Any?>) {
        @Suppress("UNCHECKED_CAST")
        val collector = block as suspend (Any?) -> Any?
        val pageStates: suspend (Any?) -> Unit = { pages ->
            (pages as Flow<ModuleState>).map<ModuleState, ResourceState> { ResourceReady(it.moduleList) }
                .catch { emit(ResourceError(it)) }.collect { collector(it) }
        }
        @Suppress("UNCHECKED_CAST")
        execute(pageStates as Function2<Any?, Continuation<Any?>, Any?>)
    }

    /**
     * Loads the page again with [newRequest] (the next page, another sort order): the use case
     * runs with it, the result is kept in [content] and handed to the block given to [execute];
     * before [execute] has run, only [content] is set.
     */
    suspend fun emit(newRequest: Any?) {
        request = newRequest
        val result = UseCaseRunner.execute(useCase, newRequest)
        content = result
        val block = consumer ?: return
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.invoke(result, continuation) }
    }
}
