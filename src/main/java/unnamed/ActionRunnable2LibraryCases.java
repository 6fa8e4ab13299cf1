/*
 * Runs one small task picked by actionId, casting target and argument to the types that case
 * expects, so a mismatched pair fails with ClassCastException only when run. Several cases simply
 * hand the argument to a listener or callback held by the target. Others do more: classify the
 * active network and pass a code to a SearchTransitionController, schedule a high-priority send
 * and release a latch, match an application exit to a stored session, swap a spherical view's
 * surface, chain a serial executor, and reschedule or send indexing work. Any id without its own
 * case, such as 3, takes the default branch, which treats target as a String and argument as an
 * AppIndexer.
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
 * Library twin, kept out of the build: the actions of ActionRunnable2.run() that
 * copy library internals and that no code creates (Media3's network-type observer, offline licence
 * helper, player view artwork, spherical surface view and download-helper callbacks, Braintree's
 * PopupBridge, Firebase Crashlytics' report sending and exit-info reporting, AndroidX core's font
 * retrieval callback, AndroidX's serial executor and the Facebook SDK's app indexer, including the
 * default action), moved here
 * word for word from unnamed/ActionRunnable2.java.
 */
final class ActionRunnable2LibraryCases implements Runnable {
    /**
     * Chooses the switch case in run(); each case fixes what target and argument must be.
     */
    public final int actionId;
    /**
     * Typed only as Object and cast per case; in the default branch target is the content string
     * and argument the indexer.
     */
    public final Object target;
    public final Object argument;

    /**
     * Stores the three values as given; nothing checks that target and argument fit the chosen
     * action.
     */
    ActionRunnable2LibraryCases(int actionId, Object target, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int action = this.actionId;
        switch (action) {
            case 1:
                // target supplies the controller that receives the network code; argument is the
                // Context used to look up system services.
                AudioRouteCallback audioRouteCallback = (AudioRouteCallback) this.target;
                Context networkContext = (Context) this.argument;
                SearchTransitionController networkController = (SearchTransitionController) audioRouteCallback.controller;
                // getSystemService may return null, which leaves infoAvailable false and the code
                // at 0.
                ConnectivityManager connectivityManager = (ConnectivityManager) networkContext.getSystemService("connectivity");
                // maps the active network to a type code; 0 when it cannot be determined
                int networkType = 0;
                // infoAvailable separates "could not ask", which keeps code 0, from "asked and
                // found no connected network", which gives code 1.
                NetworkInfo activeNetworkInfo = null;
                boolean infoAvailable = false;
                if (connectivityManager != null) {
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        infoAvailable = true;
                    } catch (SecurityException ignored) {
                        // without the permission the type stays unknown
                    }
                }
                if (infoAvailable) {
                    // A null or disconnected network still counts as a successful query, so it
                    // yields 1 rather than 0.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        networkType = 1;
                    } else {
                        // Types 1, 6 and 9 map directly, types 0, 4 and 5 go on to the subtype
                        // lookup, and every other type gives 8.
                        int type = activeNetworkInfo.getType();
                        if (type == 1) {
                            networkType = 2;
                        } else if (type == 6) {
                            networkType = 5;
                        } else if (type == 9) {
                            networkType = 7;
                        } else if (type != 0 && type != 4 && type != 5) {
                            networkType = 8;
                        } else {
                            // Example: a connected type-0 network with subtype 13 gives 5, and
                            // subtype 2 gives 3; subtype 20 gives 9 only on API 29 or later and
                            // otherwise leaves 0; any subtype not listed, including 0, 16 and 19,
                            // gives 6.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    networkType = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break;
                                case 13:
                                    networkType = 5;
                                    break;
                                case 18:
                                    networkType = 2;
                                    break;
                                case 20:
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        networkType = 9;
                                    }
                                    break;
                                default:
                                    networkType = 6;
                                    break;
                            }
                        }
                    }
                }
                // Only a code of 5 on API 31 or later takes the telephony path; every other code
                // goes straight to setVisibilityState.
                if (Build.VERSION.SDK_INT < 31 || networkType != 5) {
                    networkController.setVisibilityState(networkType);
                } else {
                    try {
                        // A missing phone service makes the next line throw a
                        // NullPointerException, which is a RuntimeException, so that case and a
                        // failed registration both report 5. On success this branch calls
                        // setVisibilityState nowhere itself; the controller is only handed to the
                        // DisplayInfoCallback.
                        TelephonyManager telephonyManager = (TelephonyManager) networkContext.getSystemService("phone");
                        DisplayInfoCallback displayInfoCallback = new DisplayInfoCallback(networkController);
                        telephonyManager.registerTelephonyCallback((Executor) networkController.executor, displayInfoCallback);
                        telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
                    } catch (RuntimeException ignored) {
                        networkController.setVisibilityState(5);
                    }
                }
                return;
            case 2:
                // Runs the DRM session manager's execute and completes the callback either way:
                // setResult(null) when it returns, setException with the Throwable when it throws.
                OfflineLicenseHelper offlineLicenseHelper = (OfflineLicenseHelper) this.target;
                Callback callback = (SettableCallback) this.argument;
                try {
                    offlineLicenseHelper.drmSessionManager.execute();
                    callback.setResult(null);
                    return;
                } catch (Throwable throwable) {
                    callback.setException(throwable);
                    return;
                }
            case 6:
                PlayerView.a((PlayerView) this.target, (Bitmap) this.argument);
                return;
            case 7:
                PopupBridge popupBridge = (PopupBridge) this.target;
                String script = (String) this.argument;
                // When viewRef yields no WebView, the script is dropped without any error.
                WebView webView = (WebView) popupBridge.viewRef.get();
                if (webView != null) {
                    webView.evaluateJavascript(script, null);
                    return;
                }
                return;
            case 8:
                PopupBridgeWebViewClient.a((WebView) this.target, (String) this.argument);
                return;
            case 11:
                // Re-sends the transport's pending context at the highest priority through the
                // TransportRuntime scheduler. Any exception from that is swallowed, and countDown
                // runs after the try block, so a thread waiting on the latch is released in every
                // outcome.
                ReportTransportSender reportTransportSender = (ReportTransportSender) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                try {
                    DataHolder dataHolder = reportTransportSender.transport;
                    EventPriority priority = EventPriority.HIGHEST;
                    SendContext sendContext = ((SendContext) dataHolder.primary).withPriority(priority);
                    TransportRuntime.getInstance().workScheduler.schedule(sendContext, 1);
                } catch (Exception ignored) {
                    // a failed schedule must not keep the latch from being released
                }
                countDownLatch.countDown();
                return;
            case 12:
                ((FontRetrievalCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 13:
                // Reports an application exit only when it belongs to the previous session. The
                // store must return a SessionRecord for the previous session context, and the
                // exit's timestamp must be later than the record's. Example: record timestamp 1000
                // with exit timestamp 1500 proceeds; an exit at 1000 or earlier is dropped without
                // a log.
                ExitInfoReporter exitInfoReporter = (ExitInfoReporter) this.target;
                ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) this.argument;
                AccountType accountType = AccountType.USER;
                ExecutorHost reporterCore = exitInfoReporter.sdkCore;
                SessionContext previousContext = ((InternalSdkCore) reporterCore).getPreviousSessionContext();
                SessionRecord sessionRecord = null;
                // With no previous session context, only a message is logged through the reporter
                // core and nothing else happens.
                if (previousContext != null) {
                    RumEventMapper rumEventMapper = (RumEventMapper) exitInfoReporter.eventMapper.getValue();
                    Visitor visitor = exitInfoReporter.visitor;
                    ExecutorHost mapperCore = rumEventMapper.sdkCore;
                    Object storedRecord = rumEventMapper.eventStore.read(previousContext);
                    // Anything other than a SessionRecord, including null, leaves sessionRecord
                    // null, and the exit is ignored.
                    if (storedRecord instanceof SessionRecord) {
                        sessionRecord = (SessionRecord) storedRecord;
                    }
                    if (sessionRecord != null) {
                        long sessionTimestamp = sessionRecord.timestamp;
                        if (applicationExitInfo.getTimestamp() > sessionTimestamp) {
                            // A missing rum feature is logged and the exit is dropped; otherwise
                            // the parser runs within that feature's context, requested under the
                            // single name rum.
                            FeatureScope feature = mapperCore.getFeature("rum");
                            if (feature == null) {
                                ComposeDirtier.logToTarget(mapperCore.getClock(), 4, accountType, AnrLogMessages.rumFeatureMissing, null, false, 56);
                            } else {
                                Set featureNames = SetUtils.setOf("rum");
                                AnrTraceParser anrTraceParser = new AnrTraceParser(sessionRecord, rumEventMapper, applicationExitInfo, visitor);
                                ((SdkFeature) feature).withContext(featureNames, anrTraceParser);
                            }
                        }
                    }
                } else {
                    ComposeDirtier.logToTarget(reporterCore.getClock(), 3, accountType, SessionLogMessages.noPreviousSession, null, false, 56);
                }
                return;
            case 18:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // The current values are read before being overwritten, so they can still be
                // released once the new texture and surface are in place.
                SurfaceTexture oldSurfaceTexture = sphericalGLSurfaceView.B;
                Surface oldSurface = sphericalGLSurfaceView.I;
                Surface newSurface = new Surface(surfaceTexture);
                sphericalGLSurfaceView.B = surfaceTexture;
                sphericalGLSurfaceView.I = newSurface;
                // Listeners get the new surface before the old texture and surface are released.
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the loop do not disturb it.
                for (SurfaceListener surfaceListener : (CopyOnWriteArrayList<SurfaceListener>) sphericalGLSurfaceView.d) {
                    surfaceListener.onSurfaceCreated(newSurface);
                }
                // Either old value may be null, and then nothing is released for it.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 21:
                // Runs the task and, through finally, asks the serial executor to schedule its
                // next task even when this one throws, so a failure does not stall the queue. The
                // exception still propagates to the caller of run().
                Runnable runnable = (Runnable) this.target;
                SerialExecutor serialExecutor = (SerialExecutor) this.argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            case 24:
                // Cases 24 to 27 each pass the argument to one method of the helper's listener:
                // state update, track groups, error and identifier, in that order.
                FeatureHelper featureHelper = (FeatureHelper) this.target;
                StateUpdate stateUpdate = (StateUpdate) this.argument;
                FeatureListener featureListener = (FeatureListener) featureHelper.listener;
                featureListener.onStateUpdate(stateUpdate);
                return;
            case 25:
                FeatureHelper trackHelper = (FeatureHelper) this.target;
                TrackGroups trackGroups = (TrackGroups) this.argument;
                FeatureListener trackListener = (FeatureListener) trackHelper.listener;
                trackListener.onTrackGroups(trackGroups);
                return;
            case 26:
                FeatureHelper errorHelper = (FeatureHelper) this.target;
                Exception error = (Exception) this.argument;
                FeatureListener errorListener = (FeatureListener) errorHelper.listener;
                errorListener.onError(error);
                return;
            case 27:
                FeatureHelper idHelper = (FeatureHelper) this.target;
                String identifier = (String) this.argument;
                FeatureListener idListener = (FeatureListener) idHelper.listener;
                idListener.onIdentifier(identifier);
                return;
            case 28:
                // Replaces any running timer. The old one is cancelled, lastDigest is cleared so
                // that the default branch sends the next content even if it is unchanged, and the
                // task is scheduled at once and then every 1000 ms. The whole step is skipped
                // while CrashShieldHandler reports AppIndexer as crashing, and any other throwable
                // is passed to it.
                AppIndexer appIndexer = (AppIndexer) this.target;
                IndexingTask indexingTask = (IndexingTask) this.argument;
                if (!CrashShieldHandler.isObjectCrashing(AppIndexer.class)) {
                    try {
                        try {
                            Timer timer = appIndexer.timer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            appIndexer.lastDigest = null;
                            Timer newTimer = new Timer();
                            newTimer.scheduleAtFixedRate(indexingTask, 0L, 1000L);
                            appIndexer.timer = newTimer;
                        } catch (Exception exception) {
                            FS.log_e(AppIndexer.TAG, "Error scheduling indexing job", exception);
                        }
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, AppIndexer.class);
                    }
                }
                return;
            default:
                // A null content makes getBytes throw inside the try, and that throwable goes to
                // CrashShieldHandler rather than to the caller.
                String content = (String) this.target;
                AppIndexer indexer = (AppIndexer) this.argument;
                String digest = null;
                if (!CrashShieldHandler.isObjectCrashing(AppIndexer.class)) {
                    try {
                        byte[] bytes = content.getBytes(Charsets.UTF_8);
                        MessageDigest messageDigest = null;
                        try {
                            messageDigest = MessageDigest.getInstance("MD5");
                        } catch (NoSuchAlgorithmException ignored) {
                            // without MD5 the digest stays null and the request is always sent
                        }
                        if (messageDigest != null) {
                            messageDigest.update(bytes);
                            byte[] hash = messageDigest.digest();
                            StringBuilder builder = new StringBuilder();
                            // lowercase hex, two characters per byte
                            for (byte value : hash) {
                                // Example: byte 0x3A gives 3 then a. For a negative byte such as
                                // 0xF0 (value -16), the shift sign-extends to -1, and the mask
                                // still keeps 15, giving f then 0. MD5 gives 16 bytes, so the
                                // digest is 32 characters long.
                                builder.append(Integer.toHexString((value >> 4) & 15));
                                builder.append(Integer.toHexString(value & 15));
                            }
                            digest = builder.toString();
                        }
                        SessionToken token = AbstractModelBase.getCurrentToken();
                        // only send when the content changed since the last request
                        if (digest == null || !digest.equals(indexer.lastDigest)) {
                            // The new digest goes along with the request. The comparison above
                            // reads indexer.lastDigest, but this branch never writes that field
                            // itself.
                            indexer.sendIndexingRequest(ErrorReporting.buildAppIndexingRequest(content, token, AuthenticationState.current()), digest);
                        }
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, AppIndexer.class);
                    }
                }
                return;
        }
    }
}
