/*
 * Runs one of three background jobs, chosen by mode. Mode 0 posts a request that deactivates a
 * push token. Mode 1 fetches account info tagged with the device. Mode 2 schedules or cancels
 * WorkManager sync jobs. Each constructor fixes the mode through its parameter order, and payload,
 * flag and target change meaning with the mode. invoke makes a fresh copy through create and runs
 * its body at once, and no body suspends.
 */
package unnamed;

import com.solvirel.api.ApiClient;

import android.content.Context;
import android.os.Build;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.WorkManagerImpl;

import com.solvirel.data.worker.sync.DrmSyncWorker;
import com.solvirel.data.worker.sync.FeatureFlagsSyncWorker;
import com.solvirel.data.worker.sync.LibrarySyncWorker;
import com.solvirel.data.worker.sync.ProgressOfflineSyncWorker;
import com.solvirel.data.worker.sync.ReadingHistorySyncWorker;
import com.solvirel.data.worker.sync.UserAccountSyncWorker;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class SyncWorkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by the constructor to 0, 1 or 2. create and invoke branch on it the same way
     * invokeSuspend does.
     */
    public final int mode;
    /**
     * The token in mode 0, the string passed to accountInfo in mode 1 and the Context in mode 2.
     */
    public final Object payload;
    /**
     * Sent as the sandboxed parameter in mode 0 and as the second accountInfo argument in mode 1.
     * In mode 2 it chooses between enqueueing and cancelling the user-data workers.
     */
    public final boolean flag;
    /**
     * The ApiClient in modes 0 and 1 and the SyncWorkScheduler in mode 2.
     */
    public final Object target;

    /**
     * Rebuilds the coroutine through the constructor whose parameter order gives the same mode, so
     * the copy keeps the mode and all three fields.
     */
    @Override
    public final Continuation create(final Object object, final Continuation continuation) {
        switch (mode) {
            case 0 -> {
                return new SyncWorkCoroutine((String) this.payload, this.flag, (ApiClient) this.target, continuation);
            }
            case 1 -> {
                return new SyncWorkCoroutine((ApiClient) this.target, this.flag, (String) this.payload, continuation);
            }
            default -> {
                return new SyncWorkCoroutine(this.flag, (Context) this.payload, (SyncWorkScheduler) this.target, continuation);
            }
        }
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final CoroutineScopeHandle scope = (CoroutineScopeHandle) object;
        final Continuation continuation = (Continuation) object2;
        switch (mode) {
            case 0 -> {
                return ((SyncWorkCoroutine) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 1 -> {
                return ((SyncWorkCoroutine) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            default -> {
                return ((SyncWorkCoroutine) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (mode) {
            case 0 -> {
                final CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result is rethrown before any request is built.
                ResultKt.throwOnFailure(result);
                final ApiRequest3 apiRequest3 = new EndpointRequest("users/deactivate_push_notification_token");
                // addParam takes the value first and the parameter name second.
                apiRequest3.addParam((String) this.payload, "token");
                apiRequest3.addParam(this.flag, "sandboxed");
                final ApiCall apiCall = ApiUtils.post(apiRequest3).execute();
                // unwrapResponse gets the executed call and a label naming the request. Its return
                // value is dropped, so this body yields Unit.
                ApiClient.unwrapResponse(apiCall, "Deactivate Push Notifications");
                return Unit.INSTANCE;
            }
            case 1 -> {
                final CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                final ApiRequest3 apiRequest3 = ApiRequestFactory.accountInfo((String) this.payload, this.flag);
                // LinkedHashMap keeps the three device parameters in insertion order. putAll
                // overwrites any of these keys already in the request params.
                final Map map = new LinkedHashMap<>();
                map.put("platform", "mobile_android");
                map.put("device_manufacturer", Build.MANUFACTURER);
                map.put("device_model", Build.MODEL);
                apiRequest3.params.putAll(map);
                final ApiCall apiCall = ApiUtils.get(apiRequest3).execute();
                // Unlike mode 0, this body returns the unwrapped response.
                return ApiClient.unwrapResponse(apiCall, "User Account Info Get");
            }
            default -> {
                final SyncWorkScheduler syncWorkScheduler = (SyncWorkScheduler) this.target;
                final CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Logger.logDebugWithTag("SyncWorkScheduler", "Scheduling periodic sync jobs (logged in: " + this.flag + ")");
                final NetworkType notRequired = NetworkType.NOT_REQUIRED;
                final LinkedHashSet linkedHashSet = new LinkedHashSet<>();
                final NetworkType networkType = NetworkType.CONNECTED;
                final Set set = CollectionsKt.toSet(linkedHashSet);
                // Jobs need a connected network, every boolean requirement is false and the
                // trigger set is empty.
                final Constraints componentTag = new Constraints(networkType, false, false, false, false, -1L, -1L, set);
                final Context context = (Context) this.payload;
                final WorkManagerImpl workManagerHelper = WorkManagerImpl.getInstance(context);
                // When flag is true, the four user-data workers are enqueued every 15 minutes, the
                // shortest period WorkManager allows. Otherwise the same four names are cancelled.
                if (this.flag) {
                    final Class<LibrarySyncWorker> libraryClass = LibrarySyncWorker.class;
                    final TimeUnit unit = TimeUnit.MINUTES;
                    SyncWorkScheduler.enqueuePeriodicWork(syncWorkScheduler, workManagerHelper, libraryClass, "LibrarySyncWorker", 15L, unit, componentTag, "LibrarySyncWorker");
                    SyncWorkScheduler.enqueuePeriodicWork(syncWorkScheduler, workManagerHelper, ProgressOfflineSyncWorker.class, "ProgressOfflineSyncWorker", 15L, unit, componentTag, "ProgressOfflineSyncWorker");
                    SyncWorkScheduler.enqueuePeriodicWork(syncWorkScheduler, workManagerHelper, ReadingHistorySyncWorker.class, "ReadingHistorySyncWorker", 15L, unit, componentTag, "ReadingHistorySyncWorker");
                    SyncWorkScheduler.enqueuePeriodicWork(syncWorkScheduler, workManagerHelper, UserAccountSyncWorker.class, "UserAccountSyncWorker", 15L, unit, componentTag, "UserAccountSyncWorker");
                } else {
                    // Work is cancelled by the same names passed when enqueueing, so both lists
                    // must stay in step.
                    SyncWorkScheduler.cancelWork(syncWorkScheduler, workManagerHelper, "LibrarySyncWorker");
                    SyncWorkScheduler.cancelWork(syncWorkScheduler, workManagerHelper, "ProgressOfflineSyncWorker");
                    SyncWorkScheduler.cancelWork(syncWorkScheduler, workManagerHelper, "ReadingHistorySyncWorker");
                    SyncWorkScheduler.cancelWork(syncWorkScheduler, workManagerHelper, "UserAccountSyncWorker");
                }
                // Feature flags and DRM sync are enqueued whatever flag says, every 15 minutes and
                // every 24 hours.
                SyncWorkScheduler.enqueuePeriodicWork(syncWorkScheduler, workManagerHelper, FeatureFlagsSyncWorker.class, "FeatureFlagsSyncWorker", 15L, TimeUnit.MINUTES, componentTag, "FeatureFlagsSyncWorker");
                SyncWorkScheduler.enqueuePeriodicWork(syncWorkScheduler, workManagerHelper, DrmSyncWorker.class, "DrmSyncWorker", 24L, TimeUnit.HOURS, componentTag, "DrmSyncWorker");
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode 1 takes the ApiClient, the flag, then the account string.
     */
    public SyncWorkCoroutine(final ApiClient target, final boolean flag, final String payload, final Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    /**
     * Mode 0 takes the token string first, then the flag and the ApiClient.
     */
    public SyncWorkCoroutine(final String payload, final boolean flag, final ApiClient target, final Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.payload = payload;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Mode 2 takes the flag, the Context, then the scheduler.
     */
    public SyncWorkCoroutine(final boolean flag, final Context payload, final SyncWorkScheduler target, final Continuation continuation) {
        super(2, continuation);
        this.mode = 2;
        this.flag = flag;
        this.payload = payload;
        this.target = target;
    }
}
