/*
 * Handles the server's reply to a deferred deep link request: it filters out failed or empty
 * responses, parses the JSON body and checks that some installed activity can open the link. Only
 * then does it log a campaign event and save the link and its timestamp in shared preferences.
 * Once the save succeeds it broadcasts a deep link action. Each failure path logs through the
 * logger held by the cast target and returns, so the method never throws.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.Rating;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.fullstory.FS;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.bookpage.actions.RemoveDownloadAction;
import com.solvirel.app.reader0.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import org.joda.time.DateTimeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Twin of Firebase measurement's deferred deep link response handling; nothing in the app calls it.
 * Moved word for word out of MultiTypeHandler; a library twin that stays out of the build.
 */
public class MeasurementDeepLinkCallback {
    /**
     * A status other than 200, 204 or 304 is logged with its code and ends the call; those three
     * statuses go on to the exception check.
     */
    public void onDeferredDeepLinkResponse(int i, Throwable th, byte[] bArr) {
        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) this.target;
        LoggerHolder logger = appMeasurementImpl.logger;
        if (i != 200 && i != 204) {
            if (i != 304) {
                AppMeasurementImpl.requireLogger(logger);
                logger.networkLogger.log(i, "Network Request for Deferred Deep Link failed. response, exception", th);
                return;
            }
            i = 304;
        }
        // A non-null throwable is treated as a failure even when the status is accepted, for
        // example 200 with a timeout exception.
        if (th != null) {
            AppMeasurementImpl.requireLogger(logger);
            logger.networkLogger.log(i, "Network Request for Deferred Deep Link failed. response, exception", th);
            return;
        }
        SessionState sessionState = appMeasurementImpl.session;
        AppMeasurementImpl.requireSession(sessionState);
        // The session flag is set before the body is examined, so an empty or unparseable body
        // still leaves it true.
        sessionState.consentFlag.set(true);
        if (bArr == null || bArr.length == 0) {
            AppMeasurementImpl.requireLogger(logger);
            logger.infoLogger.info("Deferred Deep Link response empty.");
            return;
        }
        // The bytes are decoded with the platform default charset.
        String str = new String(bArr);
        try {
            JSONObject jSONObject = new JSONObject(str);
            String strOptString = jSONObject.optString("deeplink", "");
            if (TextUtils.isEmpty(strOptString)) {
                AppMeasurementImpl.requireLogger(logger);
                logger.infoLogger.info("Deferred Deep Link is empty.");
                return;
            }
            String strOptString2 = jSONObject.optString("gclid", "");
            String strOptString3 = jSONObject.optString("gbraid", "");
            String strOptString4 = jSONObject.optString("gad_source", "");
            // A missing or non-numeric timestamp yields 0.0, which is still saved along with the
            // link.
            double dOptDouble = jSONObject.optDouble("timestamp", 0.0d);
            Bundle bundle = new Bundle();
            PlayerBase playerBase = appMeasurementImpl.playerBase;
            AppMeasurementImpl.requireSession(playerBase);
            AppMeasurementImpl appMeasurementImpl2 = (AppMeasurementImpl) playerBase.state;
            if (!TextUtils.isEmpty(strOptString)) {
                Context context = appMeasurementImpl2.context;
                // Asks the package manager whether any activity resolves a VIEW intent for the
                // link; a null or empty result skips the event and reaches the validation warning
                // below.
                List<ResolveInfo> listQueryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(strOptString)), 0);
                if (listQueryIntentActivities != null && !listQueryIntentActivities.isEmpty()) {
                    if (!TextUtils.isEmpty(strOptString3)) {
                        bundle.putString("gbraid", strOptString3);
                    }
                    if (!TextUtils.isEmpty(strOptString4)) {
                        bundle.putString("gad_source", strOptString4);
                    }
                    // Unlike gbraid and gad_source, gclid is always put, as an empty string when
                    // the response lacks it.
                    bundle.putString("gclid", strOptString2);
                    bundle.putString("_cis", "ddp");
                    // The campaign event goes out before the preferences write, so it is logged
                    // even if the later save fails.
                    appMeasurementImpl.analytics.logEvent("auto", "_cmp", bundle);
                    if (!TextUtils.isEmpty(strOptString)) {
                        try {
                            SharedPreferences.Editor editorEdit = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                            editorEdit.putString("deeplink", strOptString);
                            // The double is stored as its raw bit pattern in a long, so a reader
                            // must restore it with Double.longBitsToDouble; 0.0 is stored as 0L.
                            editorEdit.putLong("timestamp", Double.doubleToRawLongBits(dOptDouble));
                            // commit writes synchronously and reports success; on false the
                            // broadcast is skipped.
                            if (!editorEdit.commit()) {
                                return;
                            }
                        } catch (RuntimeException e) {
                            // A RuntimeException from opening or writing the preferences is
                            // logged, and no broadcast is sent.
                            LoggerHolder loggerHolder = ((AppMeasurementImpl) playerBase.state).logger;
                            AppMeasurementImpl.requireLogger(loggerHolder);
                            loggerHolder.errorLogger.error(e, "Failed to persist Deferred Deep Link. exception");
                            return;
                        }
                        Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                        Context context2 = appMeasurementImpl2.context;
                        // Before API 34 the intent is sent with a plain broadcast; from 34 on,
                        // options built from BroadcastOptions.makeBasic are passed as a bundle.
                        if (Build.VERSION.SDK_INT < 34) {
                            context2.sendBroadcast(intent);
                            return;
                        }
                        BroadcastSender.sendBroadcast(context2, intent, BroadcastSender.wrapOptions(BroadcastOptions.makeBasic()).toBundle());
                        return;
                    }
                    return;
                }
            }
            // Reached when no activity can handle the link; the warning carries gclid, gbraid and
            // the link itself.
            AppMeasurementImpl.requireLogger(logger);
            logger.networkLogger.warn("Deferred Deep Link validation failed. gclid, gbraid, deep link", strOptString2, strOptString3, strOptString);
        } catch (JSONException e2) {
            AppMeasurementImpl.requireLogger(logger);
            logger.errorLogger.error(e2, "Failed to parse the Deferred Deep Link response. exception");
        }
    }
}
