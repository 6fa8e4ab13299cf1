/*
 * Coroutine continuation frame for a suspending method of AccountRepository. Its fields carry that
 * method's locals across suspension points, and resuming re-enters the method through the outer
 * repository.
 */
package unnamed;

import com.solvirel.api.models.Document;

import java.util.Collection;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendState extends ContinuationImpl {
   public Collection remainingItems;
   public QueueEntry entry;
   public Object[] sourceArray;
   public Collection collectedItems;
   public Document document;
   public Collection pendingItems;
   public Document currentDocument;
   public ItemSink sink;
   public ChunkCursor cursor;
   public int index;
   public int count;
   public int size;
   public int offset;
   public int limit;
   public int position;
   public int total;
   public int step;
   public int start;
   public int end;
   public int flags;
   public int batchSize;
   public float progress;
   public AccountRepository repository;
   public Object result;
   public DocumentSource source;
   public int label;
   public AccountRepository callerRepository;
   public Collection sourceItems;
   public Object[] targetArray;
   public final AccountRepository outer;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label is set before re-entry, with the resumed value already stored in
      // result, so the frame reaches resumeSuspend marked as resumed rather than as a fresh call.
      this.label |= 0x80000000;
      return this.outer.resumeSuspend(this);
   }

   /**
    * completion is the caller's continuation, handed to ContinuationImpl; outer is the repository
    * that owns the suspended method.
    */
   public SuspendState(AccountRepository outer, Continuation completion) {
      super(completion);
      this.outer = outer;
   }
}
