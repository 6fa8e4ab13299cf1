/*
 * Configures the shared IterableApi.t singleton and then identifies the user to the push
 * controller. initialize builds a config and picks one of two XOR-derived key strings by
 * useAltKey. It stores context, key and config on the singleton and restores saved identity fields
 * from shared preferences. It lazily creates the helpers held in n, o and m, registering some with
 * the lifecycle receiver hd9.i. It then applies saved offline and auto-retry flags, sends FireTV
 * device data when hlh.Z accepts the package manager, and marks initialization complete under a
 * lock before setting the email or device id.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class IterableInitializer {
    public final IterablePushController initConfig;

    public IterableInitializer(IterablePushController initConfig) {
        // getClass() acts as a null check, throwing NullPointerException for a null controller.
        initConfig.getClass();
        this.initConfig = initConfig;
    }

    public final void initialize(String email, String deviceId, boolean useAltKey) {
        // Null check on deviceId; email, by contrast, may be null.
        deviceId.getClass();

        IterablePushController initConfig = this.initConfig;
        Context context = initConfig.application;

        vd9 originalConfig = new vd9();
        originalConfig.a = new ResultCallback7(0);
        originalConfig.d = true;
        // The singleton receives configCopy, built from originalConfig with a set to
        // ResultCallback7(0) and d set to true; d later decides whether newSettings is registered.
        vd9 configCopy = new vd9(originalConfig);

        String apiSecret;
        // Both branches XOR a fixed 32-entry integer list against a key table and differ only in
        // helper and table; the cast and getClass just check iterableConfig.
        if (useAltKey) {
            StringDecoder iterableConfig = (StringDecoder) initConfig.iterableConfig;
            iterableConfig.getClass();
            apiSecret = ByteXor.xor(
                    CollectionUtils2.toList(new Integer[]{
                            55, 237, 51, 198,
                            52, 105, 133, 250,
                            123, 150, 135, 192,
                            232, 184, 252, 177,
                            121, 188, 195, 92,
                            213, 244, 215, 196,
                            86, 151, 236, 68,
                            211, 152, 37, 249
                    }),
                    ByteXor.keyBytes
            );
        } else {
            StringDecoder iterableConfig = (StringDecoder) initConfig.iterableConfig;
            iterableConfig.getClass();
            apiSecret = XorKeyUtil.xorBytes(
                    CollectionUtils2.toList(new Integer[]{
                            31, 157, 15, 187,
                            189, 203, 161, 46,
                            82, 251, 196, 149,
                            252, 208, 41, 81,
                            221, 9, 158, 40,
                            197, 163, 39, 113,
                            1, 127, 213, 132,
                            123, 120, 170, 24
                    }),
                    XorKeyUtil.XOR_KEY
            );
        }

        // The context must be stored before the check on a below, and the config before b is read
        // when building the helpers.
        IterableApi api = IterableApi.t;
        api.a = context.getApplicationContext();
        api.c = apiSecret;
        api.b = configCopy;

        IterableApi api1 = IterableApi.t;
        if (api1.b == null) {
            api1.b = new vd9(new vd9());
        }

        IterableApi api2 = IterableApi.t;
        if (api2.a != null) {
            IterableApi api3 = IterableApi.t;
            // Restores email, user id, unknown-user id and auth token; if h() returns null they
            // are left as they were and the failure is logged.
            hf9 sharedPrefs = api3.h();
            if (sharedPrefs != null) {
                api3.d = sharedPrefs.b("iterable-email");
                api3.e = sharedPrefs.b("iterable-user-id");
                api3.f = sharedPrefs.b("iterable-unknown-user-id");
                api3.g = sharedPrefs.b("iterable-auth-token");
            } else {
                String msg = "retrieveEmailAndUserId: Shared preference creation failed. Could not retrieve email/userId";
                t9h.y("IterableApi", msg);
            }
            api3.b.getClass();
        }

        olh.U(context);

        hd9 eventReceiver = hd9.i;
        eventReceiver.getClass();

        // The static flag hd9.h keeps the activity lifecycle callbacks from being registered with
        // the Application more than once, even across repeated initialize calls.
        if (!hd9.h) {
            hd9.h = true;
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(eventReceiver.g);
        }
        eventReceiver.a(IterableApi.t.s);

        IterableApi currentApi;
        // n, o and m are each created only when null, so a second initialize keeps the existing
        // instances.
        if (IterableApi.t.n == null) {
            IterableApi api4 = IterableApi.t;
            currentApi = IterableApi.t;
            ue9 sourceConfig = api4.b.a;
            api4.b.getClass();
            api4.b.getClass();
            ze9 unknownConfig = new ze9(currentApi, sourceConfig);
            api4.n = unknownConfig;
        }

        if (IterableApi.t.o == null) {
            IterableApi api5 = IterableApi.t;
            IterableApi api6 = IterableApi.t;
            api6.getClass();
            ce9 newSettings = new ce9();
            newSettings.d = new LinkedHashMap();
            newSettings.e = new ArrayList();
            newSettings.i = new ArrayList();
            TypedHolder dc = new TypedHolder(0);
            dc.primary = new LinkedHashMap();
            dc.secondary = new fe9(null);
            newSettings.w = dc;
            newSettings.v = api6;
            api6.a.getClass();

            // newSettings joins the event receiver only when config flag d is set, which
            // originalConfig set to true.
            if (api6.b.d) {
                eventReceiver.a(newSettings);
            }

            api5.o = newSettings;
        }

        if (IterableApi.t.m == null) {
            IterableApi api7 = IterableApi.t;
            IterableApi api8 = IterableApi.t;
            jd9 iterableAppAuthManager = new jd9();
            IterableApi context2 = IterableApi.t;
            iterableAppAuthManager.e = api8;
            eventReceiver.a(iterableAppAuthManager);
            api7.m = iterableAppAuthManager;
        }

        IterableApi api9 = IterableApi.t;
        // Mode 0 is Context.MODE_PRIVATE; both flags default to false when the keys are absent.
        SharedPreferences prefs = context.getSharedPreferences("itbl_saved_configuration", 0);
        boolean offlineMode = prefs.getBoolean("itbl_offline_mode", false);
        g8e api10 = api9.k;
        api10.y(offlineMode);
        IterableApi.t.j = prefs.getBoolean("itbl_auto_retry", false);

        olh.U(context);

        IterableApi api11 = IterableApi.t;
        if (!api11.a()) {
            IterableApi api12 = IterableApi.t;
            if (api12.f == null) {
                api12.b.getClass();
            }
        }

        PackageManager packageManager = context.getPackageManager();
        // Device data is nested under a "FireTV" key and passed to k.B only if a() is true or f is
        // non-null; a JSONException is logged, not rethrown.
        if (hlh.Z(packageManager)) {
            try {
                JSONObject deviceInfo = new JSONObject();
                JSONObject dataObj = new JSONObject();

                String deviceId2 = IterableApi.t.d();
                IterableApi api13;
                hlh.l0(dataObj, context, deviceId2, null);
                deviceInfo.put("FireTV", dataObj);

                IterableApi api14 = IterableApi.t;
                api13 = IterableApi.t;
                boolean conditionMet = api14.a();
                if ((!conditionMet && api13.f == null)) {
                    api14.b.getClass();
                } else {
                    g8e api15 = api14.k;
                    api15.B(deviceInfo);
                }
            } catch (JSONException ex) {
                String msg = "initialize: exception";
                t9h.z("IterableApi", msg, ex);
            }
        }

        // Notify initialization subscribers only once; the lock guards just the flag.
        ff9 iterableInitCallbackManager = ud9.a;
        notifyInit:
        {
            // The lock covers only the check-and-set of flag a; on a repeat call it logs and
            // breaks straight to the identification step below.
            synchronized (iterableInitCallbackManager.d) {
                if (iterableInitCallbackManager.a) {
                    String msg = "notifyInitializationComplete called but already initialized";
                    t9h.x("IterableInitCallbackMgr", msg);
                    break notifyInit;
                }
                iterableInitCallbackManager.a = true;
            }

            String msg2 = "Notifying initialization completion to "
                    + ((CopyOnWriteArraySet) iterableInitCallbackManager.b).size()
                    + " subscribers and "
                    + ((ConcurrentLinkedQueue) iterableInitCallbackManager.c).size()
                    + " one-time callbacks";
            t9h.x("IterableInitCallbackMgr", msg2);

            // A null subscriber seen off the main thread causes an InitTask(12) to be posted to
            // the main looper.
            for (Object subscriber : (CopyOnWriteArraySet) iterableInitCallbackManager.b) {
                if (subscriber == null) {
                    Looper mainLooper = Looper.getMainLooper();
                    Looper current = Looper.myLooper();

                    if (current != mainLooper) {
                        Handler handler = new Handler(mainLooper);
                        InitTask uiRunnable = new InitTask(12);
                        handler.post(uiRunnable);
                        continue;
                    }
                    try {
                        throw null;
                    } catch (Exception e3) {
                        String msg4 = "Exception in subscriber initialization callback";
                        t9h.z("IterableInitCallbackMgr", msg4, e3);
                        continue;
                    }
                }
                // On the first non-null subscriber, vtb.a() runs and initialize returns, so the
                // email or device id step is not reached.
                vtb.a();
                return;
            }

            ((CopyOnWriteArraySet) iterableInitCallbackManager.b).clear();
            // Polling removes one queued callback; if one was present, vtb.a() runs and the method
            // returns before identification.
            if (((ConcurrentLinkedQueue) iterableInitCallbackManager.c).poll() != null) {
                vtb.a();
                return;
            }
        }

        // A non-null email that StringsKt.I does not reject wins; otherwise the device id,
        // null-checked on entry, is used.
        if (email != null && !StringsKt.I(email)) {
            String msg5 = "Iterable push : initialize SDK with user email";
            Logger.logDebugWithTag("PushNotificationControllerImpl", msg5);
            initConfig.setUserEmail(email);
        } else {
            String msg6 = "Iterable push : initialize SDK with device id";
            Logger.logDebugWithTag("PushNotificationControllerImpl", msg6);
            initConfig.setDeviceId(deviceId);
        }
    }
}
