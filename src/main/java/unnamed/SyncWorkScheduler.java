package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

public final class SyncWorkScheduler {

  private static final String TAG = "SyncWorkScheduler";

  public final CoroutineContext coroutineContext;
  public final CoroutineScope2 scope;

  public SyncWorkScheduler(CoroutineContext coroutineContext) {
    coroutineContext.getClass();
    this.coroutineContext = coroutineContext;
    // The given context is added on the right, so its elements replace same-key elements of the
    // default.
    this.scope = ComposeAppUtils.createScope(CoroutineContext.DefaultImpls.plus(ClasspathLoader.getDefault(), coroutineContext));
  }

  public static final void cancelWork(SyncWorkScheduler scheduler, WorkManagerHelper workManager, String workName) {
    Logger.logDebugWithTag(TAG, "Cancelling work: " + workName);
    ArticleMetadataSizeCompanion scope = workManager.configuration.scope;
    // Cancellation runs on the serial task executor under a name prefixed "CancelWorkByName_".
    OperationLauncher.mapDefaultToUnconfined(scope, "CancelWorkByName_" + workName, workManager.workTaskExecutor.serialTaskExecutor, new CancelWorkAction(workName, workManager));
  }

  /**
   * Builds a periodic request with the given interval, unit and constraints, adds one tag, and
   * enqueues it under workName.
   */
  public static final void enqueuePeriodicWork(SyncWorkScheduler scheduler, WorkManagerHelper workManager, Class workerClass, String workName, long repeatInterval, TimeUnit unit, ComponentTag constraints, String tag) {
    RequestBuilder builder = new PeriodicRequestBuilder(workerClass, repeatInterval, unit).setConstraints(constraints);
    builder.tags.add(tag);
    UuidDescriptor request = (UuidDescriptor) builder.build();
    workManager.enqueueRequest(workName, request);
  }
}
