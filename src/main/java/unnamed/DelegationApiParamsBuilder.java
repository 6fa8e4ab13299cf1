/*
 * Builds the pieces of a delegated billing request: buildRequestParams fills a RequestMetadata
 * with defaults, default flags, the app's package name, flags and, when the package manager can
 * report it, the app's version code. createRequestBundle then serializes a metadata object and a
 * request's parameters into a Bundle. The metadata that buildRequestParams returns can be passed
 * as createRequestBundle's first argument; the two methods share no state.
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

/** Library twin, Play Billing DelegationApiParamsBuilder: members moved word for word out of ReaderUtils.java; kept out of the build. */
public final class DelegationApiParamsBuilder {
    public static Bundle createRequestBundle(RequestMetadata requestMetadata, ProtoModel requestParams) {
        Bundle bundle = new Bundle();
        // Both values go in as serialized bytes, not as objects, so whoever reads the bundle must
        // parse each one back from its key.
        bundle.putByteArray("REQUEST_METADATA", requestMetadata.toByteArray());
        bundle.putByteArray("REQUEST_PARAMS", requestParams.toByteArray());
        return bundle;
    }

    public static RequestMetadata buildRequestParams(Context context) {
        String str;
        RequestMetadataBuilder builder = RequestMetadata.newBuilder();
        // Each setter below writes into builder.instance directly rather than through the builder,
        // so ensureMutable runs before every one of them.
        builder.ensureMutable();
        RequestMetadata.setDefaults((RequestMetadata) builder.instance);
        builder.ensureMutable();
        RequestMetadata.setDefaultFlags((RequestMetadata) builder.instance);
        String packageName = context.getPackageName();
        builder.ensureMutable();
        RequestMetadata.setPackageName((RequestMetadata) builder.instance, packageName);
        builder.ensureMutable();
        RequestMetadata.setFlags((RequestMetadata) builder.instance);
        try {
            // If the package manager cannot find the app's own package, str stays null and
            // setVersionCode is skipped, so the metadata is built without a version instead of
            // failing.
            str = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            BillingLog.warn("DelegationApiParamsBuilder", "No version code is found!");
            str = null;
        }
        if (str != null) {
            builder.ensureMutable();
            RequestMetadata.setVersionCode((RequestMetadata) builder.instance, str);
        }
        return (RequestMetadata) builder.build();
    }
}
