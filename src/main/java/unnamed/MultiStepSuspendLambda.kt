/*
 * Eleven suspend blocks share this one class, and the variant field set by each constructor picks
 * which one runs. Each constructor stores its captured values in the spare fields. create copies
 * those fields into a fresh instance bound to a new continuation and, in most variants, to the
 * invoke argument. invoke runs create and then invokeSuspend with Unit, and invokeSuspend sends
 * control to one private run method chosen by variant. Each run method is a state machine that
 * saves its live locals into first, second, third, fourth or receiver, sets label, and returns
 * COROUTINE_SUSPENDED when the callee suspends; on resumption it reads those fields back for that
 * label. A field may hold different values at different labels, so the save order of one state and
 * the restore order of the next must stay matched.
 */
package unnamed

import android.content.SharedPreferences
import com.fullstory.FS
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import okio.Buffer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/**
 * Suspend block shared by several call sites. [variant] selects the block that runs;
 * the spare fields hold captured values and the locals kept across suspension points.
 */
@Suppress("UNCHECKED_CAST")
class MultiStepSuspendLambda : ieg, Function2<Any?, Any?, Any?> {

    /** Resume point of the state machine. */
    @JvmField var label = 0

    /** Which block this instance runs. */
    @JvmField val variant: Int

    /**
     * Spare slot: some variants keep a captured value here, others keep a local saved across a
     * suspension, and the choice depends on variant and label.
     */
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    /**
     * Every constructor sets this field, and create hands it to the copy, so the last captured
     * value of each variant survives every create.
     */
    @JvmField val captured: Any?
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    /**
     * For most variants create puts the invoke argument here. runCollectFlow keeps its initial
     * transform input here instead, and runWebView, runMutate and runNetwork reuse it as a save
     * slot.
     */
    @JvmField var receiver: Any? = null

    /**
     * Variant 2. receiver gets the initial value passed to transform. create forwards receiver
     * unchanged and does not use its own argument, so every copy starts from the same initial
     * value.
     */
    constructor(channel: u4d, collector: av7, transform: gv7, initial: Any?, owner: ki9, completion: Continuation<Any?>) : super(2, completion) {
        variant = 2
        second = channel
        third = collector
        fourth = transform
        receiver = initial
        captured = owner
    }

    /**
     * Variant 3. create later puts the invoke argument in receiver, and runWorker reads it there
     * as the scope it passes to hlh.f0.
     */
    constructor(worker: cia, config: rg8, monitor: n5i, completion: Continuation<Any?>) : super(2, completion) {
        variant = 3
        third = worker
        fourth = config
        captured = monitor
    }

    /**
     * Variant 6. third stays empty until create puts the invoke argument there, and runMutate
     * reads that as the scope whose coroutineContext it inspects.
     */
    constructor(mutex: qrb, block: Function1<*, *>, completion: Continuation<Any?>) : super(2, completion) {
        variant = 6
        val priority = krb.Default
        fourth = mutex
        captured = block
    }

    /**
     * Variant 4 needs only the repository, because runWebView reads everything else from it.
     */
    constructor(dataGateway: Repository, completion: Continuation<Any?>) : super(2, completion) {
        variant = 4
        captured = dataGateway
    }

    /**
     * Form taking five function values, used by create for variants 9 and 10. The values land in
     * first through fourth and in captured, in argument order.
     */
    constructor(
        subject: Any?,
        firstBlock: Function<*>,
        secondBlock: Function1<*, *>,
        thirdBlock: Function<*>,
        fourthBlock: Function<*>,
        completion: Continuation<Any?>,
        variant: Int
    ) : super(2, completion) {
        this.variant = variant
        first = subject
        second = firstBlock
        third = secondBlock
        fourth = thirdBlock
        captured = fourthBlock
    }

    /**
     * Two-value form, used by create for variants 1 and 5, with value in fourth and extra in
     * captured.
     */
    constructor(value: Any?, extra: Any?, completion: Continuation<Any?>, variant: Int) : super(2, completion) {
        this.variant = variant
        fourth = value
        captured = extra
    }

    /**
     * Four-value form, used by create for variants 0, 7 and 8, with the values in second, third
     * and fourth and the last one in captured.
     */
    constructor(value: Any?, other: Any?, target: Any?, extra: Any?, completion: Continuation<Any?>, variant: Int) : super(2, completion) {
        this.variant = variant
        second = value
        third = other
        fourth = target
        captured = extra
    }

    /**
     * Builds a new instance of the same variant from the captured fields and binds the new
     * completion. The argument value goes to receiver in most variants and to third in variants 5
     * and 6; variants 2, 4 and 8 do not keep it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val variant = this.variant
        val captured = captured
        when (variant) {
            0 -> {
                val lambda = MultiStepSuspendLambda(second as iu3, third as wv, fourth as brb, captured as brb, completion, 0)
                lambda.receiver = value
                return lambda
            }
            1 -> {
                val lambda = MultiStepSuspendLambda(fourth as EndOfReadingInput, captured as EndOfReadingLoader, completion, 1)
                lambda.receiver = value
                return lambda
            }
            // receiver, not value, is forwarded, so the argument passed to invoke for variant 2
            // (Unit) is not kept.
            2 -> return MultiStepSuspendLambda(second as u4d, third as av7, fourth as gv7, receiver, captured as ki9, completion)
            3 -> {
                val lambda = MultiStepSuspendLambda(third as cia, fourth as rg8, captured as n5i, completion)
                lambda.receiver = value
                return lambda
            }
            4 -> return MultiStepSuspendLambda(captured as Repository, completion)
            5 -> {
                val lambda = MultiStepSuspendLambda(fourth as List<*>, captured as ArrayList<*>, completion, 5)
                lambda.third = value
                return lambda
            }
            6 -> {
                val priority = krb.Default
                val lambda = MultiStepSuspendLambda(fourth as qrb, captured as Function1<*, *>, completion)
                lambda.third = value
                return lambda
            }
            7 -> {
                val lambda = MultiStepSuspendLambda(second as jsd, third as qwb, fourth as jsd, captured as zwb, completion, 7)
                lambda.receiver = value
                return lambda
            }
            // Variant 8 has no use for the argument, because runLifecycle takes its scope from
            // fourth.
            8 -> return MultiStepSuspendLambda(second as bea, third as aea, fourth as vt4, captured as Function2<*, *, *>, completion, 8)
            9 -> {
                val lambda = MultiStepSuspendLambda(
                    first as ayc, second as Function1<*, *>, third as Function1<*, *>,
                    fourth as Function3<*, *, *, *>, captured as Function1<*, *>, completion, 9
                )
                lambda.receiver = value
                return lambda
            }
            else -> {
                // Every variant above 9 lands here and is rebuilt as variant 10, so only 10 gives
                // a working copy.
                val lambda = MultiStepSuspendLambda(
                    first as Function0<*>, second as Function2<*, *, *>, third as Function1<*, *>,
                    fourth as Function1<*, *>, captured as Function0<*>, completion, 10
                )
                lambda.receiver = value
                return lambda
            }
        }
    }

    /**
     * Casts the first argument to the type its variant expects before create runs. A wrong type
     * fails with ClassCastException and no block starts. Variant 5 takes any value, which becomes
     * the starting value of runPrefs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> (create(p1 as vt4, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Unit)
            1 -> (create(p1 as av7, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Unit)
            2 -> (create(p1 as Unit, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Unit)
            3 -> (create(p1 as vt4, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Unit)
            4 -> (create(p1 as vt4, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Unit)
            5 -> (create(p1, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Unit)
            6 -> (create(p1 as vt4, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Unit)
            7 -> (create(p1 as mxb, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Unit)
            8 -> (create(p1 as vt4, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Unit)
            9 -> (create(p1 as vt4, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Unit)
            else -> (create(p1 as vt4, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Unit)
        }
    }

    /**
     * Runs one step of the state machine for this variant and returns either its result or
     * COROUTINE_SUSPENDED.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (variant) {
            0 -> this.runCollect(result)
            1 -> this.runEndOfReading(result)
            2 -> this.runCollectFlow(result)
            3 -> this.runWorker(result)
            4 -> this.runWebView(result)
            5 -> this.runPrefs(result)
            6 -> this.runMutate(result)
            7 -> this.runNetwork(result)
            8 -> this.runLifecycle(result)
            9 -> this.runProgress(result)
            else -> this.runLaunch(result)
        }
    }

    /**
     * Reads the iu3 channel through its tn1 iterator. For each element, if wu3.b gives a non-null
     * value for channel.l(), that value is used in place of the element. The value goes to a
     * variant 2 LaunchedSuspendLambda handed to hlh.f0 on the saved scope. Label 1 is the only
     * resume state, restoring the iterator from first and the scope from receiver.
     */
    private fun runCollect(result: Any?): Any? {
        val channel = second as iu3
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val iterator: tn1
        val scope: vt4
        var hasNext: Any?
        if (state != 0) {
            if (state != 1) {
                i70.m("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            iterator = first as tn1
            scope = receiver as vt4
            t3e.K(result)
            hasNext = result
        } else {
            t3e.K(result)
            scope = receiver as vt4
            iterator = channel.iterator()
            receiver = scope
            first = iterator
            label = 1
            // The iterator call can suspend, and if it does not, its result is read as a Boolean
            // saying whether another element exists.
            hasNext = iterator.a(this)
            if (hasNext === suspended) {
                return suspended
            }
        }
        // Repeats for as long as the iterator answers without suspending. For example, with three
        // elements ready, three lambdas go to hlh.f0, a false answer then ends with Unit, and a
        // suspension returns the marker with label 1 already set.
        do {
            if (!(hasNext as Boolean)) {
                return Unit
            }
            val element = iterator.c()
            // Prefer the most recent value still waiting in the channel.
            val latest = wu3.b(channel.l())
            val value = latest ?: element
            hlh.f0(scope, null, null, LaunchedSuspendLambda(value, third as wv, fourth as brb, captured as brb, null, 2), 3)
            receiver = scope
            first = iterator
            label = 1
            hasNext = iterator.a(this)
        } while (hasNext !== suspended)
        return suspended
    }

    /**
     * Loads a document, emits it as loaded content, then appends related modules and emits again.
     * A DocumentIdInput gives the id directly. A CurrentDocumentInput gets it from the
     * repository's current-document flow. Labels 1 to 8 mark the eight suspension points: observe
     * (1), flow read (2), failure emit (3), getDocument (4), first emit (5), getRelatedModules
     * (6), second emit (7) and data-failure emit (8).
     */
    private fun runEndOfReading(result: Any?): Any? {
        val input = fourth as EndOfReadingInput
        val loader = captured as EndOfReadingLoader
        val tag = loader.tag
        val logger = loader.logger
        val gateway = loader.gateway
        val collector = receiver as av7
        val suspended = COROUTINE_SUSPENDED
        // The nested labeled run blocks act as jumps. return@name skips to the code right after
        // that block, from innermost currentLoaded through idResolved, documentLoaded,
        // contentEmitted, relatedLoaded, relatedFailed and dataFailed to done, after which Unit is
        // returned.
        run done@{
            lateinit var dataFailure: ApiException
            run dataFailed@{
                lateinit var relatedFailure: Exception
                run relatedFailed@{
                    var content: EndOfReadingContent? = null
                    var relatedResult: Any? = null
                    run relatedLoaded@{
                        var documentId: Int? = null
                        run contentEmitted@{
                            var documentResult: Any? = null
                            run documentLoaded@{
                                run idResolved@{
                                    var currentResult: Any? = null
                                    run currentLoaded@{
                                        var flowResult: Any? = null
                                        // Labels 1 to 8 each resume after one suspension point.
                                        // Their handlers match the block that suspended:
                                        // ApiException before the related-modules request, any
                                        // Exception after it.
                                        when (label) {
                                            // Fresh start. Only the CurrentDocumentInput branch
                                            // suspends here. The id branch jumps straight past the
                                            // current-document lookup.
                                            0 -> {
                                                t3e.K(result)
                                                try {
                                                    if (input is CurrentDocumentInput) {
                                                        receiver = collector
                                                        label = 1
                                                        flowResult = (gateway as Repository).observeCurrentDocument(this)
                                                        if (flowResult === suspended) {
                                                            return suspended
                                                        }
                                                    } else {
                                                        if (input !is DocumentIdInput) {
                                                            // Any input other than the two handled types throws
                                                            // vzb(0). This catch takes only ApiException, so any
                                                            // other throwable leaves the block.
                                                            throw vzb(0)
                                                        }
                                                        documentId = input.documentId
                                                        return@idResolved
                                                    }
                                                } catch (e: ApiException) {
                                                    dataFailure = e
                                                    return@dataFailed
                                                }
                                            }
                                            1 -> try {
                                                t3e.K(result)
                                                flowResult = result
                                            } catch (e: ApiException) {
                                                dataFailure = e
                                                return@dataFailed
                                            }
                                            2 -> try {
                                                t3e.K(result)
                                                currentResult = result
                                                return@currentLoaded
                                            } catch (e: ApiException) {
                                                dataFailure = e
                                                return@dataFailed
                                            }
                                            3 -> try {
                                                t3e.K(result)
                                                return@done
                                            } catch (e: ApiException) {
                                                dataFailure = e
                                                return@dataFailed
                                            }
                                            4 -> {
                                                documentId = first as Int?
                                                try {
                                                    t3e.K(result)
                                                    documentResult = result
                                                    return@documentLoaded
                                                } catch (e: ApiException) {
                                                    dataFailure = e
                                                    return@dataFailed
                                                }
                                            }
                                            // Restores the content and id saved before the first
                                            // emit, so the related-modules request gets the same
                                            // id.
                                            5 -> {
                                                content = second as EndOfReadingContent?
                                                documentId = first as Int?
                                                try {
                                                    t3e.K(result)
                                                    return@contentEmitted
                                                } catch (e: ApiException) {
                                                    dataFailure = e
                                                    return@dataFailed
                                                }
                                            }
                                            6 -> {
                                                content = third as EndOfReadingContent?
                                                try {
                                                    t3e.K(result)
                                                    relatedResult = result
                                                    return@relatedLoaded
                                                } catch (e: Exception) {
                                                    relatedFailure = e
                                                    return@relatedFailed
                                                }
                                            }
                                            7 -> try {
                                                t3e.K(result)
                                                return@done
                                            } catch (e: Exception) {
                                                relatedFailure = e
                                                return@relatedFailed
                                            }
                                            // Resumes after the data-failure emit. Nothing is left
                                            // to do, so no handler is attached.
                                            8 -> {
                                                t3e.K(result)
                                                return@done
                                            }
                                            else -> {
                                                i70.m("call to 'resume' before 'invoke' with coroutine")
                                                return null
                                            }
                                        }
                                        // Reached from label 0 or label 1 with the Flow the
                                        // repository returned. jv4.C gives the value then read as
                                        // CurrentDocument?.
                                        try {
                                            val flow = flowResult as Flow<*>
                                            receiver = collector
                                            label = 2
                                            currentResult = jv4.C(flow, this)
                                            if (currentResult === suspended) {
                                                return suspended
                                            }
                                        } catch (e: ApiException) {
                                            dataFailure = e
                                            return@dataFailed
                                        }
                                    }
                                    // A null current document leaves documentId null, and the next
                                    // block then reports a failure.
                                    try {
                                        val current = currentResult as CurrentDocument?
                                        documentId = if (current != null) current.id else null
                                    } catch (e: ApiException) {
                                        dataFailure = e
                                        return@dataFailed
                                    }
                                }
                                try {
                                    // A missing id is logged and emitted as EndOfReadingFailure
                                    // with OTHER_ERROR. The block ends there and no document is
                                    // requested.
                                    if (documentId == null) {
                                        logger.error(tag, "Failure to get document ID for end of reading page : input " + input)
                                        val failure = EndOfReadingFailure(ErrorType.OTHER_ERROR)
                                        receiver = collector
                                        first = null
                                        label = 3
                                        if (collector.emit(failure, this) === suspended) {
                                            return suspended
                                        }
                                        return@done
                                    }
                                    val id = documentId as Int
                                    receiver = collector
                                    // The id is saved because it is needed again for
                                    // getRelatedModules after two more suspensions.
                                    first = documentId
                                    label = 4
                                    documentResult = (gateway as Repository).getDocument(id, this)
                                    if (documentResult === suspended) {
                                        return suspended
                                    }
                                } catch (e: ApiException) {
                                    dataFailure = e
                                    return@dataFailed
                                }
                            }
                            try {
                                val document = documentResult as Document
                                // The first emitted content holds only the loaded document's item,
                                // with null as its second argument.
                                val created = EndOfReadingContent(kotlin.collections.a.c(DocumentItem(document)), null)
                                content = created
                                val loaded = EndOfReadingLoaded(created)
                                receiver = collector
                                first = documentId
                                // Content is saved in second so that label 5 can restore it after
                                // the emit.
                                second = created
                                label = 5
                                if (collector.emit(loaded, this) === suspended) {
                                    return suspended
                                }
                            } catch (e: ApiException) {
                                dataFailure = e
                                return@dataFailed
                            }
                        }
                        // From here on the handlers catch any Exception, so a failure while
                        // loading related modules never triggers the failure emit at the end.
                        try {
                            val id = documentId as Int
                            receiver = collector
                            first = null
                            second = null
                            // Only the content is still needed after this point. It moves to
                            // third, and first and second are cleared.
                            third = content
                            label = 6
                            relatedResult = (gateway as Repository).getRelatedModules(id, this)
                            if (relatedResult === suspended) {
                                return suspended
                            }
                        } catch (e: Exception) {
                            relatedFailure = e
                            return@relatedFailed
                        }
                    }
                    try {
                        val modules = relatedResult as RelatedModules
                        val loadedContent = content as EndOfReadingContent
                        // The related modules are appended after the existing items. For example,
                        // content with 1 document item and 3 modules is emitted again with 4 items
                        // at label 7.
                        val updated = EndOfReadingContent.withItems(loadedContent, loadedContent.items + modules.modules)
                        val loaded = EndOfReadingLoaded(updated)
                        receiver = collector
                        first = null
                        second = null
                        third = null
                        label = 7
                        if (collector.emit(loaded, this) === suspended) {
                            return suspended
                        }
                        return@done
                    } catch (e: Exception) {
                        relatedFailure = e
                    }
                }
                // A related-module failure ends the block after logging and emits no failure. Only
                // a ApiException thrown while logging reaches the generic failure path.
                try {
                    (logger as Logger).error(relatedFailure, tag, "Can't fetch related modules due to error")
                    return@done
                } catch (e: ApiException) {
                    dataFailure = e
                }
            }
            (logger as Logger).error(dataFailure, tag, "Failure to get data for end of reading")
            val failure = FailureMapper.fromException(dataFailure)
            receiver = null
            first = null
            second = null
            third = null
            label = 8
            if (collector.emit(failure, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Receives one value from the u4d channel at label 1, passes it with the initial value to the
     * gv7 transform at label 2, and emits the transform's result to the collector at label 3.
     * Label 3 ends with Unit.
     */
    private fun runCollectFlow(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        lateinit var collector: av7
        var transformed: Any? = null
        run transformDone@{
            val received: Any?
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state == 3) {
                            t3e.K(result)
                            return Unit
                        }
                        i70.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    collector = first as av7
                    t3e.K(result)
                    transformed = result
                    return@transformDone
                }
                t3e.K(result)
                // On resume the received value arrives inside a wu3 and is unwrapped before the
                // checks below.
                received = (result as wu3).a
            } else {
                t3e.K(result)
                val channel = second as u4d
                label = 1
                received = channel.p(this)
                if (received === suspended) {
                    return suspended
                }
            }
            val owner = captured as ki9
            // A vu3 value ends the block by throwing: the throwable from wu3.a if it is not null,
            // otherwise x(owner).
            if (received is vu3) {
                val cause = wu3.a(received)
                throw cause ?: x(owner)
            }
            collector = third as av7
            val transform = fourth as gv7
            val initial = receiver
            // The k4c.a marker is passed to the transform as null, and any other value is passed
            // as received.
            val value = if (received === k4c.a) null else received
            // The collector is saved in first because label 2 restores it from there before
            // emitting.
            first = collector
            label = 2
            transformed = transform.invoke(initial, value, this)
            if (transformed === suspended) {
                return suspended
            }
        }
        // first is cleared before the final emit, because label 3 needs no saved locals.
        first = null
        label = 3
        if (collector.emit(transformed, this) === suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Calls worker.i() to get a future and passes it, the shared stopReason and the captured
     * values to a variant 11 LaunchedSuspendLambda given to hlh.f0. It then awaits the future
     * through vei.H at label 1. Success returns the result as bia?. A failure is logged and
     * rethrown, and a cancellation may become em4. job.i(null) is called on every exit path.
     */
    private fun runWorker(result: Any?): Any? {
        val worker = third as cia
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val job: ii9
        val future: Future<*>
        val stopReason: AtomicInteger
        var awaited: Any? = null
        var cancellation: CancellationException? = null
        var thrown: Throwable? = null
        if (state != 0) {
            if (state != 1) {
                i70.m("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            job = second as lwf
            future = first as ListenableFuture<*>
            stopReason = receiver as AtomicInteger
            try {
                t3e.K(result)
                awaited = result
            } catch (e: CancellationException) {
                cancellation = e
            } catch (e: Throwable) {
                thrown = e
            }
        } else {
            t3e.K(result)
            val scope = receiver as vt4
            // -256 means no stop reason has been reported yet.
            stopReason = AtomicInteger(-256)
            val workFuture = worker.i()
            // stopReason is passed into the launched lambda, so that lambda can change it before
            // the cancellation check below reads it.
            job = hlh.f0(scope, null, null, LaunchedSuspendLambda(fourth as rg8, captured as n5i, stopReason, workFuture, null, 11), 3)
            try {
                receiver = stopReason
                first = workFuture
                second = job
                label = 1
                // vei.H can throw at once instead of suspending. Both catches route that into the
                // same outcome handling as a failure delivered on resume.
                awaited = vei.H(workFuture, this)
            } catch (e: CancellationException) {
                cancellation = e
            } catch (e: Throwable) {
                thrown = e
            }
            if (cancellation == null && thrown == null && awaited === suspended) {
                return suspended
            }
            future = workFuture
        }
        // Both paths join here: the label 0 path when it did not suspend, and the label 1 path
        // with its resumed result or caught exception.
        if (cancellation == null && thrown == null) {
            var workResult: bia? = null
            try {
                workResult = awaited as bia?
            } catch (e: CancellationException) {
                cancellation = e
            } catch (e: Throwable) {
                thrown = e
            }
            if (cancellation == null && thrown == null) {
                job.i(null)
                return workResult
            }
        }
        // The throw inside the try is caught at once so that job.i(null) runs before the throw. If
        // logging itself throws, that exception is thrown in place of the worker's.
        if (thrown != null) {
            val failure = try {
                val tag = jm4.a
                zs1.j().f(thrown, tag, "Delegated worker ${worker.javaClass} threw exception in startWork.")
                throw thrown
            } catch (e: Throwable) {
                e
            }
            job.i(null)
            throw failure
        }
        val failure = try {
            val tag = jm4.a
            zs1.j().f(cancellation, tag, "Delegated worker ${worker.javaClass} was cancelled")
            // Example: if stopReason is still -256, stopped is 0 and the original cancellation is
            // rethrown even when the future is cancelled. If it is 3 and the future is cancelled,
            // em4(3) is thrown instead.
            val stopped = if (stopReason.get() == -256) 0 else 1
            if (future.isCancelled && stopped != 0) {
                throw em4(stopReason.get())
            }
            // Only reached with cancellation set, because the success path returned and the
            // failure path threw above.
            throw cancellation as CancellationException
        } catch (e: Throwable) {
            e
        }
        job.i(null)
        throw failure
    }

    /**
     * Reads the repository's webSession and calls prepareSession and prepareCookieStore. It loads
     * the session id at label 1 and the token at label 2, then fetches cookies at label 3 by
     * passing a variant 15 CookieFetchLambda to hlh.E0 with the client's dispatcher. The result is
     * stored in webViewCookies, and only whether it is present is logged. owner and dataGateway
     * are the same repository, restored from first after each suspension.
     */
    private fun runWebView(result: Any?): Any? {
        val dataGateway = captured as Repository
        val suspended = COROUTINE_SUSPENDED
        val state = label
        lateinit var owner: Repository
        var cookies: Any? = null
        run cookiesLoaded@{
            var extraValue: String? = null
            var sessionId: String? = null
            lateinit var session: WebSession
            var extraKey: String? = null
            var tokenResult: Any? = null
            run tokenLoaded@{
                val idResult: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state == 3) {
                                owner = first as Repository
                                t3e.K(result)
                                cookies = result
                                return@cookiesLoaded
                            }
                            i70.m("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        sessionId = fourth as String?
                        extraValue = third as String?
                        extraKey = second as String?
                        session = receiver as WebSession
                        owner = first as Repository
                        t3e.K(result)
                        tokenResult = result
                        return@tokenLoaded
                    }
                    // Label 1 restores the session, the owner and the extra key and value. The
                    // session id is the result that was just resumed.
                    extraValue = third as String?
                    extraKey = second as String?
                    session = receiver as WebSession
                    owner = first as Repository
                    t3e.K(result)
                    idResult = result
                } else {
                    t3e.K(result)
                    session = dataGateway.webSession
                    dataGateway.prepareSession()
                    dataGateway.prepareCookieStore()
                    // The repository and session are saved before the first suspension, and second
                    // and third are cleared so that no earlier value is read back as the extra key
                    // or value.
                    first = dataGateway
                    receiver = session
                    second = null
                    third = null
                    label = 1
                    idResult = dataGateway.loadSessionId(this)
                    if (idResult === suspended) {
                        return suspended
                    }
                    owner = dataGateway
                    extraValue = null
                    extraKey = null
                }
                sessionId = idResult as String?
                first = owner
                receiver = session
                second = extraKey
                third = extraValue
                // The session id goes into fourth, because label 2 must still hand it to the
                // cookie request.
                fourth = sessionId
                label = 2
                tokenResult = dataGateway.loadSessionToken(this)
                if (tokenResult === suspended) {
                    return suspended
                }
            }
            val sessionToken = tokenResult as String?
            first = owner
            // Before label 3 only the owner is kept. The session id, token and key/value pair are
            // passed into the lambda before it suspends, so they need not be restored.
            receiver = null
            second = null
            third = null
            fourth = null
            label = 3
            val client = session.cookieClient
            // A null key or value is passed as an empty string.
            val key = extraKey ?: ""
            val value = extraValue ?: ""
            cookies = hlh.E0(client.dispatcher, CookieFetchLambda(client, sessionId, sessionToken, key, value, null, 15), this)
            if (cookies === suspended) {
                return suspended
            }
        }
        owner.webViewCookies = cookies as String?
        val message = "WebView cookies cached: " + (if (dataGateway.webViewCookies != null) "present" else "none")
        Logger.write("DataGateway", message)
        return Unit
    }

    /**
     * Applies a list of qff migrations in order to a value, starting with the one create put in
     * third. For each migration, a(current) is asked whether it applies (label 1). If it answers
     * true, a CleanupSuspendLambda is added to the captured list and current is replaced by the
     * migration's b result (label 2). The final value is returned. Example: with two migrations
     * where only the second applies, one cleanup is added and the second's output is returned.
     */
    private fun runPrefs(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val cleanups: MutableList<Any?>
        val iterator: Iterator<*>
        var migration: qff<Any?>
        var current: Any?
        var shouldMigrate: Any?
        if (state == 1) {
            current = receiver
            migration = second as qff<Any?>
            iterator = first as Iterator<*>
            cleanups = third as MutableList<Any?>
            t3e.K(result)
            shouldMigrate = result
        } else {
            if (state != 0) {
                if (state != 2) {
                    i70.m("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                iterator = first as Iterator<*>
                cleanups = third as MutableList<Any?>
                t3e.K(result)
                current = result
            } else {
                t3e.K(result)
                current = third
                val migrations = fourth as List<*>
                cleanups = captured as ArrayList<Any?>
                iterator = migrations.iterator()
            }
            // An empty migration list returns the starting value without suspending and without
            // adding any cleanup.
            if (!iterator.hasNext()) {
                return current
            }
            migration = iterator.next() as qff<Any?>
            third = cleanups
            first = iterator
            second = migration
            receiver = current
            label = 1
            shouldMigrate = migration.a(current, this)
            if (shouldMigrate === suspended) {
                return suspended
            }
        }
        do {
            if (shouldMigrate as Boolean) {
                // The cleanup is added before the migration runs, so it stays in the list even if
                // the migration call throws.
                cleanups.add(CleanupSuspendLambda(migration, null, 5))
                third = cleanups
                first = iterator
                second = null
                receiver = null
                label = 2
                // SharedPreferences come from migration.e.value, wrapped with migration.f in uff,
                // and the current value is passed along.
                current = migration.b.invoke(uff(migration.e.value as SharedPreferences, migration.f), current, this)
                if (current === suspended) {
                    // Breaks to the final return of the suspend marker. label 2 is already set, so
                    // the resumed result becomes the new current value.
                    break
                }
            }
            if (!iterator.hasNext()) {
                return current
            }
            migration = iterator.next() as qff<Any?>
            third = cleanups
            first = iterator
            second = migration
            receiver = current
            label = 1
            shouldMigrate = migration.a(current, this)
        } while (shouldMigrate !== suspended)
        return suspended
    }

    /**
     * Runs the captured block with exclusive use of the qrb mutex. The mutex slot mutex.a holds
     * the running mutation (nrb). This mutation is installed there by compare-and-set, and the
     * mutation it displaces is handed lrb("Mutation interrupted"). Next comes mutexLock.a(this) at
     * label 1, then the block at label 2. On success and on failure the slot is cleared if this
     * mutation still holds it, then lock.d(null) runs, and a failure is rethrown.
     */
    private fun runMutate(result: Any?): Any? {
        var mutex = fourth as qrb
        // pending starts as the suspend marker and is compared against results. Later it is
        // reassigned to the lock, so the failure handlers can cast it to rrb.
        var pending: Any? = COROUTINE_SUSPENDED
        val state = label
        var outcome: Any? = null
        run finished@{
            lateinit var mutator: nrb
            lateinit var lock: rrb
            run succeeded@{
                lateinit var failure: Throwable
                run failed@{
                    lateinit var block: Function1<Any?, Any?>
                    if (state == 0) {
                        t3e.K(result)
                        val scope = third as vt4
                        val priority = krb.Default
                        // The mutation wraps the job found under lqa.I in the scope's coroutine
                        // context.
                        val element = scope.coroutineContext.get(lqa.I)
                        mutator = nrb(element as ii9)
                        val current = mutex.a
                        acquire@ while (true) {
                            val previous = current.get() as nrb?
                            if (previous != null) {
                                val defaultPriority = krb.Default
                                if (defaultPriority.compareTo(defaultPriority) < 0) {
                                    throw CancellationException("Current mutation had a higher priority")
                                }
                            }
                            // The compare-and-set is retried while the slot still holds the
                            // previous value. If another mutation replaced it in between, the
                            // outer loop reads the new previous value and starts over.
                            do {
                                if (current.compareAndSet(previous, mutator)) {
                                    if (previous != null) {
                                        // Only the mutation whose compare-and-set succeeded
                                        // reaches the previous one, so one replacement passes lrb
                                        // to at most one predecessor.
                                        previous.a.i(lrb("Mutation interrupted"))
                                    }
                                    val mutexLock = mutex.b
                                    block = captured as Function1<Any?, Any?>
                                    third = mutator
                                    first = mutexLock
                                    receiver = block
                                    second = mutex
                                    label = 1
                                    // The mutation, lock, block and mutex are saved before this
                                    // call, because label 1 restores all four from third, first,
                                    // receiver and second.
                                    if (mutexLock.a(this) === pending) {
                                        outcome = pending
                                        return@finished
                                    }
                                    lock = mutexLock
                                    break@acquire
                                }
                            } while (current.get() === previous)
                        }
                    } else {
                        if (state != 1) {
                            if (state == 2) {
                                mutex = receiver as qrb
                                lock = first as rrb
                                pending = lock
                                mutator = third as nrb
                                try {
                                    t3e.K(result)
                                    outcome = result
                                    return@succeeded
                                } catch (e: Throwable) {
                                    failure = e
                                    return@failed
                                }
                            }
                            // For an unknown label, outcome is still null, so this path returns
                            // null, the same result as the other run methods give.
                            i70.m("call to 'resume' before 'invoke' with coroutine")
                            return@finished
                        }
                        mutex = second as qrb
                        block = receiver as Function1<Any?, Any?>
                        lock = first as rrb
                        mutator = third as nrb
                        t3e.K(result)
                    }
                    try {
                        // Before the block runs, the save slots are reordered for label 2, which
                        // reads the mutex from receiver and the lock from first.
                        third = mutator
                        first = lock
                        receiver = mutex
                        second = null
                        label = 2
                        outcome = block.invoke(this)
                    } catch (e: Throwable) {
                        failure = e
                        pending = lock
                        return@failed
                    }
                    if (outcome === pending) {
                        outcome = pending
                        return@finished
                    }
                    pending = lock
                    return@succeeded
                }
                // Failure path: the slot is cleared, then the failure is thrown and caught here so
                // that d(null) runs on the lock before it is rethrown.
                try {
                    val current = mutex.a
                    // Clear the slot only if this mutation still owns it.
                    while (!current.compareAndSet(mutator, null) && current.get() === mutator) {}
                    throw failure
                } catch (e: Throwable) {
                    (pending as rrb).d(null)
                    throw e
                }
            }
            try {
                val current = mutex.a
                while (!current.compareAndSet(mutator, null) && current.get() === mutator) {}
            } catch (e: Throwable) {
                (pending as rrb).d(null)
                throw e
            }
            lock.d(null)
        }
        return outcome
    }

    /**
     * Works with two shared jsd holders: snapshotRef for a mod snapshot and cacheRef for a cached
     * mxb response. qwb.d gets a value from the fetcher, both holders and the response (label 1),
     * and that value replaces snapshotRef.d. If a snapshot is then present, it is turned into a
     * NETWORK qrf result. Otherwise the response body is read into a Buffer (label 2), and its
     * contents are returned as a NETWORK qrf if it is not empty.
     */
    private fun runNetwork(result: Any?): Any? {
        val cacheRef = fourth as jsd
        val snapshotRef = second as jsd
        val fetcher = third as qwb
        val suspended = COROUTINE_SUSPENDED
        val state = label
        lateinit var response: mxb
        var bodyResult: Any? = null
        run bodyRead@{
            val target: jsd
            val strategy: Any?
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        response = receiver as mxb
                        t3e.K(result)
                        bodyResult = result
                        return@bodyRead
                    }
                    i70.m("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                target = first as jsd
                response = receiver as mxb
                t3e.K(result)
                strategy = result
            } else {
                t3e.K(result)
                response = receiver as mxb
                val snapshot = snapshotRef.d as mod?
                val cached = cacheRef.d as mxb?
                receiver = response
                first = snapshotRef
                label = 1
                strategy = qwb.d(fetcher, snapshot, cached, response, this)
                if (strategy === suspended) {
                    return suspended
                }
                target = snapshotRef
            }
            // target is snapshotRef on both paths, because label 1 restores it from first, where
            // snapshotRef was saved.
            target.d = strategy
            qwb.h(response)
            val snapshot = snapshotRef.d
            if (snapshot != null) {
                // The snapshot path updates cacheRef.d from the snapshot before building the
                // result. The content type comes from the headers of that new cached response, and
                // stays null when there are no headers.
                cacheRef.d = fetcher.j(snapshot as mod)
                val source = fetcher.i(snapshotRef.d as mod)
                val key = fetcher.a
                var contentType: String? = null
                val cachedResponse = cacheRef.d as mxb?
                if (cachedResponse != null) {
                    val headers = cachedResponse.d
                    if (headers != null) {
                        contentType = headers.a()
                    }
                }
                return qrf(source, qwb.f(key, contentType), wd5.NETWORK)
            }
            val body = response.e
            // A response without a body calls i70.m with a message and returns null in place of a
            // result.
            if (body == null) {
                i70.m("body == null")
                return null
            }
            receiver = response
            first = null
            label = 2
            bodyResult = p1e.i(body, this)
            if (bodyResult === suspended) {
                return suspended
            }
        }
        val buffer = bodyResult as Buffer
        var fetchResult: qrf? = null
        // An empty body gives null. For example, a buffer of size 0 returns null, and a buffer of
        // 120 bytes returns a qrf over that buffer and fetcher.e().
        if (buffer.size > 0L) {
            val fileSystem = fetcher.e()
            fetchResult = qrf(rrf(buffer, fileSystem, null), qwb.f(fetcher.a, response.d.a()), wd5.NETWORK)
        }
        return fetchResult
    }

    /**
     * Returns at once if lifecycle.b() is already DESTROYED. Otherwise it builds an mxd observer
     * from the start and stop events, a jsd holder for a launched job, the scope, a my1
     * continuation, a new trb and the block. It registers the observer with lifecycle.a and waits
     * on the continuation at label 1. On completion and on failure alike, i(null) is called on the
     * held job if the holder has one, and lifecycle.c is called with the stored observer. A
     * failure is then rethrown.
     */
    private fun runLifecycle(result: Any?): Any? {
        val lifecycle = second as bea
        val suspended = COROUTINE_SUSPENDED
        val state = label
        lateinit var observerRef: jsd
        lateinit var launchedJobRef: jsd
        run completed@{
            lateinit var failure: Throwable
            run failed@{
                if (state == 0) {
                    t3e.K(result)
                    if (lifecycle.b() == aea.DESTROYED) {
                        return Unit
                    }
                    launchedJobRef = jsd(0)
                    observerRef = jsd(0)
                    var outcome: Any? = null
                    try {
                        val minState = third as aea
                        val scope = fourth as vt4
                        val block = captured as Function2<*, *, *>
                        first = launchedJobRef
                        receiver = observerRef
                        label = 1
                        // The continuation is built over this block, so whoever resumes it resumes
                        // this state machine at label 1.
                        val continuation = my1(1, mb9.b(this))
                        continuation.v()
                        val ordinal = minState.ordinal
                        // Event that brings the lifecycle up to the requested state.
                        val startEvent = if (ordinal != 2) {
                            if (ordinal != 3) (if (ordinal != 4) null else zda.ON_RESUME) else zda.ON_START
                        } else {
                            zda.ON_CREATE
                        }
                        val stopEvent = xda.a(minState)
                        val mutex = trb()
                        val observer = mxd(startEvent, launchedJobRef, scope, stopEvent, continuation, mutex, block)
                        // The observer is stored before it is registered, so cleanup can find it
                        // even if registration or the wait throws.
                        observerRef.d = observer
                        lifecycle.a(observer)
                        outcome = continuation.t()
                    } catch (e: Throwable) {
                        failure = e
                        return@failed
                    }
                    // A result other than the suspend marker means the continuation had already
                    // finished, and cleanup runs at once.
                    if (outcome === suspended) {
                        return suspended
                    }
                    return@completed
                }
                if (state != 1) {
                    i70.m("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                observerRef = receiver as jsd
                launchedJobRef = first as jsd
                try {
                    t3e.K(result)
                    return@completed
                } catch (e: Throwable) {
                    failure = e
                }
            }
            // launchedJobRef was handed to the observer, so cleanup acts on whatever job its d
            // field holds at this point, if any.
            val launchedJob = launchedJobRef.d as ii9?
            if (launchedJob != null) {
                launchedJob.i(null)
            }
            val observer = observerRef.d as hea?
            if (observer != null) {
                lifecycle.c(observer)
            }
            throw failure
        }
        val launchedJob = launchedJobRef.d as ii9?
        if (launchedJob != null) {
            launchedJob.i(null)
        }
        val observer = observerRef.d as hea?
        if (observer != null) {
            lifecycle.c(observer)
        }
        return Unit
    }

    /**
     * Builds a c2d tracker over the pointer scope and an hz4 detector from the scope, the tracker
     * and the four captured functions. It then hands both to hlh.o, which may suspend at label 1.
     * Whichever way it resumes, the block ends with Unit.
     */
    private fun runProgress(result: Any?): Any? {
        val pointerScope = first as ayc
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                i70.m("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            t3e.K(result)
        } else {
            t3e.K(result)
            val scope = receiver as vt4
            val tracker = c2d(pointerScope)
            val detector = hz4(
                scope, tracker, second as Function1<*, *>, third as Function1<*, *>,
                fourth as Function3<*, *, *, *>, captured as Function1<*, *>, null
            )
            label = 1
            if (hlh.o(pointerScope, detector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Calls first, then the suspending block in second with the scope (label 1), then third with
     * its result. A CancellationException skips fourth and is rethrown. Any other throwable goes
     * to fourth. The captured onComplete runs last on every path that reaches it.
     */
    private fun runLaunch(result: Any?): Any? {
        val onComplete = captured as Function0<*>
        val scope = receiver as vt4
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                i70.m("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        } else {
            t3e.K(result)
        }
        var rethrown: Throwable? = null
        var failure: Throwable? = null
        try {
            val value: Any?
            if (state != 0) {
                t3e.K(result)
                value = result
            } else {
                (first as Function0<*>).invoke()
                val block = second as Function2<Any?, Any?, Any?>
                receiver = scope
                label = 1
                // The scope is saved in receiver before the block runs, because label 1 reads it
                // back from there, and onComplete's error logging needs it too.
                value = block.invoke(scope, this)
                if (value === suspended) {
                    return suspended
                }
            }
            (third as Function1<Any?, Any?>).invoke(value)
        } catch (e: CancellationException) {
            rethrown = e
        } catch (e: Throwable) {
            failure = e
        }
        // If fourth handles the failure without throwing, the block still ends normally with Unit.
        // If fourth throws, that throwable is rethrown after onComplete.
        if (failure != null) {
            try {
                (fourth as Function1<Any?, Any?>).invoke(failure)
            } catch (e: Throwable) {
                rethrown = e
            }
        }
        // onComplete runs before the stored throwable is rethrown. If onComplete throws a
        // CancellationException, that exception is thrown in its place. Any other error from
        // onComplete is only logged with FS.log_e.
        if (rethrown != null) {
            try {
                onComplete.invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                FS.log_e(scope.javaClass.simpleName, "Error in onComplete block of launch", e)
            }
            throw rethrown
        }
        // Normal exit: onComplete runs with the same handling as on the failure path, then the
        // block returns Unit.
        try {
            onComplete.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            FS.log_e(scope.javaClass.simpleName, "Error in onComplete block of launch", e)
        }
        return Unit
    }
}
