/*
 * Runs one of several suspend bodies as a two-argument lambda, chosen by caseIndex: 1 awaits a
 * gate and then calls a callback, 3 signs a user in through an API request, 4 collects onboarding
 * events into a web view, and any other index starts a background worker. The constructor stores
 * three case-specific inputs in secondArg, firstArg and payload. create copies them into a new
 * MultiTaskContinuation bound to the given completion, and invoke runs that copy's invokeSuspend.
 * invokeSuspend is a resumable state machine: each case sets label before a call that may suspend,
 * so a later resumption enters the branch that follows that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.coroutines.Continuation
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.util.Pair
import android.widget.FrameLayout
import com.solvirel.api.models.Session
import com.solvirel.app.account.WebViewOnboardingFragment
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import java.util.Calendar
import java.util.concurrent.ExecutionException
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Twin kept out of the build: the cases of MultiTaskContinuation that no file
 * builds, moved here word for word from unnamed/MultiTaskContinuation.kt (their create, invoke and
 * invokeSuspend branches): 3 (UserRepository's users/oauth_login sign-in with an id token), 4
 * (WebViewOnboardingFragment's web view setup) and the else branch (case 8: WorkManager's worker
 * start with its foreground notification, library code); also 1 (the loading button's await-then-callback,
 * built only by LambdaDispatcher kind 12, itself now in LambdaDispatcherUnbuiltCases). MultiTaskContinuation keeps
 * the cases the tree builds (2, 5); MultiTaskContinuationLibraryCases holds 0, 6 and 7.
 */
class MultiTaskContinuationUnbuiltCases : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Starts at 0. Cases 1, 3 and 4 use labels 0 and 1, and the worker case also uses 2. Any other
     * value reaches the illegal-state branch.
     */
    var label = 0
    /**
     * Never changes after construction. It picks the branch in create, invoke and invokeSuspend
     * alike, so all three stay on the same case.
     */
    val caseIndex: Int
    var secondArg: Any? = null
    val payload: Any?
    var firstArg: Any? = null

    /**
     * The parameter order matches the MultiTaskContinuation calls in create, so the three inputs
     * keep the same meaning in the copy. The arity 2 passed to super matches Function2.
     */
    constructor(
        secondArg: Any?,
        firstArg: Any?,
        payload: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
        this.firstArg = firstArg
        this.payload = payload
    }

    /**
     * Each call returns a fresh MultiTaskContinuation at label 0, so this object's own label is
     * never advanced by a run. The casts accept null, but an input of the wrong type throws
     * ClassCastException here rather than in the body.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val completion = continuation as Continuation<Any?>
        val caseIndex = this.caseIndex
        val payload = this.payload
        // Any index other than 1, 3 and 4 builds a kind 8 continuation. For example, caseIndex 9
        // yields kind 8, and that body runs the worker start branch.
        return when (caseIndex) {
            1 -> MultiTaskContinuation(
                secondArg as SuspendGate?,
                firstArg as Function1<*, *>?,
                payload as CallbackValue?,
                completion,
                1,
            )
            3 -> MultiTaskContinuation(
                secondArg as UserRepository?,
                firstArg as String?,
                payload as String?,
                completion,
                3,
            )
            4 -> MultiTaskContinuation(
                secondArg as WebViewOnboardingFragment?,
                firstArg as WebViewHolder?,
                payload as FrameLayout?,
                completion,
                4,
            )
            else -> MultiTaskContinuation(
                secondArg as WorkRunner?,
                firstArg as BackgroundWorker?,
                payload as ForegroundNotifier?,
                completion,
                8,
            )
        }
    }

    /**
     * The argument is cast to the case's scope type and handed to create. The body then starts
     * with a successful Unit result, so label 0 passes throwOnFailure.
     */
    override fun invoke(argument: Any?, completion: Any?): Any? {
        return when (caseIndex) {
            1 -> {
                val result = create(argument as kotlinx.coroutines.CoroutineScope?, completion as Continuation<*>)
                val invoked = result as MultiTaskContinuation
                invoked.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val result = create(argument as TaskScope?, completion as Continuation<*>)
                val invoked = result as MultiTaskContinuation
                invoked.invokeSuspend(Result.success(Unit))
            }
            4 -> {
                val result = create(argument as TaskScope?, completion as Continuation<*>)
                val invoked = result as MultiTaskContinuation
                invoked.invokeSuspend(Result.success(Unit))
                // Case 4 drops the body's return value and always reports suspension to its
                // caller.
                COROUTINE_SUSPENDED
            }
            else -> {
                val result = create(argument, completion as Continuation<*>)
                val invoked = result as MultiTaskContinuation
                invoked.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Every branch calls throwOnFailure on the resume value first, so a failed resumption is
     * rethrown before any of the case's work runs.
     */
    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val result: Any? = resumeResult.value
        when (caseIndex) {
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val gate = secondArg as SuspendGate
                        label = 1
                        // The label is set before awaiting, so the callback runs on either path:
                        // directly when the gate does not suspend, or after resumption at label 1.
                        if (gate.await(this) === suspended) {
                            return suspended
                        }
                    }
                    // Resumption after the gate: a failure is rethrown, otherwise control falls
                    // through to the callback below.
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (firstArg as Function1<Any?, Any?>).invoke(payload as CallbackValue?)
                return Unit
            }
            3 -> {
                val outcome: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val repository = secondArg as UserRepository
                        val idToken = firstArg as String?
                        val stateKey = payload as String?
                        label = 1
                        // The request callbacks receive this resumption, so the login outcome
                        // reaches this coroutine through it rather than as a return value.
                        val resumption = SafeResumption(ContinuationUtils.intercepted(this))
                        try {
                            val api = repository.api
                            val callback = LoginResultCallback(resumption, repository)
                            val responseCallback = ApiResponseCallback(11, api, callback, false)
                            // The request is parsed as a Session. The id token and state key are
                            // sent as the id_token and state_key parameters.
                            val request: BaseApiRequest = ApiRequest("users/oauth_login", Session::class.java, false)
                            request.addParam(idToken, "id_token")
                            request.addParam(stateKey, "state_key")
                            ApiCalls.prepare(request).enqueue(responseCallback)
                        } catch (e: Exception) {
                            // A failure while building or enqueuing the request is logged and then
                            // delivered through the resumption as a failure instead of escaping
                            // this block.
                            Logger.logException(e, "UserRepository", "Login flow exception")
                            resumption.resumeWith(Result.failure(e))
                        }
                        // Returned as is. When it is the suspended marker, the result comes back
                        // later through the label 1 branch.
                        outcome = resumption.getOrThrow()
                    }
                    // The login outcome delivered by the callback becomes this body's result
                    // unchanged.
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    else -> {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            4 -> {
                val fragment = secondArg as WebViewOnboardingFragment
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Events come from the fragment's view model. The collector gets the
                        // fragment together with the holder and container stored in firstArg and
                        // payload.
                        val events = fragment.viewModel.events
                        val holder = firstArg as WebViewHolder?
                        val container = payload as FrameLayout?
                        val collector = OnboardingStateCollector(fragment, holder, container, 16)
                        label = 1
                        // Resumption at label 1 means collection ended, which goes straight to the
                        // error below.
                        if (events.flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Collecting never completes normally.
                FlowErrors.nothingReturned()
                return null
            }
            else -> {
                // The worker, runner and definition are read from the fields on every entry,
                // including resumptions, because locals do not survive a suspension.
                val worker = firstArg as BackgroundWorker
                val runner = secondArg as WorkRunner
                val definition = runner.workDefinition
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val context = runner.appContext
                        val updater = payload as ForegroundNotifier?
                        val config = runner.taskConfig
                        label = 1
                        var foregroundResult: Any?
                        // Expedited work on older platforms needs a foreground notification first.
                        if (definition.expedited && Build.VERSION.SDK_INT < 31) {
                            // The runner's serial executor becomes the dispatcher, so the
                            // foreground task runs on that executor.
                            val executor = config.serialExecutor
                            foregroundResult = Coroutines.withContext(
                                executor.asCoroutineDispatcher(),
                                ForegroundTask(worker, definition, updater, context, null, 3),
                                this,
                            )
                            // Any non-suspended result of the foreground task is replaced by Unit.
                            // Only the suspended marker leaves the body here.
                            if (foregroundResult !== suspended) {
                                foregroundResult = Unit
                            }
                        } else {
                            foregroundResult = Unit
                        }
                        // On the non-expedited path foregroundResult is Unit, so only the
                        // expedited path can suspend here.
                        if (foregroundResult === suspended) {
                            return suspended
                        }
                    }
                    // Resumption after the foreground task: a failure is rethrown, otherwise
                    // control goes on to start the work.
                    1 -> ResultChecks.throwOnFailure(result)
                    // Label 2 resumes after awaitResult, and its result is passed through
                    // unchanged as this body's result.
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached from label 0 without suspension or from label 1 after it, so the work
                // starts once per run.
                WorkLogger.get().debug(WorkRunning.TAG, "Starting work for " + definition.workerClassName)
                val future = worker.startWork()
                // The label is set before awaiting, so a suspended awaitResult resumes into the
                // label 2 branch.
                label = 2
                // The result of awaitResult is returned as is. It is either the suspended marker
                // or the awaited outcome.
                return WorkRunning.awaitResult(future, worker, this)
            }
        }
    }
}
