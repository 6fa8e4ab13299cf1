package unnamed;

import android.graphics.Path;
import com.fullstory.FS;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;

/**
 * Library twin, kept out of the build: members copied from libraries, with the roles AppHelpers4 filled only for them: protobuf's MapFieldLite merge and message-info factory (MessageInfoSource), Compose's identity offset mapping (PositionMapping), Media3's fixed track-selection factory (TrackChoiceFactory), Datadog's span event mapper (ValueMapper) and a Firebase component factory (ComponentFactory), moved word for word out of the
 * union class unnamed/AppHelpers4.java. No app code calls them.
 */
final class AppHelpers4LibraryTwin {
    public static final FreezableMap mergeMaps(Object obj, Object obj2) {
        FreezableMap freezableMap = (FreezableMap) obj;
        FreezableMap freezableMap2 = (FreezableMap) obj2;
        // An empty second map returns the first unchanged. Otherwise a map that is not mutable is
        // copied first, so the caller's map is never written to.
        if (!freezableMap2.isEmpty()) {
            if (!freezableMap.mutable) {
                freezableMap = freezableMap.mutableCopy();
            }
            freezableMap.ensureMutable();
            if (!freezableMap2.isEmpty()) {
                freezableMap.putAll(freezableMap2);
            }
        }
        return freezableMap;
    }

    @Override
    public final int originalToTransformed(int i) {
        return i;
    }

    @Override
    public final int transformedToOriginal(int i) {
        return i;
    }

    @Override
    public final boolean isSupported(Class cls) {
        return LiteMessage.class.isAssignableFrom(cls);
    }

    @Override
    public final TrackChoice[] createTrackChoices(TrackChoiceDefinition[] definitions, BandwidthEstimator bandwidthEstimator) {
        TrackChoice[] choices = new TrackChoice[definitions.length];
        for (int i = 0; i < definitions.length; i++) {
            TrackChoiceDefinition definition = definitions[i];
            // A null definition gives a null choice at the same index, so the output length always
            // equals the input length.
            choices[i] = definition == null ? null : new TrackSelectionAdjuster(definition.group, definition.tracks, 0, 0);
        }
        return choices;
    }

    @Override
    public final MessageSchemaInfo messageInfoFor(Class cls) {
        // Returns null for classes that are not LiteMessage, and when the lookup throws. The
        // failure is reported and not rethrown.
        if (LiteMessage.class.isAssignableFrom(cls)) {
            try {
                return (MessageSchemaInfo) LiteMessage.defaultInstanceOf(cls.asSubclass(LiteMessage.class)).invokeMethod(3);
            } catch (Exception e) {
                ErrorReporter.report("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
        }
        ErrorReporter.warn("Unsupported message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public final Object map(Object obj) {
        SpanEvent spanEvent = (SpanEvent) obj;
        spanEvent.getClass();
        return spanEvent;
    }

    @Override
    public final Object create(DependencyContainer dependencyContainer) {
        // Fetches the Executor qualified by MarkerAnnotation3; a missing instance fails the null
        // check below.
        Object executor = dependencyContainer.getInstance(new QualifiedKey(MarkerAnnotation3.class, Executor.class));
        executor.getClass();
        return ContentTypeResolver.fromExecutor((Executor) executor);
    }
}
