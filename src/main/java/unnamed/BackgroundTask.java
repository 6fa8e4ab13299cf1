/*
 * Runs one of three jobs, chosen by the constructor through kind, and reuses the generic fields
 * with a different meaning for each. Kind 0 builds and prepares a throwaway ExoPlayer for a media
 * item and ties its cleanup to a suspended continuation, which resumes with a long value. Kind 1
 * asks a bound measurement service for user properties, copies them into a Bundle, unbinds, and
 * always hands a Bundle to a result callback. Kind 2 stores the property list in an
 * AtomicReference and notifies threads waiting on that reference. releasePlayer is the one-shot
 * cleanup shared by the kind 0 success and failure paths.
 */
package unnamed;

import androidx.media3.common.MediaItem;

import kotlinx.coroutines.CancellableContinuation;

import androidx.media3.common.util.Assertions;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundTask implements Runnable {
    /**
     * Is 0 for the player job, 1 for the callback job and 2 for the AtomicReference job; run()
     * switches on it.
     */
    public final int kind;
    /**
     * Holds the continuation for kind 0, the first string argument for kind 1, and the
     * AtomicReference for kind 2.
     */
    public final Object first;
    /**
     * Holds the MediaSource2 for kind 0; the first string argument otherwise.
     */
    public final Object second;
    /**
     * Holds the MediaItem for kind 0, the ParcelableRecord2 for kind 1, and the second string
     * argument for kind 2.
     */
    public final Object third;
    /**
     * Holds the Looper for kind 0, the ResultCallback9 for kind 1, and the ParcelableRecord2 for
     * kind 2.
     */
    public final Object extra;
    /**
     * For kind 0 it is passed to MediaSource2.create; for the other kinds it is passed to the
     * service's getUserProperties.
     */
    public final boolean flag;
    /**
     * Holds the android Handler for kind 0; the ServiceConnection2 for the other kinds.
     */
    public final Object handler;

    /**
     * This is the kind 2 job: its result goes into the given AtomicReference instead of to a
     * callback.
     */
    public BackgroundTask(ServiceConnection2 serviceConnection, AtomicReference reference, String firstArg, String secondArg, ParcelableRecord2 record, boolean flag) {
        this.kind = 2;
        this.first = reference;
        this.second = firstArg;
        this.third = secondArg;
        this.extra = record;
        this.flag = flag;
        this.handler = serviceConnection;
    }

    /**
     * This is the kind 1 job: its result is delivered to the callback through the owner's
     * CallbackClient.
     */
    public BackgroundTask(ServiceConnection2 serviceConnection, String firstArg, String secondArg, ParcelableRecord2 record, boolean flag, ResultCallback9 callback) {
        this.kind = 1;
        this.first = firstArg;
        this.second = secondArg;
        this.third = record;
        this.flag = flag;
        this.extra = callback;
        this.handler = serviceConnection;
    }

    /**
     * This is the kind 0 job. The player it builds runs on the given looper, and the handler is
     * passed on to the function attached to the continuation.
     */
    public BackgroundTask(CancellableContinuation continuation, MediaSource2 mediaSource, MediaItem mediaItem, boolean flag, Looper looper, Handler handler) {
        this.kind = 0;
        this.first = continuation;
        this.second = mediaSource;
        this.third = mediaItem;
        this.flag = flag;
        this.extra = looper;
        this.handler = handler;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    {
                        MediaSource2 mediaSource2 = (MediaSource2) this.second;
                        MediaItem mediaItem = (MediaItem) this.third;
                        CancellableContinuation continuation = (CancellableContinuation) this.first;
                        // Nothing is built unless the continuation is still in its suspended
                        // state; otherwise the task just returns.
                        if (continuation.getState() instanceof SuspendedMarker) {
                            // The flag makes releasePlayer act only once. The two holders start
                            // empty and are filled in later, so the listener, the attached
                            // function and the error path all see the same player and listener.
                            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                            ValueHolder4 valueHolder4 = new ValueHolder4(0);
                            ValueHolder4 valueHolder42 = new ValueHolder4(0);
                            try {
                                androidx.media3.exoplayer.source.MediaSource.Factory mediaSource = MediaSource2.create(mediaSource2, mediaItem, this.flag);
                                ExoPlayer.Builder builder = new ExoPlayer.Builder(mediaSource2.context);
                                Looper looper = (Looper) this.extra;
                                // This is a null check on the looper; a null looper throws, and
                                // the catch below then releases the player and resumes with
                                // Long.MIN_VALUE.
                                looper.getClass();
                                builder.setLooper(looper);
                                builder.setMediaSourceFactory(mediaSource);
                                valueHolder4.value = builder.build();
                                // The listener gets the same flag and holders, so it can take part
                                // in the one-shot release.
                                ReleaseListener releaseListener = new ReleaseListener(valueHolder4, (MediaItem) this.third, atomicBoolean, continuation, valueHolder42, (MediaSource2) this.second);
                                valueHolder42.value = releaseListener;
                                ((ExoPlayer) valueHolder4.value).addListener(releaseListener);
                                Bundle bundle = new Bundle();
                                TreeContext treeContext = TreeContext.INSTANCE;
                                treeContext.getClass();
                                // The media item is serialized into the request metadata bundle
                                // under the "request" key.
                                bundle.putString("request", treeContext.serialize((ValueSerializer) MediaItem.Companion.serializer(), mediaItem));
                                LibrarySyncHelper librarySyncHelper = new LibrarySyncHelper(7, false);
                                librarySyncHelper.target = mediaItem.getUri() == null ? null : Uri.parse(mediaItem.getUri());
                                librarySyncHelper.source = bundle;
                                RequestMetadata requestMetadata = new RequestMetadata(librarySyncHelper);
                                SettingsBuilder settingsBuilder = new SettingsBuilder();
                                DrmConfigBuilder drmConfigBuilder = new DrmConfigBuilder();
                                TrackBuilder trackBuilder = new TrackBuilder();
                                String uri = mediaItem.getUri();
                                Uri parsedUri = uri == null ? null : Uri.parse(uri);
                                // The rule kept here is that a DRM license URI is only allowed
                                // when a scheme UUID is also set.
                                Assertions.checkState(drmConfigBuilder.licenseUri == null || drmConfigBuilder.schemeUuid != null);
                                // A local configuration exists only when the item has a URI. DRM
                                // settings are attached only if a scheme UUID is set.
                                LocalConfiguration localConfiguration = parsedUri != null ? new LocalConfiguration(parsedUri, null, drmConfigBuilder.schemeUuid != null ? new DrmConfig(drmConfigBuilder) : null, null, Collections.EMPTY_LIST, null, ImmutableObjectArrayList.EMPTY, -9223372036854775807L) : null;
                                MediaItem2 mediaItem2 = new MediaItem2("", new DefaultSettings(settingsBuilder), localConfiguration, new TrackHolder(trackBuilder), ImageRequest.NONE, requestMetadata);
                                ((PlayerBase) (ExoPlayer) valueHolder4.value).setMediaItem(mediaItem2);
                                ((ExoPlayer) valueHolder4.value).prepare();
                                // The handler, flag and holders are passed to a function
                                // registered on the continuation, so that function shares the same
                                // one-shot cleanup state.
                                continuation.attachCallback(new PostToHandlerFunction((Handler) this.handler, atomicBoolean, continuation, valueHolder4, valueHolder42, (MediaSource2) this.second));
                            } catch (Exception e) {
                                String message = new StringBuilder().append("Error in ExoPlayer duration detection for ").append(mediaItem.getMediaId()).toString();
                                Logger.logErrorReport(e, "Media3DurationResolver", message);
                                // The player and listener may be null here if the failure happened
                                // before they were created. A result is only delivered if the
                                // continuation is still suspended.
                                BackgroundTask.releasePlayer(atomicBoolean, continuation, valueHolder4, valueHolder42, Long.MIN_VALUE, continuation.getState() instanceof SuspendedMarker);
                            }
                        }
                        return;
                    }
                case 1:
                    {
                        String firstArg = (String) this.first;
                        String secondArg = (String) this.second;
                        ResultCallback9 resultCallback9 = (ResultCallback9) this.extra;
                        ServiceConnection2 serviceConnection2 = (ServiceConnection2) this.handler;
                        // Stays empty if the service is not connected or throws a RemoteException,
                        // so the callback still receives a Bundle in those cases.
                        Bundle bundle = new Bundle();
                        // The inner try only logs a RemoteException. The outer catch makes sure
                        // the callback is still sent when anything else is thrown, and then
                        // rethrows.
                        try {
                            try {
                                MeasurementService service = serviceConnection2.service;
                                AppMeasurementImpl measurement = (AppMeasurementImpl) serviceConnection2.owner;
                                if (service != null) {
                                    List userProperties = service.getUserProperties(firstArg, secondArg, this.flag, (ParcelableRecord2) this.third);
                                    Bundle properties = new Bundle();
                                    if (userProperties != null) {
                                        Iterator it = userProperties.iterator();
                                        while (it.hasNext()) {
                                            UserPropertyValue dataPoint = (UserPropertyValue) it.next();
                                            String stringValue = dataPoint.stringValue;
                                            String key = dataPoint.key;
                                            // Each entry is stored under its key by the first
                                            // non-null value, checked in the order string, long,
                                            // double. An entry with none of the three is skipped.
                                            if (stringValue != null) {
                                                properties.putString(key, stringValue);
                                            } else {
                                                Long longValue = dataPoint.longValue;
                                                if (longValue != null) {
                                                    properties.putLong(key, longValue);
                                                } else {
                                                    Double doubleValue = dataPoint.doubleValue;
                                                    if (doubleValue != null) {
                                                        properties.putDouble(key, doubleValue);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The collected properties are delivered even if unbinding fails.
                                    try {
                                        serviceConnection2.unbind();
                                    } finally {
                                        bundle = properties;
                                    }
                                } else {
                                    // When there is no bound service, only an error is logged and
                                    // the callback gets the empty Bundle.
                                    MeasurementLog loggerHolder = measurement.logger;
                                    AppMeasurementImpl.requireLogger(loggerHolder);
                                    loggerHolder.errorLog.logTwoArgs(firstArg, "Failed to get user properties; not connected to service", secondArg);
                                }
                            } catch (RemoteException e2) {
                                MeasurementLog loggerHolder2 = ((AppMeasurementImpl) serviceConnection2.owner).logger;
                                AppMeasurementImpl.requireLogger(loggerHolder2);
                                loggerHolder2.errorLog.logTwoArgs(firstArg, "Failed to get user properties; remote exception", e2);
                            }
                        } catch (Throwable th) {
                            CallbackClient callbackClient3 = ((AppMeasurementImpl) serviceConnection2.owner).callbackClient;
                            AppMeasurementImpl.requireCallback(callbackClient3);
                            callbackClient3.sendResult(resultCallback9, bundle);
                            throw th;
                        }
                        CallbackClient callbackClient = ((AppMeasurementImpl) serviceConnection2.owner).callbackClient;
                        AppMeasurementImpl.requireCallback(callbackClient);
                        callbackClient.sendResult(resultCallback9, bundle);
                        return;
                    }
                default:
                    {
                        AtomicReference reference = (AtomicReference) this.first;
                        // The calls to notify() need the monitor of reference held, so the whole
                        // job runs inside this block.
                        synchronized (reference) {
                            try {
                                try {
                                    ServiceConnection2 serviceConnection22 = (ServiceConnection2) this.handler;
                                    MeasurementService measurementService = serviceConnection22.service;
                                    if (measurementService != null) {
                                        if (TextUtils.isEmpty(null)) {
                                            reference.set(measurementService.getUserProperties((String) this.second, (String) this.third, this.flag, (ParcelableRecord2) this.extra));
                                        } else {
                                            reference.set(measurementService.queryUserProperties(null, (String) this.second, (String) this.third, this.flag));
                                        }
                                        serviceConnection22.unbind();
                                    } else {
                                        MeasurementLog loggerHolder4 = ((AppMeasurementImpl) serviceConnection22.owner).logger;
                                        AppMeasurementImpl.requireLogger(loggerHolder4);
                                        loggerHolder4.errorLog.logThreeArgs("(legacy) Failed to get user properties; not connected to service", null, (String) this.second, (String) this.third);
                                        reference.set(Collections.EMPTY_LIST);
                                    }
                                } catch (RemoteException e3) {
                                    MeasurementLog loggerHolder5 = ((AppMeasurementImpl) ((ServiceConnection2) this.handler).owner).logger;
                                    AppMeasurementImpl.requireLogger(loggerHolder5);
                                    loggerHolder5.errorLog.logThreeArgs("(legacy) Failed to get user properties; remote exception", null, (String) this.second, e3);
                                    ((AtomicReference) this.first).set(Collections.EMPTY_LIST);
                                }
                            } catch (Throwable th) {
                                ((AtomicReference) this.first).notify();
                                throw th;
                            }
                            // This is reached after success or after a handled RemoteException.
                            // Other throwables notify in the catch above before being rethrown, so
                            // waiters on reference are woken in every case.
                            reference.notify();
                        }
                        return;
                    }
            }
        } catch (Throwable th) {
            // run() cannot declare checked exceptions, so rethrow passes th through unchanged. The
            // throw keyword is only there for flow analysis, since rethrow never returns.
            throw BackgroundTask.rethrow(th);
        }
    }

    // Runs only once: detaches the listener, releases the player and resumes with the given duration.
    public static final void releasePlayer(AtomicBoolean atomicBoolean, CancellableContinuation continuation, ValueHolder4 valueHolder4, ValueHolder4 valueHolder42, long j, boolean z) {
        // Only the first call with a given AtomicBoolean gets past this test; any later call with
        // the same flag returns immediately.
        if (atomicBoolean.compareAndSet(false, true)) {
            ExoPlayer exoPlayer = (ExoPlayer) valueHolder4.value;
            // The player is null if the failure happened before build() finished.
            if (exoPlayer != null) {
                ExoPlayerListener exoPlayerListener = (ExoPlayerListener) valueHolder42.value;
                if (exoPlayerListener != null) {
                    // Removal and release each have their own try, so a failure removing the
                    // listener still lets the player be released. Errors from both are swallowed.
                    try {
                        ConstructorDefaultsMarker constructorDefaultsMarker = CoroutineLogger.logger;
                        exoPlayer.removeListener(exoPlayerListener);
                    } catch (Throwable e) {
                        ConstructorDefaultsMarker constructorDefaultsMarker2 = CoroutineLogger.logger;
                    }
                }
                try {
                    ConstructorDefaultsMarker constructorDefaultsMarker3 = CoroutineLogger.logger;
                    exoPlayer.release();
                } catch (Throwable e) {
                    ConstructorDefaultsMarker constructorDefaultsMarker4 = CoroutineLogger.logger;
                }
            }
            // Resuming requires both the caller's flag and a fresh check that the continuation is
            // still suspended.
            if (z && continuation.getState() instanceof SuspendedMarker) {
                ConstructorDefaultsMarker constructorDefaultsMarker5 = CoroutineLogger.logger;
                continuation.resumeWith(Long.valueOf(j));
            }
        }
    }
}
