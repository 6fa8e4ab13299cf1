/*
 * Suspend lambda that holds six coroutine bodies, chosen by stage. The bodies launch a batch of
 * CaseHandler jobs, start two undispatched jobs, save image bytes, refresh network state from a
 * broadcast, resolve a value into Compose state, and apply a sleep timer to a TimerViewModel.
 * invoke calls create to get a fresh copy bound to its receiver, then runs invokeSuspend on that
 * copy with Unit. The slots payload, extra and textArg change type with stage, and source holds
 * either the receiver set by create or a constructor argument. No branch suspends; each returns
 * its result directly.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ImageSaveAndNotifyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 to 5; any other value behaves as 5 in all three switches.
     */
    public final int stage;
    /**
     * Not final because create writes the receiver here for stages 0, 1, 3 and 5; stages 2 and 4
     * instead carry the tracker or context from their constructors.
     */
    public Object source;
    public final Object textArg;
    public final Object payload;
    public final Object extra;

    /**
     * Stage 4: payload is the flag state that is read and cleared, and extra is the state that
     * receives the resolved value.
     */
    public ImageSaveAndNotifyLambda(Context context, String str, MutableState mutableState, MutableState mutableState2, Callback callback) {
        super(2, callback);
        this.stage = 4;
        this.source = context;
        this.textArg = str;
        this.payload = mutableState;
        this.extra = mutableState2;
    }

    /**
     * Stage 2: textArg takes the first string and extra the second.
     */
    public ImageSaveAndNotifyLambda(AnalyticsTracker analyticsTracker, byte[] bArr, String str, String str2, Callback callback) {
        super(2, callback);
        this.stage = 2;
        this.source = analyticsTracker;
        this.payload = bArr;
        this.textArg = str;
        this.extra = str2;
    }

    /**
     * Used for stages 0, 1, 3 and 5; source stays null until create fills it with the receiver.
     */
    public ImageSaveAndNotifyLambda(Object obj, Object obj2, Object obj3, Callback callback, int i) {
        super(2, callback);
        this.stage = i;
        this.payload = obj;
        this.extra = obj2;
        this.textArg = obj3;
    }

    @Override // unnamed.SuspendLambda
    public final Callback create(Object obj, Callback callback) {
        // Each branch casts the slots back to the types its stage needs, so a slot filled with the
        // wrong type fails here with ClassCastException.
        switch (this.stage) {
            case 0:
                ImageSaveAndNotifyLambda imageSaveAndNotifyLambda = new ImageSaveAndNotifyLambda((CoroutineExceptionHandler) this.payload, (CaseHandler) this.extra, (String) this.textArg, callback, 0);
                imageSaveAndNotifyLambda.source = obj;
                return imageSaveAndNotifyLambda;
            case 1:
                ImageSaveAndNotifyLambda imageSaveAndNotifyLambda2 = new ImageSaveAndNotifyLambda((LocalDensityScope) this.payload, (Gate) this.extra, (SelectionController) this.textArg, callback, 1);
                imageSaveAndNotifyLambda2.source = obj;
                return imageSaveAndNotifyLambda2;
            case 2:
                // Stages 2 and 4 ignore obj, since they have no receiver, and copy source forward.
                return new ImageSaveAndNotifyLambda((AnalyticsTracker) this.source, (byte[]) this.payload, (String) this.textArg, (String) this.extra, callback);
            case 3:
                ImageSaveAndNotifyLambda imageSaveAndNotifyLambda3 = new ImageSaveAndNotifyLambda((Intent) this.payload, (ContextHolder3) this.extra, (BroadcastReceiver.PendingResult) this.textArg, callback, 3);
                imageSaveAndNotifyLambda3.source = obj;
                return imageSaveAndNotifyLambda3;
            case 4:
                return new ImageSaveAndNotifyLambda((Context) this.source, (String) this.textArg, (MutableState) this.payload, (MutableState) this.extra, callback);
            default:
                ImageSaveAndNotifyLambda imageSaveAndNotifyLambda4 = new ImageSaveAndNotifyLambda((TimerViewModel) this.payload, (BooleanFlag) this.extra, (SleepTimerState) this.textArg, callback, 5);
                imageSaveAndNotifyLambda4.source = obj;
                return imageSaveAndNotifyLambda4;
        }
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Object obj2 = this.payload;
        boolean z = false;
        Unit unit = null;
        Object obj3 = this.extra;
        Object obj4 = this.textArg;
        switch (this.stage) {
            case 0:
                CoroutineScope launchScope = (CoroutineScope) this.source;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows if the resume result carries a failure; every branch
                // does this before its work.
                ResultKt.throwOnFailure(obj);
                CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) obj2;
                // Makes nine launch calls in this order, all sharing one exception handler and the
                // same CaseHandler: CaseHandlerTask modes 0 to 6, one SuspendStateMachine8 given
                // textArg, and one ClearSearchHistoryCoroutine. The value of the last launch is
                // returned.
                CoroutineLauncher.launch(launchScope, coroutineExceptionHandler, null, new CaseHandlerTask((CaseHandler) obj3, null, 0), 2);
                CoroutineLauncher.launch(launchScope, coroutineExceptionHandler, null, new SuspendStateMachine8((CaseHandler) obj3, (String) obj4, null, 13), 2);
                CoroutineLauncher.launch(launchScope, coroutineExceptionHandler, null, new CaseHandlerTask((CaseHandler) obj3, null, 1), 2);
                CoroutineLauncher.launch(launchScope, coroutineExceptionHandler, null, new ClearSearchHistoryCoroutine((CaseHandler) obj3, null, 0), 2);
                CoroutineLauncher.launch(launchScope, coroutineExceptionHandler, null, new CaseHandlerTask((CaseHandler) obj3, null, 2), 2);
                CoroutineLauncher.launch(launchScope, coroutineExceptionHandler, null, new CaseHandlerTask((CaseHandler) obj3, null, 3), 2);
                CoroutineLauncher.launch(launchScope, coroutineExceptionHandler, null, new CaseHandlerTask((CaseHandler) obj3, null, 4), 2);
                CoroutineLauncher.launch(launchScope, coroutineExceptionHandler, null, new CaseHandlerTask((CaseHandler) obj3, null, 5), 2);
                return CoroutineLauncher.launch(launchScope, coroutineExceptionHandler, null, new CaseHandlerTask((CaseHandler) obj3, null, 6), 2);
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope4 = (CoroutineScope) this.source;
                // UNDISPATCHED is the kotlinx start mode that runs a body on the current thread up
                // to its first suspension point.
                CoroutineStart coroutineStart = CoroutineStart.UNDISPATCHED;
                CoroutineLauncher.launch(coroutineScope4, null, coroutineStart, new TaskStep((LocalDensityScope) obj2, (Gate) obj3, null, 0), 1);
                CoroutineLauncher.launch(coroutineScope4, null, coroutineStart, new Continuation3((LocalDensityScope) obj2, (SelectionController) obj4, null, 28), 1);
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj3;
                byte[] bArr = (byte[]) obj2;
                String str2 = (String) obj4;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                try {
                    // SDK 29 and later take the MediaStore path and return its boolean. Older
                    // versions call saveImageToPictures and report true unless it throws.
                    if (Build.VERSION.SDK_INT >= 29) {
                        z = true;
                    }
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.source;
                    if (z) {
                        return Boolean.valueOf(AnalyticsTracker.saveImageToMediaStore(analyticsTracker, bArr, str2, str));
                    }
                    AnalyticsTracker.saveImageToPictures(analyticsTracker, bArr, str2, str);
                    return Boolean.TRUE;
                } catch (Exception e) {
                    Logger.logErrorReport(e, "ImageRepositoryImpl", "Failed to save image to gallery: " + str2);
                    return false;
                }
            case 3:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) obj4;
                ContextHolder3 contextHolder3 = (ContextHolder3) obj3;
                NetworkCapabilitiesState networkCapabilitiesState = contextHolder3.networkState;
                CoroutineScope coroutineScope42 = (CoroutineScope) this.source;
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                try {
                    // A missing "state" extra reads as false.
                    boolean booleanExtra = ((Intent) obj2).getBooleanExtra("state", false);
                    Network activeNetwork = contextHolder3.connectivityManager().getActiveNetwork();
                    NetworkCapabilitiesState copy;
                    // With no active network, or no capabilities for it, the current state is
                    // copied with only the flag changed. Otherwise the state is rebuilt from the
                    // capabilities first.
                    if (activeNetwork == null) {
                        copy = NetworkCapabilitiesState.copy(networkCapabilitiesState, booleanExtra);
                    } else {
                        NetworkCapabilities networkCapabilities = contextHolder3.connectivityManager().getNetworkCapabilities(activeNetwork);
                        copy = networkCapabilities == null ? NetworkCapabilitiesState.copy(networkCapabilitiesState, booleanExtra) : NetworkCapabilitiesState.copy(ContextHolder3.stateFrom(contextHolder3, networkCapabilities), booleanExtra);
                    }
                    DownloadStateMutator downloadStateMutator = contextHolder3.stateFlow;
                    NetworkCapabilitiesState networkCapabilitiesState2 = (NetworkCapabilitiesState) downloadStateMutator.getValue();
                    // The loop retries until the swap succeeds. The new value does not depend on
                    // the value read, so the loop ends as a plain replacement whatever other
                    // writers did in between.
                    while (!downloadStateMutator.compareAndSet(networkCapabilitiesState2, copy)) {
                        networkCapabilitiesState2 = (NetworkCapabilitiesState) downloadStateMutator.getValue();
                    }
                    return Unit.INSTANCE;
                } finally {
                    // Android holds an async broadcast open until finish is called, and the
                    // finally block calls it even when a network lookup throws.
                    pendingResult.finish();
                }
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                MutableState mutableState = (MutableState) obj2;
                // Acts only while the flag state is true and resets it afterwards, so each raise
                // of the flag triggers one resolveValue call.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    ((MutableState) obj3).setValue(ComposeFunctions.resolveValue((Context) this.source, (String) obj4));
                    mutableState.setValue(false);
                }
                return Unit.INSTANCE;
            default:
                BooleanFlag booleanFlag = (BooleanFlag) obj3;
                TimerViewModel timerViewModel = (TimerViewModel) obj2;
                AudioDocumentState audioDocumentState2 = (AudioDocumentState) this.source;
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ViewFinder viewFinder = audioDocumentState2.sleepTimer;
                Long l = null;
                // A null sleepTimer leaves l null, and UntilEnd maps to -1. The L suffixes make
                // every product a long; for DurationHms of 1 h 2 min 3 s the result is 3000 +
                // 120000 + 3600000 = 3723000 ms.
                if (viewFinder != null) {
                    timerViewModel.getClass();
                    if (viewFinder instanceof SecondsDuration) {
                        l = new Long(((SecondsDuration) viewFinder).seconds * 1000L);
                    } else if (viewFinder instanceof MinutesSecondsDuration) {
                        MinutesSecondsDuration minutesSecondsDuration = (MinutesSecondsDuration) viewFinder;
                        l = new Long((minutesSecondsDuration.seconds * 1000L) + (minutesSecondsDuration.minutes * 60000L));
                    } else if (viewFinder instanceof DurationHms) {
                        DurationHms durationHms = (DurationHms) viewFinder;
                        l = new Long((durationHms.seconds * 1000L) + (durationHms.minutes * 60000L) + (durationHms.hours * 3600000L));
                    } else if (viewFinder instanceof UntilEnd) {
                        l = new Long(-1L);
                    } else {
                        // An unknown timer type ends the branch here and returns null without
                        // touching the view model.
                        ErrorReporter.unreachable();
                        return unit;
                    }
                }
                boolean z2 = audioDocumentState2.documentType == DocumentType.PODCAST_EPISODE;
                timerViewModel.state.update(l);
                // The task launches only when the flag is set, selectedTimerIndex is above 0 and a
                // duration exists.
                if (booleanFlag.value && ((SleepTimerState) obj4).selectedTimerIndex > 0 && l != null) {
                    ViewBinder.launch((TimerViewModel) obj2, null, null, null, null, null, new TimerViewModelTask(3, null, (TimerViewModel) obj2), 31);
                }
                SleepTimerUpdate sleepTimerUpdate = new SleepTimerUpdate((BooleanFlag) obj3, (SleepTimerState) obj4, l, z2, (TimerViewModel) obj2);
                ((TimerViewModel) obj2).getClass();
                ((TimerViewModel) obj2).events.dispatch(sleepTimerUpdate);
                // Cleared only after the launch check and the dispatch of SleepTimerUpdate, so the
                // check above sees the flag still set during this run.
                if (booleanFlag.value) {
                    booleanFlag.value = false;
                }
                return Unit.INSTANCE;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.stage) {
            case 0:
                // Every stage follows the same path: create a copy bound to the receiver, then run
                // it with Unit as the resume value.
                return ((ImageSaveAndNotifyLambda) create((CoroutineScope) obj, (Callback) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ImageSaveAndNotifyLambda) create((CoroutineScope) obj, (Callback) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ImageSaveAndNotifyLambda) create((CoroutineScope) obj, (Callback) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ImageSaveAndNotifyLambda) create((CoroutineScope) obj, (Callback) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ImageSaveAndNotifyLambda) create((CoroutineScope) obj, (Callback) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                // The timer stage's receiver is an AudioDocumentState rather than a
                // CoroutineScope.
                return ((ImageSaveAndNotifyLambda) create((AudioDocumentState) obj, (Callback) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
