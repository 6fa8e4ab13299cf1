package unnamed;

import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class SyncWorkScheduler {

  private static final String TAG = "SyncWorkScheduler";

  public final CoroutineContext coroutineContext;
  public final CoroutineScope scope;

  public SyncWorkScheduler(CoroutineContext coroutineContext) {
    coroutineContext.getClass();
    this.coroutineContext = coroutineContext;
    // The given context is added on the right, so its elements replace same-key elements of the
    // default.
    this.scope = CoroutineScopeKt.CoroutineScope(CoroutineContext.DefaultImpls.plus(Dispatchers.getDefault(), coroutineContext));
  }

  public static final void cancelWork(SyncWorkScheduler scheduler, WorkManagerImpl workManager, String workName) {
    Logger.logDebugWithTag(TAG, "Cancelling work: " + workName);
    // Cancellation runs on the serial task executor under a name prefixed "CancelWorkByName_".
    workManager.cancelUniqueWork(workName);
  }

  /**
   * Builds a periodic request with the given interval, unit and constraints, adds one tag, and
   * enqueues it under workName.
   */
  public static final void enqueuePeriodicWork(SyncWorkScheduler scheduler, WorkManagerImpl workManager, Class workerClass, String workName, long repeatInterval, TimeUnit unit, Constraints constraints, String tag) {
    PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(workerClass, repeatInterval, unit).setConstraints(constraints);
    builder.addTag(tag);
    PeriodicWorkRequest request = builder.build();
    // A request under an existing name updates that work in place.
    workManager.enqueueUniquePeriodicWork(workName, ExistingPeriodicWorkPolicy.UPDATE, request);
  }
}
