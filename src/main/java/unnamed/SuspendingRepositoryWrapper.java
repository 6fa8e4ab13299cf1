/*
 * Exposes three repository operations in continuation-passing form. Two of them run on the context
 * held in impl.extra, and the third delegates to startPolling.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingRepositoryWrapper {
   public final FlexLayoutHelper impl;

   public SuspendingRepositoryWrapper(FlexLayoutHelper impl) {
      this.impl = impl;
   }

   public final Object refreshItem(int documentId, ContinuationImpl continuationImpl) {
      FlexLayoutHelper impl = this.impl;
      Object refreshResult = CoroutineLauncher.withContext((CoroutineContext)impl.extra, new RemoveDocumentEntitlementCoroutine(impl, documentId, 0), continuationImpl);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // The coroutine's own value is dropped: the caller gets COROUTINE_SUSPENDED when the work
      // suspended, and Unit otherwise.
      if(refreshResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
         refreshResult = Unit.INSTANCE;
      }

      if(refreshResult == suspended) {
         return refreshResult;
      } else {
         return Unit.INSTANCE;
      }
   }

   public final Object fetchAndPersist(int documentId, ContinuationImpl continuationImpl) {
      // Uses the once-per-session read policy with fallback and the PERSIST listener mode, and
      // returns the result of startPolling unchanged.
      ReadPolicy readPolicy = ReadPolicy.API_READ_ONCE_PER_SESSION_WITH_FALLBACK;
      ListenerMode mode = ListenerMode.PERSIST;
      return this.impl.startPolling(documentId, readPolicy, mode, continuationImpl);
   }

   public final Object resetAll(ContinuationImpl continuationImpl) {
      FlexLayoutHelper impl = this.impl;
      Object refreshResult = CoroutineLauncher.withContext((CoroutineContext)impl.extra, new DocumentEntitlementsRefresher(impl, null, 1), continuationImpl);
      // This is the same normalization as in refreshItem: suspension is passed on, and any
      // finished value becomes Unit.
      return (refreshResult == CoroutineSingletons.COROUTINE_SUSPENDED)? refreshResult : Unit.INSTANCE;
   }
}
