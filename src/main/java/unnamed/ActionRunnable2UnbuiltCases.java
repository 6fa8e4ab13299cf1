/*
 * Runs one small task chosen by actionId, casting target and argument to the types that case
 * expects. Most cases forward the argument to a callback, listener, consumer or writer held by the
 * target. Case 0 registers a connectivity-change receiver, case 5 logs a failing fragment
 * callback, case 9 notifies selection listeners under a lock, and case 16 queues background work.
 * An id with no case here, including a negative one, makes run() return without doing anything.
 */
package unnamed;

import androidx.core.splashscreen.SplashScreenViewProvider;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import android.app.ApplicationExitInfo;
import android.app.Fragment;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;

import com.braintreepayments.api.PopupBridgeWebViewClient;
import com.datadog.android.api.feature.FeatureScope;
import com.fullstory.FS;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.ui.OldThumbnailView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.text.Charsets;

/**
 * Unbuilt cases, kept out of every build like a twin: actions 4, 5, 10, 16,
 * 20, 22 and 23 of unnamed/ActionRunnable2.run(), which no file builds, 9 (built only by the kept-out
 * SwitchRunnableLibraryCases, WorkManager's Processor) and 14 (built only by WindowDrawListener,
 * which no file builds), 0 (Media3 NetworkTypeObserver's receiver registration, built only by
 * SearchTransitionController, a copy of it) and 17 (androidx.window's layout-info relay, built only by
 * WindowLayoutTracker, a library copy no file builds), moved here word for word. The files that build
 * ActionRunnable2 use 3, 15 and 19.
 *
 * Runs one of many small tasks chosen by actionId. The types of target and argument depend on the
 * action, so a mismatched pair fails with ClassCastException only when run. Any id not listed
 * below, including negative ones, falls to the default digest branch.
 */
public final class ActionRunnable2UnbuiltCases implements Runnable {
    public final int actionId;
    public final Object target;
    public final Object argument;

    /**
     * Stores the values as given; nothing checks that target and argument fit actionId.
     */
    public ActionRunnable2UnbuiltCases(int actionId, Object target, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int action = this.actionId;
        switch (action) {
            // Registers a new AudioRouteCallback, built with 13 and the controller, for
            // connectivity-change broadcasts. Each run registers another receiver, so running this
            // twice registers two.
            case 0:
                SearchTransitionController searchTransitionController = (SearchTransitionController) this.target;
                Context context = (Context) this.argument;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new AudioRouteCallback(13, searchTransitionController), intentFilter);
                return;
            case 4:
                ((ValueDispatcher) this.target).dispatch((DispatchTarget) this.argument, Unit.INSTANCE);
                return;
            case 5:
                // The consumer gets the fragment before the callback target is notified, and its
                // exceptions are not caught here. Only a failure from notifyTarget is caught and
                // logged to the maintainer and telemetry audiences. The logger comes from the sdk
                // core's getClock() when there is a core, and from DefaultLogger.instance
                // otherwise.
                FragmentCallbackHandler callbackHandler = (FragmentCallbackHandler) this.target;
                Fragment fragment = (Fragment) this.argument;
                FragmentConsumer fragmentConsumer = callbackHandler.fragmentConsumer;
                ExecutorHost executorHost = callbackHandler.sdkCore;
                Logger22 logger;
                if (executorHost != null) {
                    logger = executorHost.getClock();
                } else {
                    logger = DefaultLogger.instance;
                }
                fragmentConsumer.accept(fragment);
                try {
                    FragmentCallbacks.notifyTarget(callbackHandler.callbackTarget, fragment);
                    return;
                } catch (Exception exception) {
                    ComposeDirtier.logToTargets(logger, 5, CollectionUtils2.listOf(new AccountType[]{AccountType.MAINTAINER, AccountType.TELEMETRY}), FragmentLogMessages.callbackFailed, exception, 48);
                    return;
                }
            case 9:
                SelectionTracker selectionTracker = (SelectionTracker) this.target;
                SelectionState selectionState = (SelectionState) this.argument;
                // Listeners are called while the tracker's lock is held, each with false as the
                // second argument. A listener that blocks therefore holds up any other code that
                // takes the same lock.
                synchronized (selectionTracker.lock) {
                    for (OnSelectionChangedListener listener : (ArrayList<OnSelectionChangedListener>) selectionTracker.listeners) {
                        listener.onSelectionChanged(selectionState, false);
                    }
                }
                return;
            case 10:
                ((DownloadManifestHandler) this.target).handleManifest((DownloadManifest) this.argument);
                return;
            case 14:
                ((WindowDrawListener) this.target).onWindowDrawn((View) this.argument);
                return;
            case 16:
                SolvirelApp solvirelApp = (SolvirelApp) this.target;
                BackgroundRequest backgroundRequest = (BackgroundRequest) this.argument;
                // The scheduler is looked up through the app on every run. The request is only
                // enqueued here, not run.
                BackgroundScheduler scheduler = BackgroundScheduler.getInstance(solvirelApp);
                scheduler.enqueue(backgroundRequest);
                return;
            case 17:
                DisplayFeaturesRelay displayFeaturesRelay = (DisplayFeaturesRelay) this.target;
                DisplayFeaturesInfo displayFeaturesInfo = (DisplayFeaturesInfo) this.argument;
                displayFeaturesRelay.consumer.accept(displayFeaturesInfo);
                return;
            case 20:
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.target;
                RoleRequest roleRequest = (RoleRequest) this.argument;
                ((MultiRoleHelper) multiRoleHolder.handler).submitRequest(roleRequest, 3);
                return;
            case 22:
                EntryWriter entryWriter = (EntryWriter) this.target;
                ValuePair valuePair = (ValuePair) this.argument;
                // The pair is split into its first and second values, which the writer receives as
                // two separate arguments.
                entryWriter.write(valuePair.first, valuePair.second);
                return;
            case 23:
                BuildMetadataBinding buildMetadataBinding = (BuildMetadataBinding) this.target;
                List list = (List) this.argument;
                ((ListUpdateHandler) buildMetadataBinding.receiver).update((String) buildMetadataBinding.key, list);
                return;
        }
    }
}
