/*
 * Holds the suspended state of AudioPlayerSink.write. On resume it records the result, sets the
 * label's top bit to mark a resumed call, and calls write again, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SContinuation extends ContinuationImpl {
  public QueuedEntry entry;
  public SinkState state;
  public Object result;
  public int label;
  public final AudioPlayerSink owner;

  public SContinuation(AudioPlayerSink sink, Continuation completion) {
    super(completion);
    owner = sink;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    label |= 0x80000000;
    return owner.write(null, this);
  }
}
