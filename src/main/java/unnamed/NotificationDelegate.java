/*
 * Holds one untyped target whose type is fixed by the int kind, and each method casts target to
 * the type its role needs. With a copied Bundle (kind 26), getParam reads notification keys,
 * falling back from the short "gcm.n." prefix to "gcm.notification.". The typed getters build on
 * getParam and return null, usually with a logged warning, on missing or malformed values. With a
 * CollectionListFragment target, exitSearchMode and filterCollections update its query and visible
 * list and then re-render it. Other roles forward parcels to a MediaBrowserService.Result and
 * style a TextPaint from a SearchSection's fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.browse.MediaBrowser;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.node.LayoutNode;

import com.fullstory.FS;
import com.google.android.material.appbar.AppBarLayout;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.library.CollectionListFragment;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.viewer.DocumentViewFragment;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One class serving many unrelated roles: kind selects what target holds, and each method casts
 * target to the type its role needs. Calling a method meant for another kind throws
 * ClassCastException.
 */
// The supertypes ObserverCallback, OffsetCalculator, ScrollModeListener, BuilderSource and SearchCallbacks (in no file), the
// class ResponseParser and OnItemSelectedListener (no onItemSelected here) are not implemented: no caller reaches this class
// through them; their methods stay as members.
public final class NotificationDelegate implements Defaults7, TextPaintStyler {
    /**
     * Created lazily by getInstance as kind 0 with a null target. The getter is synchronized, so
     * concurrent first calls share one instance.
     */
    public static NotificationDelegate instance;
    public static final EmptyState emptyState = new EmptyState();
    /**
     * Fixed at construction and selects which type target must hold. Calling a method meant for
     * another role fails with ClassCastException.
     */
    public final int kind;
    /**
     * Mutable and untyped. It stays null after the (int, boolean) constructor, and after the int
     * constructor for any kind other than 5, 13 and 18.
     */
    public Object target;

    /**
     * Kinds 5, 9, 13, 14, 18 and 29 get their own fresh target. Every other kind gets a composite
     * registry. Kind 29 picks its target by SDK level, 28 and up versus older.
     * (the composite-registry branch, built only by the protobuf copy ProtoSchemaRegistry as
     * kind 1, and its defaultConfig field moved word for word to the library twin
     * unnamed/ManifestSchemaFactory.java; other kinds now keep a null target.)
     * (kinds 9 (Braintree popup bridge's DeepLinkValidator), 14 (Compose's depth-sorted node
     * set) and 29 (Compose's FontFamilyResolver typefaces) are library roles: their cases moved word
     * for word to NotificationDelegateLibraryTwin.)
     */
    public NotificationDelegate(int kind) {
        this.kind = kind;
        // Kind 5 gets a counter starting at 0, kind 13 a HashSet and kind 18 a ConcurrentHashMap.
        // Any other kind falls through to default and keeps a null target.
        switch (kind) {
            case 5:
                this.target = new AtomicInteger(0);
                return;
            case 13:
                this.target = new HashSet();
                return;
            case 18:
                this.target = new ConcurrentHashMap();
                return;
            default:
        }
    }

    public NotificationDelegate(Bundle bundle) {
        this.kind = 26;
        // A null bundle is reported by its argument name, and then throw null raises
        // NullPointerException, so no instance is built without data.
        if (bundle == null) {
            ErrorReporter.reportNullArgument("data");
            throw null;
        }
        // Works on a copy of the bundle, so later puts or removes on the caller's bundle don't
        // change what getParam reads.
        this.target = new Bundle(bundle);
    }

    public NotificationDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The boolean is ignored, so the target stays null whatever value is passed.
     */
    public NotificationDelegate(int kind, boolean z) {
        this.kind = kind;
    }

    public static synchronized NotificationDelegate getInstance() {
        if (instance == null) {
            instance = new NotificationDelegate(0, false);
        }
        return instance;
    }

    public static boolean isFlagSet(Bundle bundle) {
        // True when either the short key "gcm.n.e" or its long form "gcm.notification.e" holds
        // exactly "1". Any other value, or an absent key, gives false.
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static String stripNotificationPrefix(String key) {
        // Drops the six-character "gcm.n." prefix, so "gcm.n.event_time" becomes "event_time".
        // Keys without that prefix, including "gcm.notification." ones, come back unchanged. Here
        // it only shortens keys inside warning messages.
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    public void exitSearchMode(boolean invalidateMenu) {
        CollectionListFragment collectionListFragment = (CollectionListFragment) this.target;
        // The fragment is reset to default mode first. The options menu is rebuilt only when asked
        // and when the fragment is attached to an activity.
        collectionListFragment.listMode = SearchMode.DEFAULT;
        if (invalidateMenu) {
            Activity activity = collectionListFragment.getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
        // Clearing the stored query and the filtered list, then rendering the full collections
        // list, restores the unfiltered view.
        collectionListFragment.searchQuery = "";
        collectionListFragment.visibleCollections.clear();
        collectionListFragment.renderCollections(collectionListFragment.collections);
    }

    public void filterCollections(String query) {
        // Throws NullPointerException for a null query. Outside SEARCH mode nothing changes, not
        // even the stored query.
        query.getClass();
        CollectionListFragment collectionListFragment = (CollectionListFragment) this.target;
        ArrayList<CollectionLegacy> arrayList = collectionListFragment.visibleCollections;
        if (collectionListFragment.listMode == SearchMode.SEARCH) {
            collectionListFragment.searchQuery = query;
            // When StringsKt.isBlank(query) is false, visible collections are rebuilt from matching
            // titles. Otherwise the list is emptied and rendered empty.
            if (!StringsKt.isBlank(query)) {
                arrayList.clear();
                ArrayList allCollections = collectionListFragment.collections;
                ArrayList matches = new ArrayList();
                for (Object collection : allCollections) {
                    // Case-insensitive substring match on the title, so the query "art" keeps a
                    // collection titled "Smart Reads".
                    if (StringsKt.contains(((CollectionLegacy) collection).getTitle(), query, true)) {
                        matches.add(collection);
                    }
                }
                arrayList.addAll(matches);
                collectionListFragment.renderCollections(arrayList);
                return;
            }
            // A blank query (empty or whitespace only) leaves an empty visible list rather than
            // showing every collection.
            ArrayList<CollectionLegacy> arrayList4 = collectionListFragment.visibleCollections;
            arrayList4.clear();
            collectionListFragment.renderCollections(arrayList4);
        }
    }

    public boolean getBooleanParam(String key) {
        String param = getParam(key);
        // Accepts "1" or any casing of "true". A missing key gives null, which
        // Boolean.parseBoolean turns into false.
        return "1".equals(param) || Boolean.parseBoolean(param);
    }

    public Long getEventTime() {
        String param = getParam("gcm.n.event_time");
        // An empty or missing value returns null without a warning. Only a value that is present
        // but not a valid long is logged before null is returned.
        if (!TextUtils.isEmpty(param)) {
            try {
                return Long.parseLong(param);
            } catch (NumberFormatException unused) {
                FS.log_w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + param + ") into a long");
            }
        }
        return null;
    }

    public Integer getIntParam(String key) {
        String param = getParam(key);
        if (!TextUtils.isEmpty(param)) {
            try {
                return Integer.parseInt(param);
            } catch (NumberFormatException unused) {
                FS.log_w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + param + ") into an int");
            }
        }
        return null;
    }

    public JSONArray getJsonArrayParam(String key) {
        String param = getParam(key);
        if (!TextUtils.isEmpty(param)) {
            try {
                // An empty or missing value yields null silently, and malformed JSON logs a
                // warning and also yields null, so callers can't tell the two cases apart.
                return new JSONArray(param);
            } catch (JSONException unused) {
                FS.log_w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + param + ", falling back to default");
            }
        }
        return null;
    }

    public int[] getLightSettings() {
        JSONArray jsonArrayParam = getJsonArrayParam("gcm.n.light_settings");
        if (jsonArrayParam == null) {
            return null;
        }
        // Filled as the parsed color followed by the two numeric entries, so ["red", 500, 1000]
        // gives red's color value, 500 and 1000. Any length other than 3 is rejected.
        int[] lightSettings = new int[3];
        try {
            if (jsonArrayParam.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            // Color.parseColor throws IllegalArgumentException for an unrecognized color string. A
            // parsed value equal to -16777216 is rejected with the same exception, and both cases
            // are caught below and return null.
            int parseColor = Color.parseColor(jsonArrayParam.optString(0));
            if (parseColor == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            lightSettings[0] = parseColor;
            // optInt gives 0 for a non-numeric entry instead of failing.
            lightSettings[1] = jsonArrayParam.optInt(1);
            lightSettings[2] = jsonArrayParam.optInt(2);
            return lightSettings;
        } catch (JSONException unused) {
            FS.log_w("NotificationParams", "LightSettings is invalid: " + jsonArrayParam + ". Skipping setting LightSettings");
            return null;
        } catch (IllegalArgumentException e) {
            FS.log_w("NotificationParams", "LightSettings is invalid: " + jsonArrayParam + ". " + e.getMessage() + ". Skipping setting LightSettings");
            return null;
        }
    }

    public Object[] getLocArgs(String key) {
        // Reads key plus "_loc_args", such as "gcm.n.title_loc_args", and turns every element into
        // a string through optString.
        JSONArray jsonArrayParam = getJsonArrayParam(key.concat("_loc_args"));
        if (jsonArrayParam == null) {
            return null;
        }
        int length = jsonArrayParam.length();
        String[] args = new String[length];
        for (int i = 0; i < length; i++) {
            args[i] = jsonArrayParam.optString(i);
        }
        return args;
    }

    public String getLocKey(String key) {
        return getParam(key.concat("_loc_key"));
    }

    /**
     * Lookup order is the literal value, then a string resource named by the "_loc_key" entry in
     * package packageName, then formatting with the args. For example, "gcm.n.title" is looked up as
     * "gcm.n.title_loc_key". A missing resource or a format argument gives null.
     */
    public String getLocalizedText(Resources resources, String packageName, String key) {
        String param = getParam(key);
        if (!TextUtils.isEmpty(param)) {
            return param;
        }
        String locKey = getLocKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        // getIdentifier returns 0 when packageName has no string resource with that name.
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        if (identifier == 0) {
            FS.log_w("NotificationParams", stripNotificationPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        Object[] locArgs = getLocArgs(key);
        if (locArgs == null) {
            // Without format args, the resource string is returned unformatted.
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, locArgs);
        } catch (MissingFormatArgumentException e) {
            FS.log_w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e);
            return null;
        }
    }

    public String getParam(String key) {
        Bundle bundle = (Bundle) this.target;
        // The long-prefix fallback is tried only when the key itself is absent and starts with
        // "gcm.n.". For example, a missing "gcm.n.body" is read as "gcm.notification.body" if that
        // key exists. Otherwise the original key is read, giving null when it is absent.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String fullKey = !key.startsWith("gcm.n.") ? key : key.replace("gcm.n.", "gcm.notification.");
            if (bundle.containsKey(fullKey)) {
                key = fullKey;
            }
        }
        return bundle.getString(key);
    }

    public long[] getVibrateTimings() {
        JSONArray jsonArrayParam = getJsonArrayParam("gcm.n.vibrate_timings");
        if (jsonArrayParam == null) {
            return null;
        }
        try {
            // At least two entries are required, so empty and one-entry arrays are logged and
            // rejected.
            if (jsonArrayParam.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArrayParam.length();
            long[] timings = new long[length];
            for (int i = 0; i < length; i++) {
                // optLong gives 0 for a non-numeric entry, so such arrays still pass.
                timings[i] = jsonArrayParam.optLong(i);
            }
            return timings;
        } catch (NumberFormatException | JSONException unused) {
            FS.log_w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArrayParam + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    public Bundle stripNonGoogleKeys() {
        Bundle bundle = (Bundle) this.target;
        // Keys are removed from the copy while the loop walks the original's key set, so the set
        // being iterated is never modified. Only keys starting with "google.c.a." and the key
        // "from" survive.
        Bundle filtered = new Bundle(bundle);
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                filtered.remove(key);
            }
        }
        return filtered;
    }

    public void sendMediaResult(Object result) {
        MediaBrowserService.Result mediaResult = (MediaBrowserService.Result) this.target;
        // Each Parcel is rewound to position 0 before a MediaItem is read from it and is recycled
        // afterwards, so callers must not reuse the parcels they pass in.
        if (result instanceof List) {
            List list = (List) result;
            ArrayList arrayList = new ArrayList(list.size());
            for (Parcel parcel : (List<Parcel>) list) {
                parcel.setDataPosition(0);
                arrayList.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            }
            mediaResult.sendResult(arrayList);
            return;
        }
        if (result instanceof Parcel) {
            Parcel parcel = (Parcel) result;
            parcel.setDataPosition(0);
            mediaResult.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
            return;
        }
        // Any other result, including null, is sent as null.
        mediaResult.sendResult(null);
    }

    @Override
    public void applyToPaint(TextPaint textPaint) {
        textPaint.getClass();
        // Throws ClassCastException for a non-SearchSection target. requireContext throws
        // IllegalStateException when the fragment is not attached.
        SearchSection searchSection = (SearchSection) this.target;
        textPaint.setUnderlineText(true);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(androidx.core.content.ContextCompat.getColor(searchSection.fragment.requireContext(), R.color.spl_color_mobile_text_primary_light_night));
    }

}
