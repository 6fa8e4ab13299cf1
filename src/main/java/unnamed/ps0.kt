@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Several suspend blocks sharing one class; [kind] selects the block that runs. */
class SuspendWorkTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    val kind: Int
    var subject: Any? = null
    val target: Any?
    val flag: Boolean

    // Coroutine label; the unzip block keeps its key index here instead.
    var state: Int = 0

    constructor(flag: Boolean, owner: ItemViewModel?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.flag = flag
        this.target = owner
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val flag = this.flag
        val target = this.target
        return when (kind) {
            1 -> {
                val task = SuspendWorkTask(flag, target as ItemViewModel?, completion as Continuation<Any?>, 1)
                task.subject = value
                task
            }
            else -> {
                // No file builds another kind (their blocks are in SuspendWorkTaskUnbuiltCases).
                ErrorReporter.unreachable()
                SuspendWorkTask(flag, target as ItemViewModel?, completion as Continuation<Any?>, kind)
            }
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<Any?>) as SuspendWorkTask).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val result: Any? = resumeResult.value
        val target = this.target
        return when (kind) {
            1 -> runReviewSave(result, target as ItemViewModel)
            else -> ErrorReporter.unreachable()
        }
    }

    private fun runReviewSave(result: Any?, owner: ItemViewModel): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (state != 0) {
            if (state != 1) {
                ErrorReporter.raiseIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            // The thumbs vote goes to the case as AudioPlayerSink's SaveReviewRequest for the header's
            // document (its shape of the review request), up or down by flag, with the
            // user's star rating when there is one and 0 (no stars) otherwise; null exit action: stay.
            val documentId: Int = owner.currentId
            val rating = owner.rating
            val score = rating?.toInt() ?: 0
            val vote: UserVote = if (flag) {
                UpVote(documentId, score)
            } else {
                DownVote(documentId, score)
            }
            val request: SaveReviewRequest = SaveDocumentReview(documentId, vote, null)
            val saveCase = owner.caseToSaveReviewOrVote
            subject = null
            state = 1
            if (SuspendCaller.call(saveCase, request, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
