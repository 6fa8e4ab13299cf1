/*
 * Runs one of several unrelated background tasks chosen by taskType, reading its inputs from six
 * untyped fields whose meaning changes per case. Each constructor fixes how its arguments map onto
 * those fields, so a task must be built with the constructor whose layout matches its case: the
 * file constructor always sets type 1, the trigger-URI constructor type 3, and the other two take
 * the type as an argument. Case 0 records a media-browser subscription and loads its children,
 * case 1 null-checks two directories before handing off work, case 3 returns trigger URIs through
 * a remote sender, and case 4 and the default case query conditional properties from a remote
 * service, handing the result back through an AtomicReference monitor or a callback.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcelable;
import androidx.media3.common.util.Util;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solvirel.app.reader0.R;
import com.solvirel.dataviewer.PrefsViewerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Unbuilt cases (kept out of the build): the cases of the switch class
 * MultiTaskRunnable (unnamed/MultiTaskRunnable.java) that no file builds, moved here word for word:
 * 0 (media browser subscription), 1 (directory move), 3 (trigger URIs), 4 and the default case
 * (conditional user properties), with the constructors only they use. The first constructor is
 * the one MultiTaskRunnable keeps (case 2 and the default case share it), repeated here.
 */
public final class MultiTaskRunnableUnbuiltCases implements Runnable {
    /**
     * Each of these six fields is cast to a different type depending on taskType, so a field
     * filled by the wrong constructor fails with ClassCastException inside run.
     */
    public final Object extra;
    public final Object key;
    public final Object owner;
    public final Object target;
    /**
     * Values 0, 1, 3 and 4 select their own case; any other value, 2 included, runs the default
     * case.
     */
    public final int taskType;
    public final Object value;

    @Override  // java.lang.Runnable
    public final void run() {
        switch(this.taskType) {
            case 0:
                // Case 0 layout: owner holds the client's messenger, key the media id, target a
                // holder whose payload is the browser callbacks, value the subscriber's token
                // binder and extra the options bundle.
                MultiCallbackHolder multiCallbackHolder = (MultiCallbackHolder) this.owner;
                String s = (String) this.key;
                IBinder messengerBinder = ((Messenger) multiCallbackHolder.target).getBinder();
                PolymorphicHolder holder = (PolymorphicHolder) this.target;
                // The client is looked up by its messenger binder; a client missing from the
                // connections map gets only a log line and no subscription.
                ProcessDeathRecipient processDeathRecipient = (ProcessDeathRecipient) ((BrowserCallbacks) holder.payload).connections.get(messengerBinder);
                if (processDeathRecipient == null) {
                    StringBuilderUtils.logWithValue("addSubscription for callback that isn't registered id=", s, "MBServiceCompat");
                    return;
                }
                HashMap hashMap = processDeathRecipient.callbacks;
                BrowserCallbacks browserCallbacks = (BrowserCallbacks) holder.payload;
                IBinder binder = (IBinder) this.value;
                Bundle bundle = (Bundle) this.extra;
                // Subscriptions for a media id are a list of (token, options) pairs; when none
                // exists a fresh list is made here, and it reaches the map only through the put
                // below.
                List list = (List)hashMap.get(s);
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Only pairs whose token is the same binder object can match; the same bundle
                // object, or bundles with equal PAGE and PAGE_SIZE (a missing key reads as -1),
                // end the task. A stored bundle with PAGE 2 and PAGE_SIZE 10 blocks a new one with
                // PAGE 2 and PAGE_SIZE 10 but not one with PAGE 3.
                for (Pair2 pair2 : (List<Pair2>) list) {
                    if (binder == pair2.first) {
                        Bundle existing = (Bundle) pair2.second;
                        if (bundle == existing) {
                            return;
                        }
                        // an existing subscription with the same paging options is not added twice
                        if (bundle == null) {
                            // A null new bundle matches a stored bundle that carries neither
                            // paging key, so null and a bundle without paging count as the same
                            // options.
                            if (existing.getInt("android.media.browse.extra.PAGE", -1) == -1
                                    && existing.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1) {
                                return;
                            }
                        } else if (existing == null
                                ? bundle.getInt("android.media.browse.extra.PAGE", -1) == -1
                                && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
                                : bundle.getInt("android.media.browse.extra.PAGE", -1)
                                == existing.getInt("android.media.browse.extra.PAGE", -1)
                                && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                                == existing.getInt("android.media.browse.extra.PAGE_SIZE", -1)) {
                            return;
                        }
                    }
                }
                list.add(new Pair2(binder, bundle));
                // The put is needed because the list may be the fresh one created above, which the
                // map does not hold yet.
                hashMap.put(s, list);
                browserCallbacks.loadChildren(s, processDeathRecipient, bundle, null);
                // currentConnection points at this client only while getCurrentController runs and
                // is reset to null at the end of the case.
                browserCallbacks.currentConnection = processDeathRecipient;
                ControllerInfo controller = browserCallbacks.getCurrentController();
                if (controller != null) {
                    // An empty or null media id gets a warning and no controller callback,
                    // although the subscription has already been recorded and its children loaded.
                    if (TextUtils.isEmpty(s)) {
                        CtaButtonAction.warn("MLSLegacyStub", "onSubscribe(): Ignoring empty id from " + controller);
                    } else {
                        // Util.postOrRun runs the callback at once when already on the session
                        // handler's thread and otherwise posts it to that handler.
                        Util.postOrRun(browserCallbacks.session.handler, new ControllerCallback(browserCallbacks,controller,bundle,s, 6));
                    }
                }
                browserCallbacks.currentConnection = null;
                return;
            // Case 1 layout: owner is the source directory, key the target directory, extra the
            // error handler and target the file logger; the source is checked first, and a null
            // directory is logged and stops the task.
            case 1:
                AccountType accountType = AccountType.MAINTAINER;
                if (this.owner == null) {
                    Logger22 handler = (Logger22) this.extra;
                    ComposeDirtier.log(handler, 4, accountType, LazyDefaults.nullSourceDirectory, null, false, 56);
                    return;
                }

                File targetFile = (File) this.key;
                Logger22 errorHandler = (Logger22) this.extra;
                if (targetFile == null) {
                    ComposeDirtier.log(errorHandler, 4, accountType, LazyDefaults.nullTargetDirectory, null, false, 56);
                    return;
                }

                // The dispatcher receives this runnable itself, so the work it runs can reach
                // every field, including the FileHolder in value that this case never reads
                // directly.
                ComposeDirtier.execute(errorHandler, (Preconditions2) this.target, new LambdaDispatcher5LibraryTwin(19, this));
                return;
            case 3:
                // Case 3 layout comes from the five-argument constructor: owner the service
                // holder, value the record, extra the trigger bundle, target the result sender and
                // key the app key used in error logs.
                MediaServiceHolder serviceHolder = (MediaServiceHolder) this.owner;
                ParcelableRecord2 record = (ParcelableRecord2)this.value;
                Bundle triggerBundle = (Bundle)this.extra;
                ResultSender resultSender = (ResultSender)this.target;
                String appKey = (String)this.key;
                ServiceHelper helper = serviceHolder.helper;
                // ensureInitialized is called on every run, before the helper loads anything.
                helper.ensureInitialized();
                List triggerUris = helper.loadTriggerUris(triggerBundle, record);

                try {
                    resultSender.send(triggerUris);
                } catch (RemoteException e) {
                    helper.getLogger().errors.logWithSubject(appKey, "Failed to return trigger URIs for app", e);
                }

                return;
            case 4:
                // Case 4 hands its result to a thread synchronized on the AtomicReference in
                // owner; key and value are the two query strings and extra the record passed to
                // the service.
                AtomicReference atomicReference = (AtomicReference) this.owner;
                ServiceConnection2 connection2 = (ServiceConnection2) this.target;
                // Holding this monitor is required for notify, which otherwise throws
                // IllegalMonitorStateException; every exit path below calls notify before leaving.
                synchronized (atomicReference) {
                    try {
                        try {
                            // With no bound service the reference is set to an empty list rather
                            // than left unset, so a waiting thread still gets an answer.
                            if (connection2.service == null) {
                                LoggerHolder loggerHolder = ((AppMeasurementImpl) connection2.measurement).logger;
                                AppMeasurementImpl.ensureInitialized(loggerHolder);
                                loggerHolder.errors.log("(legacy) Failed to get conditional properties; not connected to service", null, (String) this.key, (String) this.value);
                                ((AtomicReference) this.owner).set(Collections.EMPTY_LIST);
                            } else {
                                if (TextUtils.isEmpty(null)) {
                                    ParcelableRecord2 parcelableRecord2 = (ParcelableRecord2) this.extra;
                                    atomicReference.set(connection2.service.queryConditionalProperties((String) this.key, (String) this.value, parcelableRecord2));
                                } else {
                                    ((AtomicReference) this.owner).set(connection2.service.queryConditionalPropertiesForApp(null, (String) this.key, (String) this.value));
                                }
                                // onServiceCallDone runs only after a successful query; the
                                // not-connected and RemoteException paths skip it.
                                connection2.onServiceCallDone();
                            }
                            ((AtomicReference) this.owner).notify();
                            return;
                        } catch (RemoteException e) {
                            LoggerHolder loggerHolder2 = ((AppMeasurementImpl) connection2.measurement).logger;
                            AppMeasurementImpl.ensureInitialized(loggerHolder2);
                            loggerHolder2.errors.log("(legacy) Failed to get conditional properties; remote exception", null, (String) this.key, e);
                            ((AtomicReference) this.owner).set(Collections.EMPTY_LIST);
                            ((AtomicReference) this.owner).notify();
                            return;
                        }
                    } catch (Throwable th) {
                        ((AtomicReference) this.owner).notify();
                        throw th;
                    }
                }
            default:
                // Default layout from the first constructor: extra is the result callback, owner
                // the second string, key the first string, target the service connection and value
                // the record.
                ResultCallback9 resultCallback9 = (ResultCallback9) this.extra;
                String ownerString = (String) this.owner;
                String keyString = (String) this.key;
                ServiceConnection2 serviceConnection2 = (ServiceConnection2) this.target;
                // results starts empty, so the not-connected and RemoteException paths deliver an
                // empty list rather than null.
                ArrayList results = new ArrayList<>();
                try {
                    try {
                        if (serviceConnection2.service == null) {
                            LoggerHolder loggerHolder3 = ((AppMeasurementImpl) serviceConnection2.measurement).logger;
                            AppMeasurementImpl.ensureInitialized(loggerHolder3);
                            loggerHolder3.errors.logWithSubject(keyString, "Failed to get conditional properties; not connected to service", ownerString);
                        } else {
                            // The service's answer is converted to a list of Bundles by
                            // CallbackClient.toBundles before delivery.
                            results = CallbackClient.toBundles(serviceConnection2.service.queryConditionalProperties(keyString, ownerString, (ParcelableRecord2) this.value));
                            serviceConnection2.onServiceCallDone();
                        }
                    } catch (RemoteException e2) {
                        LoggerHolder loggerHolder4 = ((AppMeasurementImpl) serviceConnection2.measurement).logger;
                        AppMeasurementImpl.ensureInitialized(loggerHolder4);
                        loggerHolder4.errors.log("Failed to get conditional properties; remote exception", keyString, ownerString, e2);
                    }
                } catch (Throwable th4) {
                    CallbackClient failureClient = ((AppMeasurementImpl) serviceConnection2.measurement).callbackClient;
                    AppMeasurementImpl.ensureNotNull(failureClient);
                    failureClient.deliver(resultCallback9, results);
                    throw th4;
                }
                CallbackClient client = ((AppMeasurementImpl) serviceConnection2.measurement).callbackClient;
                AppMeasurementImpl.ensureNotNull(client);
                client.deliver(resultCallback9, results);
                return;
        }
    }

    /**
     * Stores str in key and str2 in owner, the reverse of the parameter order, which is how the
     * default case reads them; the caller supplies taskType.
     */
    public MultiTaskRunnableUnbuiltCases(Object object, String str, String str2, Object obj, Object obj2, int i) {
        this.taskType = i;
        this.target = object;
        this.key = str;
        this.owner = str2;
        this.value = obj;
        this.extra = obj2;
    }

    /**
     * Always builds a case 3 task.
     */
    public MultiTaskRunnableUnbuiltCases(MediaServiceHolder mediaServiceHolder, ParcelableRecord2 parcelableRecord2, Bundle bundle, ResultSender resultSender, String str) {
        this.taskType = 3;
        this.owner = mediaServiceHolder;
        this.value = parcelableRecord2;
        this.extra = bundle;
        this.target = resultSender;
        this.key = str;
    }

    /**
     * Layout read by cases 0 and 4: owner takes the second argument, key the string and extra the
     * Parcelable; the caller supplies taskType.
     */
    public MultiTaskRunnableUnbuiltCases(Object object, Object object4, String str, Object obj, Parcelable parcelable, int i) {
        this.taskType = i;
        this.target = object;
        this.owner = object4;
        this.key = str;
        this.value = obj;
        this.extra = parcelable;
    }

    /**
     * Always builds a case 1 task; sourceDir and targetDir are the two values case 1 null-checks,
     * in that order.
     */
    public MultiTaskRunnableUnbuiltCases(File sourceDir, File targetDir, FileHolder fileHolder, Logger22 errorHandler, Preconditions2 fileLogger) {
        this.taskType = 1;
        this.owner = sourceDir;
        this.key = targetDir;
        this.value = fileHolder;
        this.extra = errorHandler;
        this.target = fileLogger;
    }
}
