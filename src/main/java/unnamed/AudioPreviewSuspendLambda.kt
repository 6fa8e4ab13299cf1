/*
 * A two-argument suspend lambda whose caseId picks one presenter use case. Case 0 navigates with a
 * ReturnBackUpSiteMap(null) event. Any other value restarts the preview for the presenter's book
 * id. invoke builds a fresh instance through create and runs invokeSuspend with Unit.
 * invokeSuspend is a state machine on label: it starts the call at 0 and resumes at 1.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import com.solvirel.presentationia.dialogs.audio.AudioRestartPreviewDialogPresenter
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

class AudioPreviewSuspendLambda(
    val presenter: AudioRestartPreviewDialogPresenter,
    completion: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 means not started and 1 means waiting on the use case; any other value is reported as a
     * resume before invoke.
     */
    var label: Int = 0

    /**
     * Each call runs a new copy, so its label starts at 0 and this instance's state is not
     * touched.
     */
    override fun invoke(o: Any?, o1: Any?): Any? = (create(
        (o as ScopeHandle),
         (o1 as Continuation<Any?>)
    ) as AudioPreviewSuspendLambda).invokeSuspend(Unit)

    override fun create(o: Any?, bq: Continuation<*>): Continuation<Unit> {
        return when (caseId) {
            // Any non-zero caseId becomes 1, and invokeSuspend treats it the same as other
            // non-zero values.
            0 -> AudioPreviewSuspendLambda(presenter,  bq, 0)
            else -> AudioPreviewSuspendLambda(presenter,  bq, 1)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        when (caseId) {
            0 ->
            {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(o)
                        val useCase = presenter.caseToNavigateSimpleDestination
                        val event = ReturnBackUpSiteMap(null)
                        // This is set before execute so that a resume after suspension enters
                        // branch 1.
                        label = 1
                        // If execute suspends, this returns COROUTINE_SUSPENDED, and the coroutine
                        // later re-enters with label 1 and the result in o.
                        if (UseCaseCalls.execute(useCase, event, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }

                    // This rethrows a failure delivered on resume; otherwise it falls through to
                    // return Unit.
                    1 -> ResultFailures.throwOnFailure(o)
                    else -> {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            else ->
            {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(o)
                        val useCase = presenter.caseToRestartPreview
                        val request = RestartPreviewRequest(presenter.bookId())
                        label = 1
                        if (UseCaseCalls.execute(useCase, request, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(o)
                    else -> {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }

        return Unit
    }
}
