/*
 * Runs one of two suspendable jobs, chosen by caseId, as a two-argument suspend lambda. Case 0
 * reads the chosen sleep-timer option from the timer view model's state. It then either cancels
 * through playbackTracker or hands the audio sink an end request, a minute count or an
 * hours/minutes preset, and maps the answer to an AudioTimerState. Case 1 selects chapter intArg,
 * then starts an asynchronous navigation back in history and awaits it. invoke always runs a fresh
 * copy made by create. The field state records which call was waiting, so a later invokeSuspend
 * with that call's result continues from the right step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.CoroutineScope
import com.solvirel.dataia.room.model.User
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Unbuilt cases, kept out of every build like a twin: the blocks of
 * unnamed/MultiCaseSuspendLambda3.invokeSuspend() that no file builds, moved here word for word
 * from unnamed/MultiCaseSuspendLambda3.kt with the constructor and helpers only they use: case 0
 * (the sleep timer's option, on a TimerViewModel) and case 1 (go to a chapter, on a
 * ChapterNavigationViewModel). The files that construct MultiCaseSuspendLambda3 build cases 2, 3,
 * 4 and 5 (the last branch), which stay there. A case comes back when the job it holds is worked
 * on and its constructor found.
 */
class MultiCaseSuspendLambda3UnbuiltCases(
    val payload: Any,
    val intArg: Int,
    completion: Continuation<Any?>?,
    val caseId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not yet started. Case 0 then uses 1 (cancel), 2 (end request), 3 (minutes) and 4
     * (preset). Case 1 uses 1 (chapter select), 2 (async navigation) and 3 (await). Each step sets
     * state before its call so a resume lands on it.
     */
    var state = 0

    /**
     * Builds a case-0 lambda with the timer view model as payload.
     */
    constructor(intArg: Int, completion: Continuation<Any?>?, vm: TimerViewModel) : this(vm, intArg, completion, 0)

    /**
     * The value argument is ignored; the copy keeps payload, intArg and caseId and starts with
     * state 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MultiCaseSuspendLambda3UnbuiltCases(payload, intArg, completion as Continuation<Any?>, caseId)

    /**
     * create ignores the scope, but the cast still throws if the first argument is not a
     * CoroutineScope.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<Any?>) as MultiCaseSuspendLambda3UnbuiltCases).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        val result: Any? = outcome.value
        val output: Any? = null
        when (caseId) {
            0 -> {
                val vm = payload as TimerViewModel
                var r: Any? = result
                if (state == 0) {
                    ResultFailures.throwOnFailure(result)
                    // A non-positive intArg falls back to the option selected in the state. So 0
                    // or -1 use selectedIndex, while 2 reads options[2].
                    val id = if (intArg <= 0) {
                        vm.coroutineScope.delegate.value.selectedIndex
                    } else {
                        intArg
                    }
                    val entry = vm.coroutineScope.delegate.value.options[id]
                    // Only the off option skips this block and reaches the cancel call below.
                    if (entry != SleepTimerOffOption) {
                        if (entry is SleepTimerEndOption) {
                            state = 2
                            r = UseCaseRunner.callSuspend(vm.audioSink, SleepTimerEndRequest, this)
                            if (r != COROUTINE_SUSPENDED) {
                                return afterTimerActive(r)
                            }
                        } else if (entry is SleepTimerMinutesOption) {
                            // Whole minutes only: 1,800,000 ms gives 30, and 90,000 ms gives 1.
                            val minutes = Minutes((entry.durationMillis / 60000L).toInt())
                            state = 3
                            r = UseCaseRunner.callSuspend(vm.audioSink, minutes, this)
                            if (r != COROUTINE_SUSPENDED) {
                                return afterTimerActive(r)
                            }
                        } else {
                            if (entry !is SleepTimerDurationOption) {
                                // An option of none of the known kinds is reported; null is
                                // returned if the reporter comes back.
                                ErrorReporter.noWhenBranchMatched()
                                return output
                            }
                            val millis = entry.durationMillis
                            // For example, 5,400,000 ms gives 1 hour and 30 minutes; leftover
                            // seconds are dropped and the preset's third value is 0.
                            val hours = (millis / 3600000L).toInt()
                            val minutes = (millis % 3600000L / 60000L).toInt()
                            val preset = Preset(hours, minutes, 0)
                            state = 4
                            r = UseCaseRunner.callSuspend(vm.audioSink, preset, this)
                            if (r != COROUTINE_SUSPENDED) {
                                return afterStart(r)
                            }
                        }
                        // Reached only when the sink call returned COROUTINE_SUSPENDED.
                        return COROUTINE_SUSPENDED
                    }
                    val cancel = vm.playbackTracker
                    state = 1
                    r = UseCaseRunner.callSuspend(cancel, Unit, this)
                    if (r == COROUTINE_SUSPENDED) {
                        return r
                    }
                } else {
                    // On resume, each state first rethrows a failure carried in the result, then
                    // maps it just as the synchronous path would.
                    when (state) {
                        1 -> ResultFailures.throwOnFailure(result)
                        2 -> {
                            ResultFailures.throwOnFailure(result)
                            return afterTimerActive(result)
                        }
                        3 -> {
                            ResultFailures.throwOnFailure(result)
                            return afterTimerActive(result)
                        }
                        4 -> {
                            ResultFailures.throwOnFailure(result)
                            return afterStart(result)
                        }
                        else -> {
                            ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return output
                        }
                    }
                }
                // Shared by the synchronous cancel and a resume at state 1: TimerStopped maps to
                // SLEEP_TIMER_CANCELED, anything else to null.
                return if (r is TimerStopped) AudioTimerState.SLEEP_TIMER_CANCELED else output
            }
            1 -> {
                val viewModel = payload as ChapterNavigationViewModel
                var r: Any? = result
                if (state == 0) {
                    ResultFailures.throwOnFailure(result)
                    val goToChapterCase = viewModel.goToChapterCase
                    val request = SelectChapterRequest(intArg)
                    state = 1
                    // The chapter-select result is discarded; if it did not suspend, control falls
                    // through with state 1 to the navigation step.
                    if (UseCaseRunner.callSuspend(goToChapterCase, request, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (state == 1) {
                    ResultFailures.throwOnFailure(result)
                } else if (state == 2) {
                    ResultFailures.throwOnFailure(result)
                } else if (state == 3) {
                    ResultFailures.throwOnFailure(result)
                    return Unit
                } else {
                    ErrorReporter.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return output
                }
                // States 0 and 1 start navigation here; at state 2 the resumed result is already
                // the Deferred2.
                if (state != 2) {
                    val navigateCase = viewModel.navigateCase
                    val destination = ReturnBackInHistory
                    val dispatcher = DispatcherHolder.dispatcher
                    val context = CoroutineContext2.context
                    state = 2
                    // Returns the Deferred2 directly unless starting it suspends.
                    r = AsyncUseCases.runAsync(navigateCase, destination, context, this)
                    if (r == COROUTINE_SUSPENDED) {
                        return r
                    }
                }
                val deferred = r as Deferred2
                state = 3
                // The awaited value is discarded; the case always ends with Unit.
                if (deferred.await(this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
        }
        // Any caseId other than 0 or 1 yields null.
        return output
    }

    /**
     * Only a TimerActiveResult counts as an active timer; any other result gives null.
     */
    private fun afterTimerActive(r: Any?): Any? =
        if (r is TimerActiveResult) AudioTimerState.SLEEP_TIMER_ACTIVE else null

    /**
     * Same mapping as afterTimerActive, used after the hours/minutes preset.
     */
    private fun afterStart(r: Any?): Any? =
        if (r is TimerActiveResult) AudioTimerState.SLEEP_TIMER_ACTIVE else null
}
