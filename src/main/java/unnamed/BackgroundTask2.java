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
 * AsyncTask whose work depends on mode: 0 downloads for a DownloadService, 1 registers or disables
 * a push token, 2 parses an SVG for an SVGImageView, and any other value runs the version-update
 * check. onPostExecute switches on the same mode.
 */
public final class BackgroundTask2 extends AsyncTask {
    public final int mode;
    // what the task works on; its type depends on mode
    public Object target;

    public BackgroundTask2(DownloadService downloadService) {
        this.mode = 0;
        // Held weakly so a queued task does not keep the service alive. Every use re-checks get()
        // and skips the work once the service is gone.
        target = new WeakReference<>(downloadService);
    }

    @Override
    public final Object doInBackground(Object[] objArgs) {
        switch (this.mode) {
            case 0: {
                Intent[] intentArr = (Intent[]) objArgs;
                Reference weakReference = (WeakReference) this.target;
                Intent intent = intentArr[0];
                DownloadRequest downloadRequest = (DownloadRequest) intent.getParcelableExtra("ARG_FILE_REQUEST");
                // A parcelled request takes precedence over the loose extras. A docId of 0 means
                // the extra was absent.
                int docId = downloadRequest != null ? downloadRequest.docId : intent.getIntExtra("ARG_DOC_ID", 0);
                boolean storeToDevice = downloadRequest != null ? downloadRequest.storeToDevice : intent.getBooleanExtra("ARG_STORE_TO_DEVICE", false);
                // Only the path without a request object needs a positive id; a request is
                // accepted whatever its docId. Returning TRUE lets onPostExecute schedule the
                // offline restart.
                if (docId <= 0 && downloadRequest == null) {
                    Logger.logFatalTagged("DownloadService", "invalid doc id (<=0) passed through intent to download service");
                    return Boolean.TRUE;
                }
                // Stays true when there is no request object, so an offline result on that path
                // always leads to the delayed restart.
                boolean waitForConnection = true;
                if (downloadRequest == null) {
                    if (weakReference.get() != null) {
                        DownloadService downloadService = (DownloadService) weakReference.get();
                        try {
                            downloadService.nonStreamingDownloader.download(docId, storeToDevice, new DocDownloadCallback(downloadService, docId, storeToDevice));
                        } catch (ServiceException e) {
                            Logger.logErrorReport(e, "DownloadService", e.message);
                        }
                    }
                } else {
                    String customPath = downloadRequest.customPath;
                    String relativePath = downloadRequest.relativePath;
                    int id = downloadRequest.docId;
                    // True only when some path is set and usesCustomPath() is false. Custom-path
                    // requests and requests with no path never trigger the offline restart.
                    waitForConnection = (relativePath != null || customPath != null) && !downloadRequest.usesCustomPath();
                    if (weakReference.get() != null) {
                        DownloadService downloadService = (DownloadService) weakReference.get();
                        ResourceLoader resourceLoader = new ResourceLoader();
                        resourceLoader.httpClient = downloadService.httpClient;
                        ServiceException serviceException = null;

                        try {
                            File file;
                            // The target is resolved in this order: custom path, then documents
                            // dir plus docId when there is no relative path, then the relative
                            // file. For example, docId 42 with no paths writes to "42" in the
                            // documents directory.
                            if (downloadRequest.usesCustomPath()) {
                                file = URIBuilder.getCustomFile(downloadService, customPath);
                            } else {
                                if (relativePath == null) {
                                    file = new File(URIBuilder.getDocumentsDir(downloadService), String.valueOf(id));
                                } else {
                                    file = URIBuilder.getRelativeFile(id, downloadService, relativePath);
                                }
                            }
                            // An unresolvable directory becomes ServiceException 10007, so it
                            // reaches the same failure event as a download error.
                            if (file == null) {
                                throw new ServiceException(10007, "can't access directory");
                            }

                            resourceLoader.downloadAndUnzip(downloadRequest, file);
                        } catch (ServiceException e) {
                            serviceException = e;
                        }

                        // Exactly one of the failed or completed events is posted per request, and
                        // only while the service is still alive.
                        if (serviceException != null) {
                            Logger.logErrorReport(serviceException, "DownloadServiceTask", "downloadDocFile() EXCEPTION: docId = " + id + "; filePath = " + (relativePath == null ? "null" : relativePath));
                            BusProvider.getInstance().post(new DownloadFailedEvent(downloadRequest, serviceException));
                        } else {
                            BusProvider.getInstance().post(new DownloadCompletedEvent(downloadRequest));
                        }
                    }
                }
                return Boolean.valueOf(waitForConnection);
            }
            case 1: {
                // From here on, target holds the registration data and replaces whatever the
                // constructor stored.
                this.target = ((PushRegistrationData[]) objArgs)[0];
                if (((PushRegistrationData) target).payload != null) {
                    PushToken pushToken = null;

                    try {
                        Context context = IterableClient.sharedInstance.mainActivityContext;
                        if (context == null) {
                            Logger.e("IterablePushRegistration", "MainActivity Context is null");
                        } else {
                            // getIdentifier returns 0 when the resource is absent. That case is
                            // mapped to null rather than looked up.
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
                        // Any failure while fetching the token is only logged. pushToken stays
                        // null and no request is sent.
                        Logger.e("IterablePushRegistration", "Exception while retrieving the device token: check that firebase is added to the build dependencies", e);
                    }

                    if (pushToken != null) {
                        int pushType = ((PushRegistrationData) target).pushType;
                        // pushType 1 registers the device and 2 disables it; any other value sends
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
                                // Registration runs on its own thread and is skipped unless
                                // checkSDKVersion() is true or registeredKey is already set.
                                if (iterableApi.checkSDKVersion() || iterableApi.registeredKey != null) {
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
                                    // email takes precedence over userId. If both are null, the
                                    // request carries only the token.
                                    if (email != null) {
                                        jSONObject.put("email", email);
                                    } else if (userId != null) {
                                        jSONObject.put("userId", userId);
                                    }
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
                // Mode 1 has no matching branch in onPostExecute, so this result is not used
                // there.
                return null;
            }
            case 2: {
                InputStream[] inputStreamArr = (InputStream[]) objArgs;
                SvgDocument document;
                // The finally block closes the stream on every path, including a parse error.
                try {
                    try {
                        document = new SvgDocumentParser().parse(inputStreamArr[0]);
                    } catch (XmlParseException e) {
                        FS.log_e("SVGImageView", "Parse error loading URI: " + e.getMessage());
                        // A parse failure becomes a null document, which onPostExecute still hands
                        // to the view.
                        document = null;
                    }
                    return document;
                } finally {
                    try {
                        // Close errors are swallowed so they cannot replace the parse result.
                        inputStreamArr[0].close();
                    } catch (IOException unused) {
                    }
                }
            }
            default: {
                Void[] voidArr = (Void[]) objArgs;
                SharedPreferences prefs = ComponentGallery.getPrefs("solvirel_preferences");
                int versionCode = UiHelpers2.getVersionCode(SolvirelApp.instance);
                boolean isFirstLaunch = UiHelpers2.isFirstLaunchCheck();
                boolean notFirstLaunch = !isFirstLaunch;
                // -1 means no version is recorded yet. In that case the current code is also
                // stored as firstversion.
                int lastVersion = prefs.getInt("lastversion", -1);
                Logger.logInfo("UpdateUtils", "Last: " + lastVersion + ", current: " + versionCode);
                if (lastVersion == -1) {
                    prefs.edit().putInt("firstversion", versionCode).apply();
                }
                // lastversion is saved on any change, so this branch runs once per new version
                // code.
                if (lastVersion != versionCode) {
                    prefs.edit().putInt("lastversion", versionCode).apply();
                    // The update path runs only when this is not the first launch and isNonStore()
                    // is true. publishProgress(true) fires before UpdateTracker is notified.
                    if (!isFirstLaunch && BuildConfig.isNonStore()) {
                        Logger.logInfo("UpdateUtils", "Update detected from version " + lastVersion + " to " + versionCode);
                        publishProgress(new Boolean[]{true});
                        UpdateTracker.onAppUpdated(SolvirelApp.instance);
                    }
                }
                // Returns true unless this is the first launch. Mode 3 in onPostExecute stores the
                // inverse as firstLaunch.
                return Boolean.valueOf(notFirstLaunch);
            }
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0: {
                Boolean bool = (Boolean) obj;
                super.onPostExecute(bool);
                Reference weakReference = (WeakReference) this.target;
                // A restart is scheduled only when the result is TRUE, the service is still alive,
                // and the device is offline.
                if (weakReference.get() != null && bool.booleanValue()) {
                    DownloadService downloadService = (DownloadService) weakReference.get();
                    if (!downloadService.connectivityChecker.isConnected()) {
                        // started is cleared before the restart is posted 15000 ms later on a
                        // Handler for the thread running onPostExecute.
                        downloadService.started = false;
                        new Handler().postDelayed(new DispatchRunnable5(6, downloadService), 15000L);
                    }
                }
                return;
            }

            case 2:
                SvgDocument svgDocument = (SvgDocument) obj;
                SVGImageView sVGImageView = (SVGImageView) this.target;
                // The document, which may be null after a parse error, is set on the view before
                // a() runs.
                sVGImageView.d = svgDocument;
                sVGImageView.a();
                return;

            case 3:
                // The home stores are cleared whenever the background step reported a non-first
                // launch, not only after a version change.
                UpdateTracker.getInstance().firstLaunch = !((Boolean) obj).booleanValue();
                if (!UpdateTracker.getInstance().firstLaunch) {
                    Logger.logInfo("UpdateUtils", "userUpgraded; clear home cache");
                    ((HomeContentTypeStore) this.target).clearStores();
                }
                return;

            // Modes 1 and any value other than 0, 2 or 3 get no extra handling. Mode 3 expects
            // target to be a HomeContentTypeStore.
            default:
                super.onPostExecute(obj);
                return;
        }
    }

    /**
     * Leaves target null. Mode 3 needs it set separately; mode 1 sets it in doInBackground.
     */
    public BackgroundTask2(int i) {
        this.mode = i;
    }

    public BackgroundTask2(SVGImageView sVGImageView) {
        this.mode = 2;
        target = sVGImageView;
    }
}
