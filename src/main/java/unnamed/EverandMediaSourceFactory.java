package unnamed;

import androidx.media3.common.util.Util;

import androidx.media3.common.MediaItem;

import android.app.Application;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.dash.DashMediaSource;

import java.util.Arrays;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Builds playable sources from MediaItem2 entries whose extras hold a serialized audio request (ConfigStore)
 * under "request". Items without that key are accepted only as cue items and play as plain
 * progressive sources. The last SourceFactory built is kept and reused while the document id stays
 * the same.
 */
public final class EverandMediaSourceFactory implements StateListener {

    public final Application application;
    public final AudioCacheManager offlineComponents;
    public final DownloadPolicy configProvider;
    public final TokenRefreshCoordinator storageHelper;
    public final HttpRequestFactory dataSourceFactoryProvider;
    public final CoroutineContext coroutineContext;
    public final CustomLoadErrorHandlingPolicy loadErrorPolicy;

    public Function1 errorListener;

    public volatile String lastKey;
    public volatile int cachedDocId;

    public SourceFactory mediaSourceFactory;

    public TrackFilter trackFilter;

    public EverandMediaSourceFactory(Application context, AudioCacheManager offlineComponents, DownloadPolicy configProvider, TokenRefreshCoordinator storageHelper, HttpRequestFactory dataSourceFactoryProvider, CustomLoadErrorHandlingPolicy loadErrorPolicy, CoroutineContext coroutineContext) {
        this.application = context;
        this.offlineComponents = offlineComponents;
        this.configProvider = configProvider;
        this.storageHelper = storageHelper;
        this.dataSourceFactoryProvider = dataSourceFactoryProvider;
        this.coroutineContext = coroutineContext;
        this.loadErrorPolicy = loadErrorPolicy;
        // -1 means no factory has been built yet. createLoader compares this value with the
        // request id to decide whether the cached factory can be reused.
        this.cachedDocId = -1;
        this.lastKey = "";
        this.errorListener = new SwitchFunction1(24);
    }

    @Override
    public final StateListener withFilter(TrackFilter trackFilter) {
        this.trackFilter = trackFilter;
        return this;
    }

    @Override
    public final synchronized PlayableMediaSource createLoader(MediaItem2 mediaItem) {
        try {
            BaseBundle extras = mediaItem.requestMetadata.extras;
            String requestJson = extras != null ? extras.getString("request") : null;
            
            if (requestJson == null) {
                // An item without the request bundle is allowed only when StringsKt.contains matches its
                // mediaId against "/cue/". Any other such item is an error.
                if (!StringsKt.contains(mediaItem.mediaId, "/cue/", false)) {
                    throw new IllegalStateException("MediaItem missing BUNDLE_KEY_REQUEST but does not appear to be a cue item (mediaId=" + mediaItem.mediaId + ")");
                }
                Logger.logDebugWithTag("EverandMediaSourceFactory", "createMediaSource: no request bundle \u2014 treating as cue progressive source");
                return createCueSource(mediaItem);
            }
            ConfigStore request = (ConfigStore) TreeContext.DEFAULT.decodeFromString(ConfigStore.Companion.serializer(), requestJson);
            
            BaseBundle extras2 = mediaItem.requestMetadata.extras;
            boolean isDownloaded = extras2 != null && extras2.getBoolean("is_downloaded", false);
            
            // The cache key is the document id alone. A change in is_downloaded for the same id
            // keeps the factory that was already built.
            boolean isCacheValid;
            if (this.cachedDocId == request.getDocId()) {
                isCacheValid = this.mediaSourceFactory != null;
            } else {
                isCacheValid = false;
            }
            
            if (!isCacheValid) {
                // The factory is stored before the id. If createFactory throws, the id is left
                // unchanged. If it returns null, the null check below rejects it.
                this.mediaSourceFactory = createFactory(request, isDownloaded);
                this.cachedDocId = request.getDocId();
            }
            
            SourceFactory factory = this.mediaSourceFactory;
            // createFactory returns null for request types other than DrmDocRequest and
            // Podcast.
            if (factory == null) {
                throw new IllegalStateException("MediaSourceFactory not initialized");
            }
            
            if (request instanceof DrmDocRequest) {
                return createDrmSource((DrmDocRequest) request, factory, mediaItem);
            } else if (request instanceof Podcast) {
                return factory.createMediaSource(mediaItem);
            } else {
                throw new UnexpectedBranchException(0);
            }
        } catch (Exception e) {
            // Every failure is logged, handed to errorListener and then rethrown, so the caller
            // still sees it. When decoding fails, the id in the log is still the previous
            // document's id.
            Logger.logErrorReport(e, "EverandMediaSourceFactory", "Failed to create media source for doc " + this.cachedDocId);
            this.errorListener.invoke(new ErrorEvent(e));
            throw e;
        }
    }

    /**
     * A new cue source is built on every call; it is never cached and reads straight from HTTP
     * with no cache layer. It uses the UNSUPPORTED session handler when the item carries no DRM
     * configuration.
     */
    public final DelegatingSource createCueSource(MediaItem2 mediaItem) {
        androidx.media3.datasource.HttpDataSource.Factory dataSourceFactory = this.dataSourceFactoryProvider.newRequest(Assertions2.getUserAgent(this.application));
        DialogBuilder dataSourceFactory2 = new DialogBuilder(this.application, dataSourceFactory);
        LoadCallback callback = new LoadCallback();
        MultiCallbackDispatcher dispatcher = new MultiCallbackDispatcher(28, callback);
        Object lock = new Object();
        CustomLoadErrorHandlingPolicy policy = this.loadErrorPolicy;
        // Fails fast here if loadErrorPolicy was null at construction, instead of falling back to
        // a default policy.
        androidx.media3.common.util.Assertions.checkNotNull(policy, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
        DrmConfig drmConfig = mediaItem.localConfiguration.drmConfiguration;
        DrmSessionHandler sessionHandler;
        if (drmConfig == null) {
            sessionHandler = DrmSessionHandler.UNSUPPORTED;
        } else {
            synchronized (lock) {
                if (!drmConfig.equals(null)) {
                    sessionHandler = DialogBuilder.createDrmSessionManager(drmConfig);
                } else {
                    sessionHandler = null;
                }
            }
        }
        return new DelegatingSource(
                mediaItem,
                dataSourceFactory2,
                dispatcher,
                sessionHandler,
                policy,
                0x100000,
                null
        );
    }

    /**
     * Downloaded items read through the offline combined factory. Streamed items use a cache
     * chain, described below. For unsupported request types this reports the problem and returns
     * null.
     */
    public final SourceFactory createFactory(ConfigStore request, boolean isDownloaded) {
        AudioCacheManager cacheManager = this.offlineComponents;
        CacheDataSourceConfig dataSourceFactory;

        if (isDownloaded) {
            Logger.logDebugWithTag("EverandMediaSourceFactory", "Using offline factory for docId=" + request.getDocId());
            dataSourceFactory = cacheManager.createCombinedSourceFactory();
        } else {
            androidx.media3.datasource.HttpDataSource.Factory rawDataSourceFactory = this.dataSourceFactoryProvider.newRequest(Assertions2.getUserAgent(this.application));
            
            DataSourceFactory resolvedFactory;
            // Only network reads for DrmDocRequest go through FallbackDataSourceFactory, with
            // callbacks bound to this instance. Podcasts use the raw HTTP factory.
            if (request instanceof DrmDocRequest) {
                resolvedFactory = new FallbackDataSourceFactory(
                        rawDataSourceFactory,
                        new SwitchCallback(23, this),
                        new CoroutineTask2(request, this, null, 7)
                );
            } else {
                if (!(request instanceof Podcast)) {
                    ErrorReporter.report();
                    return null;
                }
                resolvedFactory = rawDataSourceFactory;
            }
            
            DialogBuilder dataSourceFactory2 = new DialogBuilder(this.application, resolvedFactory);
            Logger.logDebugWithTag("EverandMediaSourceFactory", "Using streaming factory for docId=" + request.getDocId());
            MediaCache downloadCache = cacheManager.getDownloadCache();
            MediaCache playbackCache = cacheManager.getPlaybackCache();
            CacheKeyProvider downloadKeyFactory = new CacheKeyProvider(downloadCache);
            CacheKeyProvider playbackKeyFactory = new CacheKeyProvider(playbackCache);
            
            CacheDataSourceConfig streamingConfig = new CacheDataSourceConfig();
            streamingConfig.cache = playbackCache;
            streamingConfig.keyFactory = playbackKeyFactory;
            streamingConfig.upstream = dataSourceFactory2;
            streamingConfig.flags = 2;
            streamingConfig.listenerFactory = new CacheListenerFactory(cacheManager, playbackCache, 0);
            streamingConfig.readOnly = false;
            streamingConfig.resolverFactory = new KeyResolverFactory(cacheManager, 1);

            // Read order is the download cache first (read-only, never written here), then the
            // playback cache, then the network. Only the playback cache is filled from network
            // reads.
            CacheDataSourceConfig downloadConfig = new CacheDataSourceConfig();
            downloadConfig.cache = downloadCache;
            downloadConfig.keyFactory = downloadKeyFactory;
            downloadConfig.upstream = streamingConfig;
            downloadConfig.listenerFactory = null;
            downloadConfig.readOnly = true;
            downloadConfig.resolverFactory = new KeyResolverFactory(cacheManager, 2);
            
            dataSourceFactory = downloadConfig;
        }

        // DrmDocRequest plays as DASH and Podcast as progressive, over the same data source
        // chain.
        if (request instanceof DrmDocRequest) {
            DashMediaSource.Factory factory = new DashMediaSource.Factory(dataSourceFactory);
            TrackFilter trackFilter = this.trackFilter;
            // The filter applies only if withFilter was called before this factory was built. A
            // factory already cached for the current document keeps its earlier filter.
            if (trackFilter != null) {
                factory.c = trackFilter;
            }
            CustomLoadErrorHandlingPolicy policy = this.loadErrorPolicy;
            androidx.media3.common.util.Assertions.checkNotNull(policy, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
            factory.setLoadErrorHandlingPolicy(policy);
            return factory;
        } else if (request instanceof Podcast) {
            ProgressiveSourceFactory factory2 = new ProgressiveSourceFactory(dataSourceFactory);
            CustomLoadErrorHandlingPolicy policy2 = this.loadErrorPolicy;
            androidx.media3.common.util.Assertions.checkNotNull(policy2, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
            factory2.loadErrorPolicy = policy2;
            return factory2;
        }
        
        ErrorReporter.report();
        return null;
    }

    /**
     * Rebuilds the item with the request's mediaUrl. For encrypted content it also attaches a DRM
     * configuration built from the "drm_info" extra. Returns null when encrypted content has no
     * usable license data or the DRM configuration cannot be built.
     */
    public final ClippedMediaSource createDrmSource(DrmDocRequest audioCachingRequest, SourceFactory sourceFactory, MediaItem2 mediaItem2) {
        MediaItem2 mediaItem;
        int docId = audioCachingRequest.getDocId();
        DrmLicenseData drmInfo = null;

        BaseBundle extras = mediaItem2.requestMetadata.extras;
        if (extras != null) {
            String drmInfoJson = extras.getString("drm_info");
            if (drmInfoJson != null) {
                try {
                    // A decode failure is turned into null, so the encrypted or unencrypted branch
                    // below decides the outcome.
                    drmInfo = (DrmLicenseData) TreeContext.DEFAULT.decodeFromString(DrmLicenseData.Companion.serializer(), drmInfoJson);
                    Logger.logDebugWithTag("EverandMediaSourceFactory", "DRM info loaded from MediaItem bundle for docId: " + docId + " - optimized path");
                } catch (Exception e) {
                    Logger.logExceptionReport("EverandMediaSourceFactory", "Failed to decode DRM info from bundle for docId: " + docId, e);
                    drmInfo = null;
                }
            }
        }
        if (drmInfo == null) {
            Logger.logError("EverandMediaSourceFactory", "DRM info missing from MediaItem bundle for docId: " + docId + " - upstream error in AudioPlayerImpl");
        }

        if (audioCachingRequest.hasDrm() && drmInfo != null) {
            DrmConfig config;
            try {
                DrmConfigBuilder drmBuilder = new DrmConfigBuilder(DrmSchemes.DEFAULT_SCHEME_UUID);
                String licenseUrl = drmInfo.licenseUri;
                drmBuilder.licenseUri = licenseUrl == null ? null : Uri.parse(licenseUrl);
                drmBuilder.multiSession = true;
                drmBuilder.licenseHeaders = HeaderMaps.copyOf(drmInfo.licenseHeaders);
                byte[] keySetId = drmInfo.sessionKey;
                // Copied so later changes to drmInfo's array cannot alter the configuration.
                drmBuilder.sessionKey = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                config = new DrmConfig(drmBuilder);
            } catch (Exception e) {
                Logger.logErrorReport(e, "EverandMediaSourceFactory", "Error creating DRM configuration - this should not happen after upstream validation");
                // Before returning null, starts a coroutine on coroutineContext with this instance
                // and the request.
                CoroutineLauncher.launch(CoroutineScopes.create(this.coroutineContext), null, null, new SuspendCaseLambda(this, audioCachingRequest, null, 22), 3);
                ErrorReporter.reportWithCause("DRM configuration failed despite upstream validation", e);
                return null;
            }
            
            MediaItemBuilder buildCopy = mediaItem2.toBuilder();
            String mediaUrl = audioCachingRequest.getPlaylistUrl();
            // A null mediaUrl leaves the rebuilt item with a null uri.
            buildCopy.uri = mediaUrl != null ? Uri.parse(mediaUrl) : null;
            buildCopy.drmConfiguration = config.toBuilder();
            mediaItem = buildCopy.build();
        } else if (audioCachingRequest.hasDrm() && drmInfo == null) {
            Logger.logError("EverandMediaSourceFactory", "DRM content missing license data - upstream validation should have prevented this");
            ErrorReporter.report("DRM content missing license data");
            return null;
        } else {
            MediaItemBuilder buildCopy2 = mediaItem2.toBuilder();
            String mediaUrl2 = audioCachingRequest.getPlaylistUrl();
            buildCopy2.uri = mediaUrl2 != null ? Uri.parse(mediaUrl2) : null;
            mediaItem = buildCopy2.build();
        }

        PlayableMediaSource source = sourceFactory.createMediaSource(mediaItem);

        // The main-thread listener is added only when a DRM configuration was attached above.
        if (audioCachingRequest.hasDrm() && drmInfo != null) {
            PlanCardBinding listener = new PlanCardBinding(2, audioCachingRequest, this);
            Handler handler = new Handler(Looper.getMainLooper());
            PageData2 listenerHolder = source.listenerHolder;
            HandlerHolder3 holder = new HandlerHolder3();
            holder.handler = handler;
            holder.listener = listener;
            listenerHolder.listeners.add(holder);
        }

        // Clipping comes from the original item and is converted to microseconds, for example a
        // start of 1500 ms becomes 1,500,000 µs. A negative start fails checkArgument. Each
        // checkState stops writes after built is set, and built is set only once every field has
        // been assigned.
        ClippingProperties clippingProperties = mediaItem2.clippingConfiguration;
        ClippingConfigBuilder builder = new ClippingConfigBuilder(source);
        long msToUs = Util.msToUs(clippingProperties.startPositionMs);
        androidx.media3.common.util.Assertions.checkArgument(msToUs >= 0);
        androidx.media3.common.util.Assertions.checkState(!builder.built);
        builder.startUs = msToUs;
        
        long msToUs2 = Util.msToUs(clippingProperties.endPositionMs);
        androidx.media3.common.util.Assertions.checkState(!builder.built);
        builder.endUs = msToUs2;
        
        boolean allowsDynamic = !clippingProperties.relativeToLiveWindow;
        androidx.media3.common.util.Assertions.checkState(!builder.built);
        builder.allowsDynamic = allowsDynamic;
        
        boolean allowsLive = clippingProperties.startsAtKeyFrame;
        androidx.media3.common.util.Assertions.checkState(!builder.built);
        builder.allowsLive = allowsLive;
        
        builder.built = true;
        return new ClippedMediaSource(builder);
    }
}
