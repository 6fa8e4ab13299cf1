/*
 * Runs one of three background jobs in a single AsyncTask, chosen by the constructor and kept in
 * mode. Mode 0 checks for an app update and, back on the UI thread, shows a dialog, starts a
 * download, opens a link or launches a broadcast dialog, caching the last update info in shared
 * preferences. Mode 1 runs a Graph request batch under CrashShieldHandler and logs any exception
 * it caught. Mode 2 decodes an image for a uri and animates it into a ZoomableImageViewer. payload
 * and extra hold different objects in each mode, and the two static flags are shared by every
 * instance in the process.
 */
package unnamed;

import com.google.gson.Gson;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.gson.reflect.TypeToken;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.fullstory.FS;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.dialogs.DefaultFormDialogActivity;
import com.solvirel.app.update.BroadcastDialogActivity;
import com.solvirel.app.viewer.ZoomableImageViewer;

import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.util.List;
import java.util.Set;

public final class CheckForUpdatesTask extends AsyncTask {
    /**
     * Set just before a code-2 broadcast dialog launches; while true, later code-2 results are
     * dropped unless the mode is CHECK_AND_ALWAYS_PROMPT. Nothing here resets it, so it holds for
     * the rest of the process.
     */
    public static boolean updateDialogShown;
    /**
     * Set true after any successful upgrade API call; this class never clears it.
     */
    public static boolean updateInfoFetched;
    /**
     * 0 for the update check, 1 for the request batch, 2 for the image load; every callback
     * switches on it.
     */
    public final int mode;
    /**
     * A Context in mode 0, a GraphRequestBatch in mode 1 and a uri String in mode 2.
     */
    public final Object payload;
    /**
     * An UpdateCheckMode in mode 0 and a ZoomableImageViewer in mode 2. In mode 1 it starts null
     * and doInBackground stores any batch exception here, which is why the field is not final.
     */
    public Object extra;

    public CheckForUpdatesTask(Context context, UpdateCheckMode checkMode) {
        this.mode = 0;
        // Throws NullPointerException at once if context is null.
        context.getClass();
        this.payload = context;
        this.extra = checkMode;
    }

    @Override
    public void onPreExecute() {
        switch (this.mode) {
            case 0:
                UpdateCheckMode checkMode = (UpdateCheckMode) this.extra;
                // Only the two interactive modes show the retrieving toast; CHECK runs silently.
                if (checkMode == UpdateCheckMode.CHECK_AND_ALWAYS_PROMPT || checkMode == UpdateCheckMode.UPDATE_WITHOUT_PROMPT) {
                    StaticToaster.showToastFromResource(R.string.RetrievingUpdateInfo, 0);
                    break;
                }
                break;
            case 1:
                // A task already flagged as crashing skips the body, and any Throwable goes to
                // CrashShieldHandler instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        super.onPreExecute();
                        if (FacebookSdk.isDebugEnabled()) {
                            Utility.logd("ax3", String.format("execute async task: %s", new Object[]{this}));
                        }
                        // A handler the caller already set is kept. Otherwise new Handler() binds
                        // to the looper of the HandlerThread running this method, and any other
                        // thread falls back to the main looper, so batch callbacks always reach a
                        // thread with a looper.
                        if (((GraphRequestBatch) this.payload).getCallbackHandler() == null) {
                            Handler handler;
                            if (java.lang.Thread.currentThread() instanceof HandlerThread) {
                                handler = new Handler();
                            } else {
                                handler = new Handler(Looper.getMainLooper());
                            }
                            ((GraphRequestBatch) this.payload).setCallbackHandler(handler);
                        }
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, this);
                    }
                }
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        UpdateCheckResult result;
        switch (this.mode) {
            case 0:
                // The task extends the raw AsyncTask, so its callers pass an Object[], never a Void[].
                params.getClass();
                // Offline gives code -1, the same code as a failed call, which onPostExecute reads
                // as "server unreachable".
                if (!NetworkState.isOnline()) {
                    Logger.logError("CheckForUpdatesTask", "No Internet available!");
                    result = new UpdateCheckResult(-1, null);
                } else {
                    String deviceModel = UiHelpers2.getDeviceModelName();
                    // The request carries the installed version code and the device model; the
                    // call's success and result are read straight away on this worker thread.
                    ApiCall call = ApiUtils.get(ApiRequest2.forAppUpgrade(UiHelpers2.getVersionCode((Context) this.payload), deviceModel)).execute();
                    if (call.success) {
                        updateInfoFetched = true;
                        UpdateInfo2 updateInfo2 = (UpdateInfo2) call.result;
                        // A successful call with no body yields code 0, which onPostExecute treats
                        // as "no updates".
                        result = new UpdateCheckResult(updateInfo2 != null ? updateInfo2.getUpdateCode() : 0, updateInfo2);
                    } else {
                        result = new UpdateCheckResult(-1, null);
                    }
                }
                return result;
            case 1:
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        Void[] voidArr = (Void[]) params;
                        if (!CrashShieldHandler.isObjectCrashing(this)) {
                            try {
                                voidArr.getClass();
                                try {
                                    GraphRequestBatch batch = (GraphRequestBatch) this.payload;
                                    batch.getClass();
                                    String str = GraphRequest.TAG;
                                    // Blocks until every request in the batch finishes and returns
                                    // the responses as a List for onPostExecute.
                                    return GraphRequest.executeBatchAndWait(batch);
                                } catch (Exception e) {
                                    // The exception is kept for onPostExecute to log, and the
                                    // method then falls through to return null.
                                    this.extra = e;
                                }
                            } catch (Throwable t) {
                                CrashShieldHandler.handleThrowable(t, this);
                            }
                        }
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, this);
                    }
                }
                return null;
            case 2:
                Void[] voidArr2 = (Void[]) params;
                String uri = (String) this.payload;
                ServerResponse handleRequest = ContentServer.handleRequest(uri);
                // When the kind is 0 and no stream was supplied, the body string is wrapped as the
                // stream to decode.
                if (handleRequest.responseKind == 0) {
                    if (handleRequest.inputStream == null) {
                        // StringBufferInputStream keeps only the low eight bits of each char, so
                        // the body must already be byte-valued text.
                        handleRequest.inputStream = new StringBufferInputStream(handleRequest.body);
                    }
                }
                Bitmap decodeStream;
                try {
                    decodeStream = BitmapFactory.decodeStream(handleRequest.inputStream);
                } finally {
                    // The stream is closed whether decoding succeeds, returns null or throws.
                    Utility.closeQuietly(handleRequest.inputStream);
                }
                // BitmapFactory returns null for data it cannot decode; the null result makes
                // onPostExecute close the viewer.
                if (decodeStream == null) {
                    Logger.logFatalTagged("ZoomableImageViewer", "received null bitmap with uri=" + uri);
                    return null;
                }
                // copy onto an opaque white background
                Bitmap createBitmap = Bitmap.createBitmap(decodeStream.getWidth(), decodeStream.getHeight(), decodeStream.getConfig());
                createBitmap.eraseColor(Color.WHITE);
                new Canvas(createBitmap).drawBitmap(decodeStream, 0.0f, 0.0f, null);
                // Only the white-backed copy is returned, so the decoded source is recycled here.
                FS.bitmap_recycle(decodeStream);
                return createBitmap;
        }
        // A mode outside 0 to 2 yields null.
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                UpdateCheckResult result = (UpdateCheckResult) obj;
                UpdateCheckMode checkMode = (UpdateCheckMode) this.extra;
                Object target = this.payload;
                Context context = (Context) target;
                // Throws NullPointerException on a null result.
                result.getClass();
                int i = result.code;
                UpdateInfo2 updateInfo2 = result.updateInfo;
                BaseModel baseModel = updateInfo2;
                // Code 0 shows "no updates" in every mode except CHECK. In CHECK mode a code-0
                // result falls through to the last branch, where non-null info is cached and still
                // passed to the broadcast dialog.
                if (i == 0 && checkMode != UpdateCheckMode.CHECK) {
                    int flag = DefaultFormDialogActivity.FLAG_NONE;
                    Bundle bundle = new Bundle();
                    bundle.putInt("MSG_ID", R.string.UpdateNoUpdatesAvailable);
                    DefaultFormDialogActivity.start(context, bundle);
                } else if (checkMode == UpdateCheckMode.UPDATE_WITHOUT_PROMPT) {
                    if (i == -1) {
                        int flag = DefaultFormDialogActivity.FLAG_NONE;
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("MSG_ID", R.string.UpdateUnableToReachServer);
                        DefaultFormDialogActivity.start(context, bundle2);
                    } else if (baseModel != null && updateInfo2.isUpdateAvailable() && !TextUtils.isEmpty(updateInfo2.getUrl())) {
                        if (BuildConfig.isNonStore()) {
                            AppUpdater.getInstance().startDownload(updateInfo2.getUrl(), true, null);
                        } else {
                            UiHelpers2.openUrl(context, updateInfo2.getUrl());
                        }
                    }
                } else {
                    SharedPreferences prefs = PreferenceStore.get("solvirel_preferences");
                    // Only info that claims an update but has an empty URL fails this test; that
                    // case skips caching and display and reaches the error log below.
                    if (baseModel == null || !updateInfo2.isUpdateAvailable() || !TextUtils.isEmpty(updateInfo2.getUrl())) {
                        // Code -1 always comes with null info, so the cache is the only source.
                        // Cached info is used only when it was saved under the running version
                        // code; with cached 41 and current 42 both keys are removed and nothing is
                        // shown.
                        if (i == -1) {
                            Logger.logError("CheckForUpdatesTask", "Unable to reach server");
                            // A missing entry reads as -1, so it takes the discard branch, which
                            // then has nothing to remove, unless the version code is also -1.
                            int cachedVersionCode = prefs.getInt("update_last_info_version_code", -1);
                            int versionCode = UiHelpers2.getVersionCode((Context) target);
                            if (cachedVersionCode != versionCode) {
                                Logger.logInfoWithTag("CheckForUpdatesTask", ReadingFilter.joinTwoInts(cachedVersionCode, "Discarding stale cached update info (cached for version ", ", current is ", versionCode, ")"));
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.remove("update_last_info");
                                editor.remove("update_last_info_version_code");
                                editor.apply();
                            } else {
                                String string = prefs.getString("update_last_info", null);
                                if (string != null && string.length() > 0) {
                                    Logger.logInfoWithTag("CheckForUpdatesTask", string);
                                    // Rebuilds the UpdateInfo2 that the success branch below
                                    // serialized with Gson.
                                    Object parsed = new Gson().fromJson(string, new TypeToken<UpdateInfo2>() { }.getType());
                                    parsed.getClass();
                                    baseModel = (BaseModel) parsed;
                                } else {
                                    Logger.logInfoWithTag("CheckForUpdatesTask", "no last update info available in shared prefs");
                                }
                            }
                        } else if (baseModel != null) {
                            // A successful fetch with info overwrites the cache together with the
                            // current version code; apply() writes in the background. A code-0
                            // result with null info leaves the cache as it was.
                            prefs.getClass();
                            SharedPreferences.Editor editor = prefs.edit();
                            String json = new Gson().toJsonTree(baseModel).toString();
                            Logger.logInfoWithTag("CheckForUpdatesTask", json);
                            editor.putString("update_last_info", json);
                            editor.putInt("update_last_info_version_code", UiHelpers2.getVersionCode((Context) target));
                            editor.apply();
                        }
                        // Either the fresh info or the cached copy; null here means there is
                        // nothing to show.
                        UpdateInfo2 info = (UpdateInfo2) baseModel;
                        if (info != null) {
                            SharedPreferences updatePrefs = PreferenceStore.get("app_updates_preferences");
                            // CHECK_AND_ALWAYS_PROMPT skips both gates. Code 1 is suppressed when
                            // the boolean "app_update_message_code_" plus the message code is true
                            // (message code 7 reads "app_update_message_code_7"); this class only
                            // reads that key. Code 2 passes once per process through the static
                            // flag. Other codes pass unchecked.
                            if (checkMode != UpdateCheckMode.CHECK_AND_ALWAYS_PROMPT) {
                                if (info.getUpdateCode() == 1) {
                                    if (updatePrefs.getBoolean("app_update_message_code_" + info.getMessageCode(), false)) {
                                        return;
                                    }
                                } else if (info.getUpdateCode() == 2) {
                                    if (updateDialogShown) {
                                        return;
                                    }
                                    updateDialogShown = true;
                                }
                            }
                            Context context2 = (Context) target;
                            BroadcastDialogActivity.launch(context2, info.getUpdateCode(), info.getMessageCode(), info.getTitle(), info.getMessage(), info.getCancelButtonText(), info.getCtaButtonText(), info.getUrl(), info.isUpdateAvailable());
                            return;
                        }
                        return;
                    }
                    // Reached only when info is present, an update is available and the URL is
                    // empty.
                    Logger.logError("CheckForUpdatesTask", "Invalid broadcast message: update available without an update URL");
                }
                return;
            case 1:
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        List list = (List) obj;
                        if (!CrashShieldHandler.isObjectCrashing(this)) {
                            try {
                                list.getClass();
                                super.onPostExecute(list);
                                Exception exc = (Exception) this.extra;
                                // A non-null extra means executeBatchAndWait threw in
                                // doInBackground; only its message is logged.
                                if (exc != null) {
                                    Utility.logd("ax3", String.format("onPostExecute: exception encountered during request: %s", new Object[]{exc.getMessage()}));
                                    return;
                                }
                                return;
                            } catch (Throwable t) {
                                CrashShieldHandler.handleThrowable(t, this);
                            }
                        }
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, this);
                    }
                }
                break;
            case 2:
                Bitmap bitmap = (Bitmap) obj;
                ZoomableImageViewer zoomableImageViewer = (ZoomableImageViewer) this.extra;
                if (bitmap != null) {
                    // Both views get the same bitmap: zoomImageView carries the opening animation,
                    // and photoView gets the zoom attacher and the listeners wired below.
                    zoomableImageViewer.zoomImageView.setImageBitmap(bitmap);
                    zoomableImageViewer.photoView.setImageBitmap(bitmap);
                    ImageZoomAttacher attacher = new ImageZoomAttacher(zoomableImageViewer.photoView);
                    zoomableImageViewer.imageLoader = attacher;
                    attacher.viewerListener = new MultiTypeHandler(zoomableImageViewer);
                    zoomableImageViewer.imageLoader.taskListener = new MultiAdapter(this);
                    zoomableImageViewer.imageLoader.viewerCallback = new MultiTypeHolder(zoomableImageViewer);
                    Rect rect = zoomableImageViewer.initialRect;
                    Rect rect2 = zoomableImageViewer.tempRect;
                    Animator animator = zoomableImageViewer.currentAnimator;
                    // Any running animation is cancelled first so two animators never drive the
                    // same view.
                    if (animator != null) {
                        animator.cancel();
                    }
                    Point point = new Point();
                    zoomableImageViewer.findViewById(R.id.container).getGlobalVisibleRect(rect2, point);
                    // getGlobalVisibleRect fills rect2 with the container's visible bounds and
                    // point with its global origin; subtracting that origin from both rects puts
                    // them in container-local coordinates, the frame the x and y animations use.
                    rect.offset(-point.x, -point.y);
                    rect2.offset(-point.x, -point.y);
                    // widen the start rect to the target's aspect ratio
                    if (!rect2.isEmpty()) {
                        // For a start rect of 100x100 and a target of 400x200, the target ratio 2
                        // is larger than 1, so scale = 100 / 200 = 0.5 and each side grows by (0.5
                        // * 400 - 100) / 2 = 50, giving a 200x100 start rect with the target's
                        // ratio.
                        if (((float) rect2.width()) / ((float) rect2.height()) > ((float) rect.width()) / ((float) rect.height())) {
                            float height2 = ((float) rect.height()) / ((float) rect2.height());
                            zoomableImageViewer.scale = height2;
                            float width = ((height2 * ((float) rect2.width())) - ((float) rect.width())) / 2.0f;
                            rect.left -= (int) width;
                            rect.right += (int) width;
                        } else {
                            // For a target taller than the start in proportion, scale comes from
                            // the widths and the start rect grows at top and bottom instead.
                            float width2 = ((float) rect.width()) / ((float) rect2.width());
                            zoomableImageViewer.scale = width2;
                            float height3 = ((width2 * ((float) rect2.height())) - ((float) rect.height())) / 2.0f;
                            rect.top -= (int) height3;
                            rect.bottom += (int) height3;
                        }
                    }
                    // An empty target rect skips the fit, so scale keeps the viewer's previous
                    // value; the start geometry is copied into savedScale and savedRect.
                    zoomableImageViewer.savedScale = zoomableImageViewer.scale;
                    zoomableImageViewer.savedRect.set(rect);
                    zoomableImageViewer.zoomImageView.setVisibility(View.VISIBLE);
                    // With a pivot at the top-left corner, scaling leaves the view's x and y on
                    // the rect corner, so animating x, y and scale together moves the start rect
                    // onto the target rect.
                    zoomableImageViewer.zoomImageView.setPivotX(0.0f);
                    zoomableImageViewer.zoomImageView.setPivotY(0.0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(ObjectAnimator.ofFloat(zoomableImageViewer.zoomImageView, "x", new float[]{(float) rect.left, (float) rect2.left})).with(ObjectAnimator.ofFloat(zoomableImageViewer.zoomImageView, "y", new float[]{(float) rect.top, (float) rect2.top})).with(ObjectAnimator.ofFloat(zoomableImageViewer.zoomImageView, "scaleX", new float[]{zoomableImageViewer.scale, 1.0f})).with(ObjectAnimator.ofFloat(zoomableImageViewer.zoomImageView, "scaleY", new float[]{zoomableImageViewer.scale, 1.0f}));
                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.addListener(new ZoomAnimatorListener(zoomableImageViewer, 0));
                    animatorSet.start();
                    // Stored so that the next run, or other viewer code, can cancel it.
                    zoomableImageViewer.currentAnimator = animatorSet;
                    return;
                }
                int i4 = ZoomableImageViewer.DEFAULT_VALUE;
                // A null bitmap closes the viewer instead of opening it.
                zoomableImageViewer.animateClose(0, 0.0f, 0);
                break;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 1:
                StringBuilder sb = new StringBuilder("{RequestAsyncTask: ");
                // The connection part always prints as null; the batch is appended through its own
                // toString.
                sb.append(" connection: " + ((String) null) + ", requests: " + ((GraphRequestBatch) this.payload) + "}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Mode 2 constructor: payload is the image uri and extra is the viewer that receives the
     * bitmap.
     */
    public CheckForUpdatesTask(ZoomableImageViewer zoomableImageViewer, String uri) {
        this.mode = 2;
        this.extra = zoomableImageViewer;
        this.payload = uri;
    }

    /**
     * Mode 1 constructor: extra stays null unless executing the batch throws.
     */
    public CheckForUpdatesTask(GraphRequestBatch batch) {
        this.mode = 1;
        this.payload = batch;
    }
}
