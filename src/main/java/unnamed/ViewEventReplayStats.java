/*
 * Two parsers turn Gson objects into small records. One reads a required string id, and the other
 * reads three optional long counters. Each catches IllegalStateException, NumberFormatException
 * and NullPointerException, reports the failure through ErrorReporter and returns null instead of
 * throwing, so a caller checks the result for null.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.Composer;
import androidx.work.WorkerParameters;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Library twin, moved word for word out of the union class AppHelpers
 * (Datadog session replay View id / ReplayStats fromJsonObject). It stays out of the build.
 */
public abstract class ViewEventReplayStats {
    public static ViewId2 parseIdJson(final JsonObject bundle2) {
        try {
            // A missing "id" makes get return null, and calling getAsString on it throws
            // NullPointerException, which the catch turns into a null result, so the id is
            // required in practice.
            return new ViewId2(Objects.requireNonNull(bundle2.get("id").getAsString()));
        } catch (IllegalStateException | NumberFormatException | NullPointerException e) {
            ErrorReporter.report("Unable to parse json into type View", e);
            return null;
        }
    }

    public static ReplayStatsRecord parseReplayStats(final JsonObject bundle2) {
        try {
            // The variable is reused for each key. An absent key leaves that counter null, while a
            // present one must read as a long: the string "12" gives 12, and the string "1.5"
            // throws NumberFormatException.
            JsonElement s = bundle2.get("records_count");
            final Long recordsCount = s != null ? s.getAsLong() : null;
            s = bundle2.get("segments_count");
            final Long segmentsCount = s != null ? s.getAsLong() : null;
            s = bundle2.get("segments_total_raw_size");
            final Long segmentsTotalRawSize = s != null ? s.getAsLong() : null;
            return new ReplayStatsRecord(recordsCount, segmentsCount, segmentsTotalRawSize);
        } catch (IllegalStateException | NumberFormatException | NullPointerException e) {
            ErrorReporter.report("Unable to parse json into type ReplayStats", e);
            return null;
        }
    }
}
