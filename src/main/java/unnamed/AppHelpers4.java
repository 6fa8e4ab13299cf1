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
 * Implements many single-method interfaces, mostly as identity mappings or no-ops. The kind field
 * only changes toString, where 16 gives "EmptyAction".
 */
public final class AppHelpers4 implements PositionMapping, Releasable, ComponentFactory, kotlin.coroutines.f, MessageInfoSource, TrackChoiceFactory, ValueMapper, DensityHelper, EventSink, ValueTransform, ClockLogger {
    public static boolean initialized;
    public static final AppHelpers4 DEFAULT = new AppHelpers4(0);
    public static final SharedHolder sharedHolder = new SharedHolder();
    public static final SimpleHelpers primaryHelper = new SimpleHelpers(1);
    public static final SimpleHelpers secondaryHelper = new SimpleHelpers(2);
    public static final AppHelpers4 tertiaryHelper = new AppHelpers4(3);
    public static final AppHelpers4 quaternaryHelper = new AppHelpers4(4);
    public static final AppHelpers4 quinaryHelper = new AppHelpers4(5);
    public static final AppHelpers4 senaryHelper = new AppHelpers4(6);
    public static final AppHelpers4 septenaryHelper = new AppHelpers4(7);
    public static final AppHelpers4 octonaryHelper = new AppHelpers4(8);
    // Selects which behaviour this shared instance stands for.
    public final int kind;

    public AppHelpers4(int i) {
        this.kind = i;
    }

    /**
     * Fixes kind at 25 and null-checks logger22; neither argument is kept.
     */
    public AppHelpers4(SharedCallbacks toBlobCallbacks, Logger22 logger22) {
        this.kind = 25;
        logger22.getClass();
    }

    /**
     * The GET request is connected before returning, so connection errors surface here as
     * IOException. The returned closer holds the open connection.
     */
    public static ResourceCloser2 openHttpConnection(String str) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(FS.urlconnection_wrapInstance(new URL(str).openConnection()));
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new ResourceCloser2(2, httpURLConnection);
    }

    public static Path createLinePath(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    public static String readStreamAsString(InputStream inputStream, boolean z) throws IOException {
        // With z true the input must be gzip data. The GZIPInputStream constructor reads the
        // header and throws IOException otherwise.
        if (z) {
            inputStream = new GZIPInputStream(inputStream);
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bArr = new byte[1024];
            // Reads in 1024-byte chunks until read returns -1. An empty stream yields "".
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArray.getClass();
            // Decoding runs once over all bytes, so a UTF-8 character split across chunks decodes
            // correctly. Malformed bytes become replacement characters rather than errors.
            Charset charset = StandardCharsets.UTF_8;
            charset.getClass();
            return new String(byteArray, charset);
        } finally {
            try {
                inputStream.close();
            } catch (IOException unused) {
            }
        }
    }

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
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final void log(String str, Object... objArr) {
    }

    @Override
    public final boolean isSupported(Class cls) {
        return LiteMessage.class.isAssignableFrom(cls);
    }

    @Override
    public final int weightOf(PromoCampaign promoCampaign) {
        // Every campaign gets the same weight of 1.
        return 1;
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
    public final void logError(String str, Throwable th) {
    }

    @Override
    public final Object map(Object obj) {
        SpanEvent spanEvent = (SpanEvent) obj;
        spanEvent.getClass();
        return spanEvent;
    }

    @Override
    public final void release() {
    }

    @Override
    public final Object convert(Object obj) {
        String str = (String) obj;
        // A null string throws NullPointerException here. A non-UUID string returns null instead.
        str.getClass();
        try {
            return UUID.fromString(str);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    @Override
    public final void emit(int i, Object obj) {
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 16:
                return "EmptyAction";
            default:
                return super.toString();
        }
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
