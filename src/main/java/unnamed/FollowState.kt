package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * One load of a screen's page: the use case that loads it and the request it is loaded with.
 * [execute] runs the case and hands its result to the screen's block; the last result stays in
 * [content].
 */
class FollowState(val useCase: Any?, val request: Any?) {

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
        val result = UseCaseRunner.execute(useCase, request)
        content = result
        return suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(result, continuation) }
    }
}
