package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Keeps handleRequest' loop state, meaning the collections, iterator and counters, while it is
 * suspended.
 */
public final class CollectionContinuation extends ContinuationImpl {
   public int index;
   public Collection source;
   public Iterator iterator;
   public Object result;
   public Collection items;
   public int state;
   public int count;
   public final CaseRunner owner;

   public CollectionContinuation(CaseRunner owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so handleRequest continues from this frame.
      this.state |= Integer.MIN_VALUE;
      return this.owner.handleRequest(null, this);
   }
}
