/*
 * A coroutine state machine for a three-argument suspend lambda. Given a scope and a collector, it
 * starts one producer collecting upstream and another producing ticks from timeout. It then loops
 * over a select between the two until the value holder reaches the finished marker. invoke makes a
 * fresh instance per call, stores the scope and collector, and starts it at state 0. Later
 * resumptions enter invokeSuspend at state 1 and restore the channels and holder saved in fields.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlowCombineSuspendLambda(
    @JvmField val timeout: Long,
    @JvmField val upstream: UpstreamFlow<*>,
    completion: Continuation<Any?>?
) : SuspendBlockBase(3, completion), Function3<Any?, Any?, Any?, Any?> {
    @JvmField var collector: ValueCollector<*>? = null
    @JvmField var sourceFlow: ReceiveSource? = null
    @JvmField var counter: ValueHolder4? = null
    @JvmField var otherFlow: ReceiveSource? = null
    @JvmField var state: Int = 0
    @JvmField var scope: LaunchScope? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val r = FlowCombineSuspendLambda(timeout, upstream, p3 as Continuation<Any?>?)
        r.scope = p1 as LaunchScope?
        r.collector = p2 as ValueCollector<*>?
        return r.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val scope = scope
        val collector = collector
        val suspended = COROUTINE_SUSPENDED
        val source: ReceiveSource
        val latest: ValueHolder4
        val ticks: ReceiveSource
        // State 0 is the first entry and state 1 is a resume after the select suspended; any other
        // state reports the error and returns null.
        if (state != 0) {
            if (state != 1) {
                CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ticks = otherFlow!!
            latest = counter!!
            source = sourceFlow!!
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            source = ProducerBuilders.produce(scope!!, -1, UpstreamCollectBlock(upstream, null, 2), 1)
            latest = ValueHolder4(0)
            ticks = ProducerBuilders.produce(scope, 0, GateRequestLambda(timeout, null), 1)
        }

        // select between new upstream values and timer ticks until the upstream is done
        while (latest.value != FlowMarkers.finished) {
            val select = SelectClauseRunner(context)
            select.onClause(source.catchingReceiveClause(), ValueUpdateBlock(latest, ticks, null, 10))
            select.onClause(ticks.receiveClause(), TickEmitBlock(latest, collector, null, 27))

            // Locals are written to fields before awaiting so a resume can rebuild them. The scope
            // is cleared because it was only needed to start the producers.
            this.scope = null
            this.collector = collector
            this.sourceFlow = source
            this.counter = latest
            this.otherFlow = ticks
            this.state = 1
            // When the select suspends, COROUTINE_SUSPENDED is returned and the loop continues on
            // the next invokeSuspend call with state 1.
            if ((if (select.hasFastPath()) select.awaitFast(this) else select.awaitSlow(this)) == suspended) {
                return suspended
            }
        }
        // Reached only after the holder's value equals FlowMarkers.finished.
        return Unit
    }
}
