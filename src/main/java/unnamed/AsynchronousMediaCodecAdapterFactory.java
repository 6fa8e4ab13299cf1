/*
 * Builds a MediaCodec by name and returns it wrapped in a ScranalyticsEngine, configured with the
 * format, surface and crypto held in a CodecInfo. The wrapper gets the HandlerThread from the
 * primary provider and drives the codec through one of two adapters. With flag set on API 36 or
 * later it uses a SearchTransitionAdapter and flag value 4; otherwise it uses an
 * AsyncMediaCodecAdapter on the secondary provider's thread with flags 0. The constructor sets
 * flag to true. A failure at any step releases whatever was already created and rethrows.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import android.view.ViewGroup;
import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.dataia.api.model.CollectionApi;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Library twin: these members were moved word for word out of the union class
 * TypedHolder3. They copy Media3's androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter.Factory (createAdapter).
 * The library is on the class path; this file stays out of the build.
 */
public class AsynchronousMediaCodecAdapterFactory {
    // The state fields of the union class TypedHolder3 that these members read (copied; they stay there too)
    public int tag;
    public Object primary;
    public Object secondary;
    public boolean flag;

    public ScranalyticsEngine createCodec(CodecInfo codecInfo) throws IOException {
        // Both stay null until created, so the catch block can tell how far creation got and
        // release only what exists.
        ScranalyticsEngine bufferingMediaCodec = null;
        MediaCodec codec = null;
        try {
            String codecName = ((CodecOptions) codecInfo.options).name;
            Trace.beginSection("createCodec:" + codecName);
            int flags;
            codec = MediaCodec.createByCodecName(codecName);
            CodecAdapter adapter;
            // Example: with flag true on API 35, the else branch runs, so the engine gets an
            // AsyncMediaCodecAdapter and flags starts at 0.
            if (flag && Build.VERSION.SDK_INT >= 36) {
                adapter = new SearchTransitionAdapter(codec);
                flags = 4;
            } else {
                adapter = new AsyncMediaCodecAdapter(codec,
                        (HandlerThread) ((HandlerThreadProvider) secondary).get());
                flags = 0;
            }
            bufferingMediaCodec = new ScranalyticsEngine(codec, (HandlerThread) ((HandlerThreadProvider) primary).get(),
                    adapter, (LibrarySyncHelper) codecInfo.syncHelper);
            // The trace section closes once the codec and its wrapper exist, so the configuration
            // below runs outside it.
            Trace.endSection();

            Surface surface = (Surface) codecInfo.surface;
            // Bit 8 is added only when there is no output surface, the codec options allow a
            // detached surface and the API level is at least 35, so flags ends as 8 or 12 in that
            // case.
            if (surface == null && ((CodecOptions) codecInfo.options).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35) {
                flags |= 8;
            }

            ScranalyticsEngine.configureCodec(bufferingMediaCodec, (MediaFormat) codecInfo.format, surface,
                    (MediaCrypto) codecInfo.crypto, flags);

            return bufferingMediaCodec;
        } catch (Exception e) {
            if (bufferingMediaCodec == null) {
                if (codec != null) {
                    codec.release();
                }

            } else {
                // Once the wrapper exists it was built around the codec, so it is released through
                // release2 and not through the codec directly.
                bufferingMediaCodec.release2();
            }
            throw e;
        }
    }

    public AsynchronousMediaCodecAdapterFactory(HandlerThreadProvider engineThreadProvider, HandlerThreadProvider adapterThreadProvider) {
        tag = 1;
        this.primary = engineThreadProvider;
        this.secondary = adapterThreadProvider;
        flag = true;
    }
}
