/*
 * Reads the settings version from a settings JSON object and uses it to choose how the rest of the
 * object is parsed. Version 3 gets its own transform, and every other version falls back to a
 * default transform after logging an error. The chosen transform then parses the same object into
 * the returned SettingsResult.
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
 * Twin of Firebase Crashlytics' SettingsJsonParser; nothing in the app calls it.
 * Moved word for word out of MultiTypeHandler; a library twin that stays out of the build.
 */
public class SettingsJsonParser {
    public SettingsResult parseSettings(JSONObject jSONObject) throws JSONException {
        // getInt throws JSONException when "settings_version" is missing or is not a number, so
        // the caller gets that exception and no default result.
        int i = jSONObject.getInt("settings_version");
        SettingsTransform settingsTransform;
        // Only 3 matches exactly. For example, version 2 or 4 logs the error and is still parsed,
        // using the default values instead of failing.
        if (i != 3) {
            FS.log_e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            settingsTransform = new DefaultSettingsTransform(13);
        } else {
            settingsTransform = new V3SettingsTransform(24);
        }
        // The cast fails with ClassCastException when target is not an AnnotationModelMapper.
        return settingsTransform.parse((AnnotationModelMapper) this.target, jSONObject);
    }
}
