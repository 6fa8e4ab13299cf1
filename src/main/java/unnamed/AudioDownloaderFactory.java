/*
 * Builds a media3 Downloader for each download request by decoding optional extra HTTP headers
 * from the request's data bytes, then putting together a bandwidth meter and an HTTP request
 * builder that carries those headers. The audio cache manager turns these into a source factory,
 * which is paired with an executor to create the downloader. If header decoding throws, the error
 * is reported with the raw data as text and the download goes on without headers. A failure
 * creating the source factory is logged and rethrown unchanged.
 */
package unnamed;


import android.app.Application;
import android.content.Context;

import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.Downloader;
import androidx.media3.exoplayer.offline.DownloaderFactory;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.Lazy;

/**
 * Creates downloaders for audio download requests, applying any extra headers that are encoded
 * in the request data.
 */
public final class AudioDownloaderFactory implements DownloaderFactory {

    /**
     * Serves as the context for the user agent and the source-factory bundle, and supplies the
     * application context for the bandwidth meter.
     */
    public final Application application;
    public final AudioCacheManager dataSourceFactory;
    public final DeviceContextHolder config;
    public final HttpRequestFactory cacheProvider;
    /**
     * Lazy holder whose function fetches the executor from DownloadHandlerFactory; it is only read
     * when a downloader is built.
     */
    public final Lazy executor = StateFlowFactory.createStateHolder(new Function0<ExecutorService>() {
        @Override
        public ExecutorService invoke() {
            return DownloadHandlerFactory.getExecutorService();
        }
    });

    public AudioDownloaderFactory(
            Application application,
            AudioCacheManager dataSourceFactory,
            DeviceContextHolder config,
            HttpRequestFactory cacheProvider
    ) {
        this.application = application;
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public final Downloader createDownloader(DownloadRequest downloadRequest) {
        // The header payload travels in the request's custom data bytes; this may hold no headers
        // at all.
        byte[] body = downloadRequest.data;
        Object parsed;
        // deserializeHeaders catches its own decode errors and returns null, so this catch only
        // sees throwables that escape it, such as the NullPointerException from reading the length
        // of null data.
        try {
            parsed = (DownloadHeaders) deserializeHeaders(body);
        } catch (Throwable th) {
            parsed = new WrappedError(th);
        }

        // A non-null throwable here means decoding threw; the raw bytes are rendered as UTF-8 only
        // to build the report message.
        Throwable parseError = Coroutines.unwrap(parsed);
        if (parseError != null) {
            Object rawHeaders;
            try {
                // With null data this constructor throws as well, so the message falls back to
                // "Malformed Header Data".
                rawHeaders = new String(body, Charsets.UTF_8);
            } catch (Throwable th) {
                rawHeaders = new WrappedError(th);
            }
            Logger
                    .reportFatal(
                            parseError,
                            "SolvirelAudioDownloaderFactory",
                            "Deserialization Failure for headers: ".concat(rawHeaders instanceof WrappedError ? "Malformed Header Data" : (String) rawHeaders)
                    );
        }

        // Both a thrown error and a null return leave headers null, and the download then proceeds
        // without extra headers.
        DownloadHeaders headers = parsed instanceof WrappedError ? null : (DownloadHeaders) parsed;

        Logger
                .logDebugWithTag(
                        "SolvirelAudioDownloaderFactory",
                        "Creating downloader for request: id=" + downloadRequest.id
                                + ", mimeType=" + downloadRequest.mimeType
                                + ", uri=" + downloadRequest.uri
                );

        Context context = this.application;
        Context applicationContext = context.getApplicationContext();

        EventListener bandwidthMeterListener = new EventListener();
        // The payload and state are set before BitrateEstimator wraps the holder, so the estimator
        // is built from a filled holder.
        ObfuscatedHolder holder = new ObfuscatedHolder(25, false);
        holder.payload = new ChunkPool();
        holder.state = HandlerFactory.INSTANCE;
        BitrateEstimator estimator = new BitrateEstimator(holder);
        // Initial estimates keyed by integer codes: key 0 gets 1000000, and each other listed key
        // gets the same large negative value.
        HashMap<Integer, Long> bitrateEstimatesMap = new HashMap<>(8);
        bitrateEstimatesMap.put(Integer.valueOf(0), Long.valueOf(1000000L));
        bitrateEstimatesMap.put(Integer.valueOf(2), Long.valueOf(-9223372036854775807L));
        bitrateEstimatesMap.put(Integer.valueOf(3), Long.valueOf(-9223372036854775807L));
        bitrateEstimatesMap.put(Integer.valueOf(4), Long.valueOf(-9223372036854775807L));
        bitrateEstimatesMap.put(Integer.valueOf(5), Long.valueOf(-9223372036854775807L));
        bitrateEstimatesMap.put(Integer.valueOf(10), Long.valueOf(-9223372036854775807L));
        bitrateEstimatesMap.put(Integer.valueOf(9), Long.valueOf(-9223372036854775807L));
        bitrateEstimatesMap.put(Integer.valueOf(7), Long.valueOf(-9223372036854775807L));
        BandwidthMetrics bandwidthMeter = new BandwidthMetrics(applicationContext, bitrateEstimatesMap, bandwidthMeterListener, estimator);

        // The builder starts from the app's user agent, and the decoded headers must be added to
        // it before it is bundled below.
        RequestBuilder httpDataSourceFactory = this.cacheProvider.newRequest(
                BundleUtils.buildUserAgent(context)
        );
        // If we have headers, apply them to the request.
        if (headers != null && headers.extraHeaders != null) {
            httpDataSourceFactory.addHeaders(headers.extraHeaders);
        }

        // Context, request builder and bandwidth meter travel together as the single argument to
        // createDownloadSourceFactory.
        MultiRoleHolder2<Context, RequestBuilder> builder = new MultiRoleHolder2<>(context, httpDataSourceFactory);
        builder.third = bandwidthMeter;
        Object result;
        try {
            // The failure is captured instead of thrown directly so that it can be logged before
            // leaving this method.
            result = this.dataSourceFactory.createDownloadSourceFactory(builder);
        } catch (Throwable th2) {
            result = new WrappedError(th2);
        }

        Throwable ex = Coroutines.unwrap(result);
        if (ex != null) {
            Logger.logErrorReport(ex, "SolvirelAudioDownloaderFactory", "Cache data source factory creation failed");
            // rethrow throws ex as it is, checked or not, so the caller gets the original
            // throwable; the throw keyword only satisfies the compiler, since rethrow never
            // returns.
            throw rethrow(ex);
        }

        SourceFactory upstreamFactory = (SourceFactory) result;

        // The Lazy is read here, so the executor is first obtained when a downloader is built, not
        // when the factory is constructed.
        ExecutorService executorService = (ExecutorService) this.executor.getValue();
        MultiRoleHolder2<SourceFactory, ExecutorService> holder2 = new MultiRoleHolder2<>(upstreamFactory, executorService);
        return holder2.createMediaSource(downloadRequest);
    }

    // Headers are stored as a "json1:" prefix followed by a JSON document; returns null when they can't be read.
    private static Object deserializeHeaders(byte[] bytes) {
        // Empty data counts as having no headers: a warning is logged and null is returned.
        if (bytes.length == 0) {
            Logger.logWarningWithTag("AudioExt", "Empty byte array received for deserialization");
        } else if (bytes.length >= 6) {
            // Only the first six bytes are decoded with the codec's charset and compared with the
            // prefix; shorter arrays get the same warning as a wrong prefix.
            Charset charset = HeaderCodec.charset;
            if (new String(bytes, 0, 6, charset).equals("json1:")) {
                try {
                    // Takes the bytes after the six-byte prefix; for example "json1:{}" leaves the
                    // two bytes "{}".
                    byte[] json = ByteArrays.slice(6, bytes, bytes.length);
                    return HeaderCodec.serializer.decode(DownloadHeaders.class, new String(json, charset));
                } catch (JsonSyntaxError e) {
                    Logger.logError("AudioExt", "JSON syntax error during deserialization", e);
                } catch (JsonParseError e) {
                    Logger.logError("AudioExt", "JSON parse error during deserialization", e);
                } catch (Exception e) {
                    Logger.logError("AudioExt", "Unexpected error during JSON deserialization", e);
                }
            } else {
                Logger.logWarningWithTag("AudioExt", "Invalid format: missing json1: prefix");
            }
        } else {
            Logger.logWarningWithTag("AudioExt", "Invalid format: missing json1: prefix");
        }
        // Reached for empty, short, unprefixed or undecodable input.
        return null;
    }

    // Throws the given throwable unchanged, even if it is a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown without being wrapped.
        throw (T) thrown;
    }
}
