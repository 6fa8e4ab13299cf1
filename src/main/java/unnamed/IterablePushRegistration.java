/*
 * Gets the device's push token off the main thread and either registers it with Iterable or
 * disables it there, as the pushType of the PushRegistrationData passed as the first argument
 * says. The device token is read through Firebase only when the app's gcm_defaultSenderId string
 * resource exists. Each failure along the way is logged and ends the task with a null result.
 * Registration is handed to RegisterDeviceTask on a new thread, while disabling sends
 * users/disableDevice through the shared client's ApiHelper. onPostExecute adds nothing to
 * AsyncTask's own handling.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import com.caverock.androidsvg.SVGImageView;
import com.fullstory.FS;
import com.iterable.iterableapi.IterableFirebaseMessagingService;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.data.download.DownloadService;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Library twin, left out of the build: the Iterable SDK IterablePushRegistration task (mode 1: register or disable the push token).
 * Moved word for word out of the merged AsyncTask BackgroundTask2; no app file constructs this mode.
 */
public final class IterablePushRegistration extends AsyncTask {
    /**
     * Fixed at construction; doInBackground acts only when it is 1 and returns null for any other
     * value.
     */
    public final int mode;
    public Object target;

    public IterablePushRegistration(int i) {
        this.mode = i;
    }


    @Override
    public final Object doInBackground(Object[] objArgs) {
        switch (this.mode) {
            case 1: {
                // The first argument is kept in target, so every later read of the registration
                // data goes through this field; an empty argument array throws here.
                this.target = ((PushRegistrationData[]) objArgs)[0];
                // Without a payload nothing is fetched or sent: the else branch only logs.
                if (((PushRegistrationData) target).payload != null) {
                    PushToken pushToken = null;

                    try {
                        Context context = IterableClient.sharedInstance.mainActivityContext;
                        if (context == null) {
                            Logger.e("IterablePushRegistration", "MainActivity Context is null");
                        } else {
                            // getIdentifier yields 0 when no such resource exists, so string stays
                            // null and the token fetch is skipped instead of throwing.
                            int identifier = context.getResources().getIdentifier("gcm_defaultSenderId", "string", context.getPackageName());
                            String string = identifier != 0 ? context.getResources().getString(identifier) : null;
                            if (string != null) {
                                String deviceToken = IterableFirebaseMessagingService.b();
                                pushToken = new PushToken(3);
                                pushToken.token = deviceToken;
                            } else {
                                Logger.e("IterablePushRegistration", "Could not find gcm_defaultSenderId, please check that Firebase SDK is set up properly");
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the context, the resources or the token fetch lands
                        // here and leaves pushToken null, so the rest of the task does nothing.
                        Logger.e("IterablePushRegistration", "Exception while retrieving the device token: check that firebase is added to the build dependencies", e);
                    }

                    if (pushToken != null) {
                        int pushType = ((PushRegistrationData) target).pushType;
                        // pushType 1 registers the token and 2 disables it; any other value sends
                        // nothing.
                        if (pushType == 1) {
                            IterableClient iterableApi = IterableClient.sharedInstance;
                            String email = ((PushRegistrationData) target).email;
                            String userId = ((PushRegistrationData) target).userId;
                            String apiKey = ((PushRegistrationData) target).apiKey;
                            String payload = ((PushRegistrationData) target).payload;
                            String token = pushToken.token;
                            HashMap hashMap = iterableApi.attributes;
                            if (token != null) {
                                // Registration goes ahead only when checkSDKVersion() is true or a
                                // registeredKey is already set; a null token, or neither condition
                                // holding, ends mode 1 without a log line.
                                if (iterableApi.checkSDKVersion() || iterableApi.registeredKey != null) {
                                    // The request runs on its own thread, so this task finishes
                                    // without waiting for it and never sees its outcome.
                                    new java.lang.Thread(new RegisterDeviceTask(iterableApi, email, userId, apiKey, payload, token, hashMap)).start();
                                }
                            }
                        } else if (pushType == 2) {
                            IterableClient iterableApi2 = IterableClient.sharedInstance;
                            String email = ((PushRegistrationData) target).email;
                            String userId = ((PushRegistrationData) target).userId;
                            String apiKey = ((PushRegistrationData) target).apiKey;
                            String token = pushToken.token;
                            if (token == null) {
                                iterableApi2.getClass();
                                Logger.logDebug("IterableApi", "device token not available");
                            } else {
                                ApiHelper apiHelper = iterableApi2.apiHelper;
                                JSONObject jSONObject = new JSONObject();
                                try {
                                    jSONObject.put("token", token);
                                    // Email wins when both identifiers are set; with neither, the
                                    // request carries only the token.
                                    if (email != null) {
                                        jSONObject.put("email", email);
                                    } else if (userId != null) {
                                        jSONObject.put("userId", userId);
                                    }
                                    // Both callbacks are null, so the success or failure of the
                                    // disable request is not reported back to this task.
                                    apiHelper.sendRequestWithCallbacks("users/disableDevice", jSONObject, apiKey, null, null);
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    Logger.e("IterablePush", "iterablePushRegistrationData has not been specified");
                }
                // Both branches and every failure return null, so onPostExecute never gets a
                // result to use.
                return null;
            }
        }
        // The other modes stay in BackgroundTask2.
        return null;
    }

    @Override
    public void onPostExecute(Object obj) {
        // No mode has a case here, so every mode falls to the default and AsyncTask's own
        // onPostExecute runs.
        switch (this.mode) {

            default:
                super.onPostExecute(obj);
                return;
        }
    }
}
