/*
 * Emitter that passes each emitted value, together with the producer, downstream emitter,
 * transform and handler, to a new MultiStepSuspendLambda run under the stored context and key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class FlowTransformCollector(
  private val context: CoroutineContext,
  private val key: Any,
  private val producer: ProducerHandle,
  private val downstream: Emitter,
  private val transform: FlowTransform,
  private val handler: EmitHandler
) : Emitter {
  override suspend fun emit(value: Any?) {
    runWithCoroutineContext(context, Unit, key, MultiStepSuspendLambda(producer, downstream, transform, value, handler, null))
  }
}
