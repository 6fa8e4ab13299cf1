/*
 * Steps a set of coroutine bodies, one per caseIndex, each driven by label as a resume point. Most
 * run one suspending use case, action or task on the receiver; case 10 first reads its source and
 * document id from the presenter's arguments, case 14 starts a controller lambda when a shared
 * flow has nothing replayed, and the else body waits between two steps. invoke asks create for a
 * fresh lambda and starts it with a successful Unit resume; create returns a CoroutineActionLambda
 * for every listed index and an instance of this class for any other, so invoke accepts either.
 * Each suspending call sets label first, so a resume enters the branch that only checks the
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import com.solvirel.presentationia.dialogs.account.UpdatePaymentDialogPresenter
import com.solvirel.presentationia.dialogs.following.UnfollowConfirmationDialogPresenter
import kotlin.coroutines.Continuation


/**
 * Unbuilt cases, kept out of every build like a twin: the cases of the merged
 * suspend lambda unnamed/CoroutineActionLambda that no file builds, moved here word for word from
 * unnamed/CoroutineActionLambda.kt with their create branches (2, 3, 8-15: the TOC navigation, int
 * event, suspend action, background task, unfollow, update-payment, payment-info, payment-updated and
 * event-controller bodies; the presenters now launch their own work). The files that construct
 * CoroutineActionLambda build 5 and 16, which stay there with 0 (the unacknowledged-purchases
 * presenter). Also here: 4 (built only by ComposeLambdaRenderer, which no file uses) and the else
 * body (DelayedStatePresenter, kind 17; kind 6 reached it only from the library twin AnnotatedTextLayout); the library cases are in CoroutineActionLambdaLibraryCases.kt. A case
 * comes back when the job it holds is worked on and its constructor found.
 */
class CoroutineActionLambdaUnbuiltCases(val receiver: Any?, completion: Continuation<Any?>?, val caseIndex: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point for every case but 3, where create stores the int event value here instead and
     * invokeSuspend reads it back as data.
     */
    var label: Int = 0

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val `$result`: Any? = resumeResult.value
        // Every index not listed, 17 included, falls to the else body, whose cast to
        // DelayedStatePresenter throws for any other receiver.
        when (caseIndex) {
            2 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val navigateCase = (receiver as TocNavigationPresenter).caseNavigateTOC
                        label = 1
                        // callSuspend's result is compared with the suspension sentinel by
                        // identity; any other value means the use case finished at once and
                        // control falls through to return Unit.
                        if (UseCaseRunner.callSuspend(navigateCase, Unit, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        // Shared by every case with a state machine: an unknown label reports and
                        // returns null instead of Unit.
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            3 -> {
                // Example: invoke(5, continuation) makes create put 5 into label, and this body
                // reads it before the result check and passes 5 to intEvents.j; there is no
                // suspending call here.
                val value = label
                ResultFailures.throwOnFailure(`$result`)
                (receiver as IntEventHost).intEvents.j(value)
                return Unit
            }
            8 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val action = receiver as SuspendAction
                        label = 1
                        // Same shape as case 9: the receiver itself is the suspending call, given
                        // this lambda as its continuation.
                        if (action.invoke(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val task = receiver as BackgroundTask
                        label = 1
                        if (task.execute(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            10 -> {
                // The receiver is cast once before the label switch, so a wrong receiver throws
                // even on a resume.
                val presenter = receiver as UnfollowConfirmationDialogPresenter
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        // A null arguments bundle or a missing "source" string ends the run with
                        // Unit and no unfollow call.
                        val sourceArguments = presenter.arguments ?: return Unit
                        val sourceString: String = sourceArguments.getString("source") ?: return Unit
                        val documentArguments = presenter.arguments ?: return Unit
                        // Bundle.getInt gives 0 when "doc_id" is absent, so the unfollow then runs
                        // with document id 0.
                        val document_id: Int = documentArguments.getInt("doc_id")
                        val sources: Array<UnfollowSource> = UnfollowSource.values()
                        var index = 0
                        var source: UnfollowSource?
                        while (true) {
                            if (index >= sources.size) {
                                source = null
                                break
                            }
                            source = sources[index]
                            if (sourceString == source.value) {
                                break
                            }
                            index++
                        }

                        // A source string matching no entry's value leaves source null, and the
                        // unfollow is sent as ISSUE_PAGE.
                        if (source == null) {
                            source = UnfollowSource.ISSUE_PAGE
                        }

                        val unfollowCase = presenter.caseToUnfollowItem
                        val params = UnfollowItemParams(document_id, source, false)
                        label = 1
                        if (UseCaseRunner.callSuspend(unfollowCase, params, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            11 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val navigateCase = (receiver as UpdatePaymentDialogPresenter).caseToNavigateUpdatePaymentInfo
                        label = 1
                        // Cases 11 and 12 run the same call with true, differing only in which
                        // presenter supplies the use case.
                        if (UseCaseRunner.callSuspend(navigateCase, true, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            12 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val navigateCase = (receiver as PaymentInfoNavigationPresenter).caseToNavigateUpdatePaymentInfo
                        label = 1
                        if (UseCaseRunner.callSuspend(navigateCase, true, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            13 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val paymentUpdatedCase = (receiver as PaymentUpdatedPresenter).caseOnPaymentUpdatedSolvirel
                        label = 1
                        // Passes Unit, like case 2; the use case's result is not read.
                        if (UseCaseRunner.callSuspend(paymentUpdatedCase, Unit, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            14 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        // The snapshot is built while holding the lock of the events object, so
                        // its count and the slots read agree for any other code locking the same
                        // object.
                        val events = (receiver as SharedEventController).events
                        // Snapshot of the shared flow's replay cache
                        val replay: List<Any?> = synchronized(events) {
                            val replaySize = (events.p() + events.M - events.K).toInt()
                            // A count of 0 yields an empty list without reading the buffer, so its
                            // not-null assertion is reached only for a positive count.
                            if (replaySize == 0) {
                                emptyList()
                            } else {
                                val list = ArrayList<Any?>(replaySize)
                                val buffer = events.I!!
                                for (i in 0 until replaySize) {
                                    // Masking with size - 1 wraps the position like a modulo only
                                    // when the buffer length is a power of two; with length 8,
                                    // position 9 reads slot 1.
                                    list.add(buffer[(events.K + i).toInt() and (buffer.size - 1)])
                                }
                                list
                            }
                        }
                        // Starts the controller only when nothing is replayed and started is
                        // false; the cast throws if started's value is not a Boolean.
                        if (replay.isEmpty() && !((receiver as SharedEventController).started.value as Boolean)) {
                            val controller = receiver as SharedEventController
                            label = 1
                            // start is not awaited: label 1 is set, but this branch goes on to
                            // return Unit at once, leaving ControllerSuspendLambda kind 9 to run
                            // in this coroutine's context.
                            BaseBuilder.start(context, ControllerSuspendLambda(controller, null, 9))
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            15 -> {
                // The host is cast before the label switch, so a wrong receiver throws on every
                // entry.
                val host = receiver as EventControllerHost
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        // The controller is read from host.controller on each first entry and
                        // cast, so a value that is not a SharedEventController throws before
                        // submit.
                        val controller = host.controller.value as SharedEventController
                        // currentState() is read before label moves to 1, so the submitted state
                        // is the one seen at first entry.
                        val state = host.currentState()
                        label = 1
                        if (controller.submit(state, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            4 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val host = receiver as ScopedTaskHost
                        label = 1
                        // t9h.u gets a SuspendStateMachine8 of kind 16 on this host and this
                        // lambda as its continuation.
                        val outcome = t9h.u(SuspendStateMachine8(host, null, 16), this)
                        // The inner if maps every non-sentinel outcome to Unit, so only the
                        // suspension sentinel makes this body suspend.
                        if ((if (outcome !== COROUTINE_SUSPENDED) Unit else outcome) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }

            else -> {
                val presenter = receiver as DelayedStatePresenter
                val state = label
                when (state) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        // Set before the start use case runs, so it stays true even if that call
                        // suspends or throws.
                        SessionFlags.triggered = true
                        val startCase = presenter.startCase
                        label = 1
                        if (UseCaseRunner.callSuspend(startCase, Unit, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    2 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                // Wait before marking the state as done
                if (state != 2) {
                    // state is read on entry, so a resume from 1 (after the start call) still
                    // waits, while a resume from 2 skips to marking. Trace: entry 0 runs start; if
                    // it suspends, the resume with 1 passes 4000 to e4b.h with label 2; the resume
                    // with 2 goes to the loop.
                    label = 2
                    if (e4b.h(4000L, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }

                val uiState = presenter.uiState
                // Retries until uiState.j accepts, rereading the current value each time and
                // rebuilding it with the same content and the second field set to true.
                while (true) {
                    val value = uiState.value
                    val content = (value as DelayedUiState).content
                    if (uiState.j(value, DelayedUiState(content, true))) {
                        return Unit
                    }
                }
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // value is used only by case 3; every other branch ignores it.
        when (caseIndex) {
            2 -> return CoroutineActionLambda(
                receiver as TocNavigationPresenter,
                completion as Continuation<Any?>,
                2
            )

            3 -> {
                val lambda = CoroutineActionLambda(receiver as IntEventHost, completion as Continuation<Any?>, 3)
                // A non-Number value throws here; a fractional one is cut to an int by toInt, so
                // 2.9 becomes 2.
                lambda.label = (value as Number).toInt()
                return lambda
            }

            8 -> return CoroutineActionLambda(
                receiver as SuspendAction,
                completion as Continuation<Any?>,
                8
            )

            9 -> return CoroutineActionLambda(
                receiver as BackgroundTask,
                completion as Continuation<Any?>,
                9
            )

            10 -> return CoroutineActionLambda(
                receiver as UnfollowConfirmationDialogPresenter,
                completion as Continuation<Any?>,
                10
            )

            11 -> return CoroutineActionLambda(
                receiver as UpdatePaymentDialogPresenter,
                completion as Continuation<Any?>,
                11
            )

            12 -> return CoroutineActionLambda(
                receiver as PaymentInfoNavigationPresenter,
                completion as Continuation<Any?>,
                12
            )

            13 -> return CoroutineActionLambda(
                receiver as PaymentUpdatedPresenter,
                completion as Continuation<Any?>,
                13
            )

            14 -> return CoroutineActionLambda(
                receiver as SharedEventController,
                completion as Continuation<Any?>,
                14
            )

            15 -> return CoroutineActionLambda(
                receiver as EventControllerHost,
                completion as Continuation<Any?>,
                15
            )

            4 -> return CoroutineActionLambda(
                receiver as ScopedTaskHost,
                completion as Continuation<Any?>,
                4
            )

            // Was the else branch of CoroutineActionLambda.create: the DelayedStatePresenter body runs as kind 17.
            17 -> return CoroutineActionLambda(
                receiver as DelayedStatePresenter,
                completion as Continuation<Any?>,
                17
            )

            else -> return CoroutineActionLambdaUnbuiltCases(receiver, completion as Continuation<Any?>, caseIndex)
        }
    }

    /**
     * Case 3 converts p1 to Int before create; the other cases dispatch on what create returned,
     * since unlisted indices come back as this class.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            3 -> return (create((p1 as Number).toInt(), p2 as Continuation<*>) as CoroutineActionLambda).invokeSuspend(Result.success(Unit))
            else -> return when (val lambda = create(p1, p2 as Continuation<*>)) {
                is CoroutineActionLambda -> lambda.invokeSuspend(Result.success(Unit))
                else -> (lambda as CoroutineActionLambdaUnbuiltCases).invokeSuspend(Result.success(Unit))
            }
        }
    }
}
