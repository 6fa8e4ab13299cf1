/*
 * Runs one of four coroutine bodies as a hand-built suspend lambda. invoke makes a fresh copy
 * through create and starts it with a successful Unit result. invokeSuspend then branches on
 * state: each case sets state before its suspending call, returns COROUTINE_SUSPENDED when that
 * call suspends, and on resume rethrows a failed result before using the resumed value. Case 2
 * requests navigation to a chapter, case 3 loads a thumbnail, case 4 reads the first user from a
 * Room flow, and any other id collects download work state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.CoroutineScope
import androidx.work.WorkManager

import com.solvirel.dataia.room.model.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body shared by several screens; [caseId] picks the block that runs
 * and [payload] is the object that block works on.
 */
class MultiCaseSuspendLambda3(
    val payload: Any,
    val intArg: Int,
    completion: Continuation<Any?>?,
    val caseId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not started, 1 means waiting on the first suspending call, and 2 (case 4 only) means
     * waiting on firstOrNull; any other value ends in the illegal-state report.
     */
    var state = 0

    /**
     * The copy keeps payload, intArg and caseId but starts with state 0, so every invocation runs
     * its case from the beginning.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MultiCaseSuspendLambda3(payload, intArg, completion as Continuation<Any?>, caseId)

    /**
     * Starting with Result.success(Unit) lets the first throwOnFailure pass without throwing.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<Any?>) as MultiCaseSuspendLambda3).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // The raw resumed value (a value or a failure), as the compiled state machine reads it.
        val result: Any? = outcome.value
        // Returned after every error report and when case 4 finds no user.
        val output: Any? = null
        when (caseId) {
            2 -> {
                val tocViewModel = payload as TableOfContentsViewModel
                var r: Any? = result
                if (state == 0) {
                    ResultFailures.throwOnFailure(result)
                    val goToChapterCase = tocViewModel.goToChapterCase
                    val request = SelectChapterRequest(intArg)
                    // Set before the call so a later resume lands in the state 1 branch, where r
                    // already holds the resumed value.
                    state = 1
                    r = UseCaseRunner.callSuspend(goToChapterCase, request, this)
                    if (r == COROUTINE_SUSPENDED) {
                        return r
                    }
                } else if (state == 1) {
                    ResultFailures.throwOnFailure(result)
                } else {
                    ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return output
                }
                // An unsuccessful navigation is only logged; the coroutine still completes with
                // Unit.
                if (!(r as NavigationOutcome).navigationSuccess) {
                    (tocViewModel.logger as Logger).log(null, "TOCViewModel", "Navigation to Epub reader chapter did not succeed")
                }
                return Unit
            }
            3 -> {
                val thumbnailViewModel = payload as ViewCacheViewModel
                var r: Any? = result
                if (state == 0) {
                    ResultFailures.throwOnFailure(result)
                    val thumbnailCase = thumbnailViewModel.caseToGetThumbnailData
                    state = 1
                    // Here intArg goes to the use case as is, while case 2 wraps it in a
                    // SelectChapterRequest.
                    r = UseCaseRunner.callSuspend(thumbnailCase, intArg, this)
                    if (r == COROUTINE_SUSPENDED) {
                        return r
                    }
                } else if (state == 1) {
                    ResultFailures.throwOnFailure(result)
                } else {
                    ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return output
                }
                val thumbnail = r as ThumbnailResult
                // Only ThumbnailSuccess updates the per-document state. ThumbnailUnavailable is logged,
                // and any other result reports an unmatched branch.
                if (thumbnail is ThumbnailSuccess) {
                    val model = createDefaultItemFromPublication(thumbnail.data, 3)
                    // The model is stored in the state returned by thumbnailFor for this intArg.
                    thumbnailViewModel.thumbnailFor(intArg).value = model
                } else {
                    if (thumbnail != ThumbnailUnavailable) {
                        ErrorReporter.noWhenBranchMatched()
                        return output
                    }
                    val logger = thumbnailViewModel.logger
                    val message = StringUtils5.numberBetween(intArg, "Can't get thumbnail model for document ", "").toString()
                    (logger as Logger).log(null, "ThumbnailViewModel", message)
                }
                return Unit
            }
            4 -> {
                var r: Any? = result
                if (state == 0) {
                    ResultFailures.throwOnFailure(result)
                    val store = (payload as UserSyncController).repository
                    state = 1
                    val dao = (store as RoomDocumentStore).dao
                    // The flow watches the Users table, with RoomQueryDispatcher built from intArg
                    // and the dao.
                    r = androidx.room.coroutines.createFlow(dao.database, false, arrayOf("Users"), RoomQueryDispatcher(intArg, dao))
                    if (r == COROUTINE_SUSPENDED) {
                        return r
                    }
                } else if (state == 1) {
                    ResultFailures.throwOnFailure(result)
                } else if (state == 2) {
                    ResultFailures.throwOnFailure(result)
                } else {
                    ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return output
                }
                // In state 2, r already holds the firstOrNull result from the resume, so the flow
                // step is skipped.
                if (state != 2) {
                    val users = r as kotlinx.coroutines.flow.Flow<*>
                    state = 2
                    // firstOrNull stops at the first emission and gives null if the flow completes
                    // empty.
                    r = (suspend { users.firstOrNull() }).startCoroutineUninterceptedOrReturn(this)
                    if (r == COROUTINE_SUSPENDED) {
                        return r
                    }
                }
                // A null user falls through to return output, which is null.
                val user = r as User?
                if (user != null) {
                    return user.toUserLegacy()
                }
                return output
            }
            else -> {
                // Reached for every caseId other than 2, 3 and 4.
                val manager = payload as DownloadManager2
                if (state == 0) {
                    ResultFailures.throwOnFailure(result)
                    val store = manager.storeProvider.get()
                    // The document id as a string names the unique work, so intArg 42 looks up
                    // work named "42".
                    val documentId = intArg.toString()
                    val documentFlow = (store as WorkManager).getWorkInfosForUniqueWorkFlow(documentId)
                    // Work infos pass through Flow2 stage 27, then stage 28, then TimedFlow with a
                    // ContinuationTask, before DownloadStateCollector receives them.
                    val firstStage = Flow2(27, documentFlow, manager)
                    val secondStage = Flow2(28, firstStage, manager)
                    val task = ContinuationTask(manager, null, 6)
                    val timedFlow = TimedFlow(secondStage, task, 2)
                    val collector = DownloadStateCollector(intArg, null, manager)
                    state = 1
                    // The value of collect is dropped; once collection finishes, the coroutine
                    // returns Unit, directly or after the state 1 resume.
                    if ((suspend { timedFlow.collect(collector) }).startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (state == 1) {
                    ResultFailures.throwOnFailure(result)
                } else {
                    ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return output
                }
                return Unit
            }
        }
    }
}
