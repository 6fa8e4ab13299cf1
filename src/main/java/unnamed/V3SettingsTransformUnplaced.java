/*
 * Bundles several unrelated library callbacks on one class, and each instance carries a kind
 * chosen at construction. parse turns a settings JSON object into a SettingsResult, with defaults
 * for absent keys. readFrom and writeTo move SessionConfigs as UTF-8 JSON through
 * JsonCodec.DEFAULT, and getDefaultValue supplies DEFAULT_SESSION_CONFIG. The arrangement methods
 * delegate to ArrangementHelper.arrange. The static helpers look up ratings and keys and build
 * Bounds, and failures inside try blocks escape unwrapped through rethrow.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.Provider;
import java.util.List;
import kotlin.Unit;
import kotlin.text.Charsets;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;

/**
 * Library twin, left out of the build: the library members of the union class
 * V3SettingsTransform (Firebase Crashlytics settings JSON transform, Firebase Sessions configs,
 * Compose arrangements, DataStore stream serializers, kotlin-reflect type holder, a flag supplier,
 * a key-factory lookup and no-op lifecycle members), with the interfaces it implemented only for
 * them and the shared KIND_ instances. Moved word for word; no app code calls them. The library
 * classes are not all settled, so they stay together here until they are placed.
 */
public final class V3SettingsTransformUnplaced implements SettingsSource, StreamSerializer, DefaultValueHolder, HorizontalArrangement, Lifecycle, kotlin.coroutines.f, Tagged, TypeHolder, StateHolder, StateProvider, Initializable, Descriptive, ProducerParent, SettingsTransform, FlagSupplier {
    public final int kind;

    public V3SettingsTransformUnplaced(int i3) {
        this.kind = i3;
    }

    public static final IllegalStateReporter REPORTER = new IllegalStateReporter(22);

    @Override
    public Object getValue() {
        List flags = FlagList.entries;
        FlagValues values = (FlagValues) FlagHolder.INSTANCE.supplier.delegate;
        // The cast throws ClassCastException if FlagValues.VALUE holds something other than a
        // String.
        return (String) FlagValues.VALUE.get();
    }

    @Override
    public boolean accepts(ValueRequest valueRequest) {
        return true;
    }

    @Override
    public float getWeight() {
        return 0f;
    }

    @Override
    public SettingsResult parse(SettingsCache settingsCache, JSONObject root) throws JSONException {
        root.optInt("settings_version", 0);
        // cache_duration is in seconds (default 3600) and only sets the expiry when expires_at is
        // absent.
        int cacheDuration = root.optInt("cache_duration", 3600);
        double onDemandUploadRatePerMinute = root.optDouble("on_demand_upload_rate_per_minute", 10);
        double backoffBase = root.optDouble("on_demand_backoff_base", 1.2);
        int backoffStep = root.optInt("on_demand_backoff_step_duration_seconds", 60);

        SessionLimits sessionLimits;
        // A missing session object falls back to an empty JSONObject, so
        // max_custom_exception_events becomes 8. The second SessionLimits value is 13 on both
        // paths.
        if (root.has("session")) {
            JSONObject sessionSettings = root.getJSONObject("session");
            int customException = sessionSettings.optInt("max_custom_exception_events", 8);
            sessionLimits = new SessionLimits(customException, 13);
        } else {
            JSONObject defaultSession = new JSONObject();
            int customException = defaultSession.optInt("max_custom_exception_events", 8);
            sessionLimits = new SessionLimits(customException, 13);
        }

        // features is required: getJSONObject throws JSONException when it is absent. Reports
        // default to on; ANRs and build ids default to off.
        JSONObject features = root.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        FeatureSet featureSet = new FeatureSet(collectReports, collectAnrs, collectBuildIds);

        long expiresAt;
        // An explicit expires_at wins. Otherwise the default 3600 s gives now + 3,600,000 ms;
        // 1000L makes the product long, so it cannot overflow int.
        if (root.has("expires_at")) {
            expiresAt = root.optLong("expires_at");
        } else {
            long durationMillis = cacheDuration * 1000L;
            expiresAt = System.currentTimeMillis() + durationMillis;
        }

        return new SettingsResult(expiresAt, sessionLimits, featureSet, onDemandUploadRatePerMinute, backoffBase, backoffStep);
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) {
        try {
            // A null provider uses the platform's provider lookup. Any failure, such as
            // NoSuchAlgorithmException, is rethrown unwrapped.
            if (provider == null) {
                return KeyFactory.getInstance(algorithm);
            }
            return KeyFactory.getInstance(algorithm, provider);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void release() {
    }

    @Override
    public Object passThrough(Object obj) {
        // The cast throws for any other type. current() is called only for its effect, and the
        // same object is returned.
        ProducerHolder holder = (ProducerHolder) obj;
        ProducerRegistry.INSTANCE.current();
        return holder;
    }

    @Override
    public void arrangeVertically(int i, Constraints constraints, int[] iArr, int[] iArr2) {
        // Arranges with false as the last argument, regardless of direction.
        ArrangementHelper.arrange(i, iArr, iArr2, false);
    }

    @Override
    public Object readFrom(InputStream stream, Continuation continuation) {
        try {
            try {
                JsonCodec jsonParser = JsonCodec.DEFAULT;
                // The stream must be a FileInputStream or the cast throws. All bytes are read and
                // decoded as UTF-8. Any failure becomes ConfigParseException, which the outer
                // catch passes on unchanged.
                String json = kotlin.text.StringsKt.decodeToString(kotlin.io.ByteStreamsKt.readBytes((FileInputStream) stream));
                return (SessionConfigs) jsonParser.decode((Deserializer) SessionConfigs.Companion.serializer(), json);
            } catch (Exception e) {
                throw new ConfigParseException("Cannot parse session configs", e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void reset() {
    }

    /**
     * Shared instances, one per kind value.
     */
    public static final V3SettingsTransformUnplaced KIND_2 = new V3SettingsTransformUnplaced(2);

    public static final V3SettingsTransformUnplaced KIND_3 = new V3SettingsTransformUnplaced(3);

    public static final V3SettingsTransformUnplaced KIND_4 = new V3SettingsTransformUnplaced(4);

    public static final V3SettingsTransformUnplaced KIND_5 = new V3SettingsTransformUnplaced(5);

    public static final V3SettingsTransformUnplaced KIND_6 = new V3SettingsTransformUnplaced(6);

    public static final V3SettingsTransformUnplaced KIND_7 = new V3SettingsTransformUnplaced(7);

    public static final V3SettingsTransformUnplaced KIND_29 = new V3SettingsTransformUnplaced(29);
    /**
     * All fields are null, and getDefaultValue returns this same instance each time.
     */
    public static final SessionConfigs DEFAULT_SESSION_CONFIG = new SessionConfigs(null, null, null, null, null);

    @Override
    public Object getDefaultValue() {
        return DEFAULT_SESSION_CONFIG;
    }

    @Override
    public SettingsState getState() {
        // Each call builds a new ValueState holding null.
        return new ValueState(null);
    }

    @Override
    public KotlinType getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public void dispatchNestedFling(Constraints constraints, int i, int[] iArr, LayoutDirection layoutDirection, int[] iArr2) {
        // Ltr passes false to ArrangementHelper.arrange; every other direction passes true.
        if (layoutDirection == LayoutDirection.Ltr) {
            ArrangementHelper.arrange(i, iArr, iArr2, false);
        } else {
            ArrangementHelper.arrange(i, iArr, iArr2, true);
        }
    }

    @Override
    public Object writeTo(Object obj, OutputStream stream, Continuation continuation) {
        try {
            SessionConfigs configs = (SessionConfigs) obj;
            // The stream must be an OutputStreamAdapter whose target is a FileOutputStream, or the
            // casts throw.
            byte[] bytes = JsonCodec.DEFAULT.encode((Serializer) SessionConfigs.Companion.serializer(), configs).getBytes(Charsets.UTF_8);
            ((FileOutputStream) ((OutputStreamAdapter) stream).target).write(bytes);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    public static ContentRating findRatingByCode(Integer num) {
        // A null num matches nothing. Null and unmatched codes both give ContentRating.UNRATED,
        // and if codes repeat, the first match in values() order wins.
        Object obj = null;
        for (ContentRating rating : ContentRating.values()) {
            if (num != null) {
                if (rating.code == num.intValue()) {
                    obj = rating;
                    break;
                }
            }
        }
        return obj != null ? (ContentRating) obj : ContentRating.UNRATED;
    }

    public static boolean isValidKey(String str) {
        // Exact, case-sensitive comparison against each KeyType value; a null str matches none.
        for (KeyType type : KeyType.values()) {
            if (type.value.equals(str)) {
                return true;
            }
        }
        return false;
    }

    public static Bounds createDefaultBounds(List list) {
        // Each long packs two floats, the first in the low 32 bits (masked with 0xFFFFFFFF) and
        // the second in the high 32 bits. The two values are (0, 0) and (+infinity, 0).
        return new Bounds(Float.floatToRawIntBits(0f) & 4294967295L | ((long) Float.floatToRawIntBits(0f)) << 32, Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 4294967295L | ((long) Float.floatToRawIntBits(0f)) << 32, list);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the unchecked cast lets a checked exception leave without being
        // declared. The RuntimeException return type lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }
}
