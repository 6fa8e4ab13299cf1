/*
 * Parses Gson objects into pieces of the RUM view-event model: a user identity, an application id,
 * a frozen-frame count, the view a resource event refers to, and a timestamp. Each static parser
 * reads members by key and builds its model. An IllegalStateException, NumberFormatException or
 * NullPointerException is logged and turned into a null result, so every caller must accept null.
 * The parsers share no state and need no call order. The last two log through logError with one
 * multi-catch; the others use log with separate catch blocks.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;
import kotlin.collections.EmptyList;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.TextView;

import androidx.media3.common.util.ParsableByteArray;
import com.solvirel.app.reader0.R;
import com.statsig.androidsdk.StatsigUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.FilteringSequence;

/** Library twin, Datadog RUM ViewEvent model parsing: members moved word for word out of ReaderUtils.java; kept out of the build. */
public final class DatadogViewEvent {
    /**
     * Every field is optional, and a missing key gives null. Non-reserved members are kept in
     * iteration order. An IllegalStateException, NumberFormatException or NullPointerException is
     * logged and turns into a null result.
     */
    public static UserIdentity parseUser(JsonObject json) {
        try {
            JsonElement idValue = json.get("id");
            String anonymousId = null;
            // Each optional member is read only when its key is present, so an absent key leaves
            // the field null instead of throwing.
            String id = idValue != null ? idValue.getAsString() : null;
            JsonElement nameValue = json.get("name");
            String name = nameValue != null ? nameValue.getAsString() : null;
            JsonElement emailValue = json.get("email");
            String email = emailValue != null ? emailValue.getAsString() : null;
            JsonElement anonymousIdValue = json.get("anonymous_id");
            if (anonymousIdValue != null) {
                anonymousId = anonymousIdValue.getAsString();
            }
            // The loop walks every member, including the four already read above, and only
            // UserIdentity.reservedKeys decides which ones are skipped. Copied values stay raw
            // JsonElement objects and are not converted to strings.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                if (!ArrayUtils.contains(entry.getKey(), UserIdentity.reservedKeys)) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            return new UserIdentity(id, name, email, anonymousId, linkedHashMap);
        } catch (IllegalStateException e) {
            ErrorReporter.log("Unable to parse json into type Usr", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.log("Unable to parse json into type Usr", e);
            return null;
        } catch (NullPointerException e) {
            ErrorReporter.log("Unable to parse json into type Usr", e);
            return null;
        }
    }

    /**
     * "id" is required. A missing key or a null string raises a NullPointerException, which is
     * logged and yields null.
     */
    public static ApplicationId parseApplication(JsonObject json) {
        try {
            return new ApplicationId(Objects.requireNonNull(json.get("id").getAsString()));
        } catch (IllegalStateException e) {
            ErrorReporter.log("Unable to parse json into type Application", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.log("Unable to parse json into type Application", e);
            return null;
        } catch (NullPointerException e) {
            ErrorReporter.log("Unable to parse json into type Application", e);
            return null;
        }
    }

    /**
     * "count" is required. A missing key is logged and yields null.
     */
    public static FrozenFrame parseFrozenFrame(JsonObject json) {
        try {
            // A numeric string such as "12" is parsed to 12. A string such as "abc" throws
            // NumberFormatException, which is logged and gives null.
            return new FrozenFrame(json.get("count").getAsLong());
        } catch (IllegalStateException e) {
            ErrorReporter.log("Unable to parse json into type FrozenFrame", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.log("Unable to parse json into type FrozenFrame", e);
            return null;
        } catch (NullPointerException e) {
            ErrorReporter.log("Unable to parse json into type FrozenFrame", e);
            return null;
        }
    }

    /**
     * Builds a ResourceEventView from two required members and two optional ones, referrer and
     * name. Any failure is logged and gives null.
     */
    public static ResourceEventView parseResourceEvent(JsonObject json) {
        try {
            String asString = json.get("").getAsString();
            JsonElement referrer = json.get("referrer");
            String asString2 = referrer != null ? referrer.getAsString() : null;
            // url is required. A missing url makes getAsString run on null, and the
            // NullPointerException ends in a null result.
            String url = json.get("url").getAsString();
            JsonElement nameElement = json.get("name");
            String name = nameElement != null ? nameElement.getAsString() : null;
            // requireNonNull also turns a null string from either required member into a
            // NullPointerException, so the constructor never receives null for them.
            return new ResourceEventView(Objects.requireNonNull(asString), asString2, Objects.requireNonNull(url), name);
        } catch (IllegalStateException | NullPointerException | NumberFormatException e) {
            ErrorReporter.logError("Unable to parse json into type ResourceEventView", e);
            return null;
        }
    }

    /**
     * timestamp is required. A missing key throws NullPointerException and a non-numeric string
     * throws NumberFormatException, and each is logged and gives null.
     */
    public static TimestampValue parseTimestamp(JsonObject json) {
        try {
            long timestamp = json.get("timestamp").getAsLong();
            return new TimestampValue(timestamp);
        } catch (IllegalStateException | NullPointerException | NumberFormatException e) {
            ErrorReporter.logError("Unable to parse json into type Fbc", e);
            return null;
        }
    }
}
