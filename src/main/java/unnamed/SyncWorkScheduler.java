package unnamed;

import java.util.concurrent.TimeUnit;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.solvirel.data.worker.sync.BlockedIdSyncWorker;
import com.solvirel.data.worker.sync.DrmSyncWorker;
import com.solvirel.data.worker.sync.FeatureFlagsSyncWorker;
import com.solvirel.data.worker.sync.FollowSyncWorker;
import com.solvirel.data.worker.sync.LibrarySyncWorker;
import com.solvirel.data.worker.sync.ProgressOfflineSyncWorker;
import com.solvirel.data.worker.sync.ReadingHistorySyncWorker;
import com.solvirel.data.worker.sync.UserAccountSyncWorker;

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

  /**
   * Schedules the periodic sync jobs (the body SyncWorkCoroutine runs in its scheduler mode).
   * User-specific workers run only while logged in and are cancelled on logout; feature flags and
   * DRM sync run either way. Every worker needs a connected network.
   */
  public final void scheduleSync(boolean loggedIn, Context context) {
    Logger.logDebugWithTag(TAG, "Scheduling periodic sync jobs (logged in: " + loggedIn + ")");
    Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
    // Each worker's unique name equals its class name; cancelWork relies on the same strings.
    if (loggedIn) {
      enqueuePeriodicWork(this, workManager, LibrarySyncWorker.class, "LibrarySyncWorker", 15L, TimeUnit.MINUTES, constraints, "LibrarySyncWorker");
      enqueuePeriodicWork(this, workManager, ProgressOfflineSyncWorker.class, "ProgressOfflineSyncWorker", 15L, TimeUnit.MINUTES, constraints, "ProgressOfflineSyncWorker");
      enqueuePeriodicWork(this, workManager, ReadingHistorySyncWorker.class, "ReadingHistorySyncWorker", 15L, TimeUnit.MINUTES, constraints, "ReadingHistorySyncWorker");
      enqueuePeriodicWork(this, workManager, UserAccountSyncWorker.class, "UserAccountSyncWorker", 15L, TimeUnit.MINUTES, constraints, "UserAccountSyncWorker");
    } else {
      cancelWork(this, workManager, "LibrarySyncWorker");
      cancelWork(this, workManager, "ProgressOfflineSyncWorker");
      cancelWork(this, workManager, "ReadingHistorySyncWorker");
      cancelWork(this, workManager, "UserAccountSyncWorker");
    }
    enqueuePeriodicWork(this, workManager, FeatureFlagsSyncWorker.class, "FeatureFlagsSyncWorker", 15L, TimeUnit.MINUTES, constraints, "FeatureFlagsSyncWorker");
    // DRM sync repeats daily, while every other worker repeats every 15 minutes.
    enqueuePeriodicWork(this, workManager, DrmSyncWorker.class, "DrmSyncWorker", 24L, TimeUnit.HOURS, constraints, "DrmSyncWorker");
  }

  /**
   * Schedules the one-time startup jobs: the old notification poll is cancelled, then follow and
   * blocked-id sync are enqueued (replacing any pending run) with a connected-network constraint.
   */
  public final void scheduleStartupWork(Context context) {
    Logger.logDebugWithTag(TAG, "Scheduling one-time WorkManager jobs");
    Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
    cancelWork(this, workManager, "solvirel.dataia.notification_poll");
    // Each request is tagged with the same string it is enqueued under.
    OneTimeWorkRequest follow = new OneTimeWorkRequest.Builder(FollowSyncWorker.class).setConstraints(constraints).addTag("FollowSyncWorker").build();
    workManager.enqueueUniqueWork("FollowSyncWorker", ExistingWorkPolicy.REPLACE, follow);
    OneTimeWorkRequest blocked = new OneTimeWorkRequest.Builder(BlockedIdSyncWorker.class).setConstraints(constraints).addTag("BlockedIdSyncWorker").build();
    workManager.enqueueUniqueWork("BlockedIdSyncWorker", ExistingWorkPolicy.REPLACE, blocked);
  }
}
