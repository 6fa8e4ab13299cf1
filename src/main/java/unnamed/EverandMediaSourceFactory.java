package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import androidx.media3.common.MediaItem;

import android.app.Application;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.ClippingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;

/**
 * Builds playable sources from MediaItem entries whose extras hold a serialized audio request (ConfigStore)
 * under "request". Items without that key are accepted only as cue items and play as plain
 * progressive sources. The last MediaSource.Factory built is kept and reused while the document id stays
 * the same.
 */
public final class EverandMediaSourceFactory implements MediaSource.Factory {

    public final Application application;
    public final AudioCacheManager offlineComponents;
    public final DownloadPolicy configProvider;
    public final TokenRefreshCoordinator storageHelper;
    public final HttpRequestFactory dataSourceFactoryProvider;
    public final CoroutineContext coroutineContext;
    public final CustomLoadErrorHandlingPolicy loadErrorPolicy;

    public Function1 errorListener;

    /**
     * The stream token of the last refresh (StreamTokenRefresh), which a network read falls back to
     * when a refresh fails; empty before the first.
     */
    public volatile String lastKey;
    public volatile int cachedDocId;

    public MediaSource.Factory mediaSourceFactory;

    public CmcdConfiguration.Factory cmcdConfigurationFactory;

    public EverandMediaSourceFactory(Application context, AudioCacheManager offlineComponents, DownloadPolicy configProvider, TokenRefreshCoordinator storageHelper, HttpRequestFactory dataSourceFactoryProvider, CustomLoadErrorHandlingPolicy loadErrorPolicy, CoroutineContext coroutineContext) {
        this.application = context;
        this.offlineComponents = offlineComponents;
        this.configProvider = configProvider;
        this.storageHelper = storageHelper;
        this.dataSourceFactoryProvider = dataSourceFactoryProvider;
        this.coroutineContext = coroutineContext;
        this.loadErrorPolicy = loadErrorPolicy;
        // -1 means no factory has been built yet. createMediaSource compares this value with the
        // request id to decide whether the cached factory can be reused.
        this.cachedDocId = -1;
        this.lastKey = "";
        this.errorListener = new SwitchFunction1(24);
    }

    @Override
    public final MediaSource.Factory setCmcdConfigurationFactory(CmcdConfiguration.Factory cmcdConfigurationFactory) {
        this.cmcdConfigurationFactory = cmcdConfigurationFactory;
        return this;
    }

    /**
     * Not used: each item's DRM session manager comes from its own DRM configuration (the media3
     * factories' default provider), and every source loads with loadErrorPolicy.
     */
    @Override
    public final MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
        return this;
    }

    /** Not used: every source loads with the loadErrorPolicy this factory was built with. */
    @Override
    public final MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        return this;
    }

    /** Audiobooks play as DASH, podcast episodes and cues as progressive files. */
    @Override
    public final int[] getSupportedTypes() {
        return new int[]{C.CONTENT_TYPE_DASH, C.CONTENT_TYPE_OTHER};
    }

    @Override
    public final synchronized MediaSource createMediaSource(MediaItem mediaItem) {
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
            ConfigStore request = (ConfigStore) Json.Default.decodeFromString(ConfigStore.Companion.serializer(), requestJson);
            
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
            
            MediaSource.Factory factory = this.mediaSourceFactory;
            // createFactory returns null for request types other than DrmDocRequest and
            // Podcast.
            if (factory == null) {
                throw new IllegalStateException("MediaSourceFactory not initialized");
            }
            
            if (request instanceof DrmDocRequest) {
                ClippingMediaSource drmSource = createDrmSource((DrmDocRequest) request, factory, mediaItem);
                if (drmSource == null) {
                    throw new IllegalStateException("DRM media source could not be created for doc " + request.getDocId());
                }
                return drmSource;
            } else if (request instanceof Podcast) {
                return factory.createMediaSource(mediaItem);
            } else {
                throw new NoWhenBranchMatchedException();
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
    public final ProgressiveMediaSource createCueSource(MediaItem mediaItem) {
        HttpDataSource.Factory dataSourceFactory = this.dataSourceFactoryProvider.newRequest(Assertions2.getUserAgent(this.application));
        // DefaultDataSource also reads the app's own clips (android.resource:// URIs), which is
        // where the cues are.
        DefaultDataSource.Factory dataSourceFactory2 = new DefaultDataSource.Factory(this.application, dataSourceFactory);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        CustomLoadErrorHandlingPolicy policy = this.loadErrorPolicy;
        // Fails fast here if loadErrorPolicy was null at construction, instead of falling back to
        // a default policy.
        Assertions.checkNotNull(policy, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
        // media3's default provider picks the session handler from the item's DRM configuration
        // (UNSUPPORTED without one). The source checks for more data to load every 1 MiB, the
        // factory's default.
        return new ProgressiveMediaSource.Factory(dataSourceFactory2, extractorsFactory)
                .setDrmSessionManagerProvider(new DefaultDrmSessionManagerProvider())
                .setLoadErrorHandlingPolicy(policy)
                .createMediaSource(mediaItem);
    }

    /**
     * Downloaded items read through the offline combined factory. Streamed items use a cache
     * chain, described below. For unsupported request types this reports the problem and returns
     * null.
     */
    public final MediaSource.Factory createFactory(ConfigStore request, boolean isDownloaded) {
        AudioCacheManager cacheManager = this.offlineComponents;
        CacheDataSource.Factory dataSourceFactory;

        if (isDownloaded) {
            Logger.logDebugWithTag("EverandMediaSourceFactory", "Using offline factory for docId=" + request.getDocId());
            dataSourceFactory = cacheManager.createCombinedSourceFactory();
        } else {
            HttpDataSource.Factory rawDataSourceFactory = this.dataSourceFactoryProvider.newRequest(Assertions2.getUserAgent(this.application));
            
            DataSource.Factory resolvedFactory;
            // Only network reads for DrmDocRequest go through RefreshableHttpDataSourceFactory, with
            // callbacks bound to this instance. Podcasts use the raw HTTP factory.
            if (request instanceof DrmDocRequest) {
                resolvedFactory = new RefreshableHttpDataSourceFactory(
                        rawDataSourceFactory,
                        () -> this.lastKey,
                        new StreamTokenRefresh((DrmDocRequest) request, this)
                );
            } else {
                if (!(request instanceof Podcast)) {
                    ErrorReporter.report();
                    return null;
                }
                resolvedFactory = rawDataSourceFactory;
            }
            
            DefaultDataSource.Factory dataSourceFactory2 = new DefaultDataSource.Factory(this.application, resolvedFactory);
            Logger.logDebugWithTag("EverandMediaSourceFactory", "Using streaming factory for docId=" + request.getDocId());
            SimpleCache downloadCache = cacheManager.getDownloadCache();
            SimpleCache playbackCache = cacheManager.getPlaybackCache();
            CacheKeyFactory downloadKeyFactory = new CacheKeyFactory(downloadCache);
            CacheKeyFactory playbackKeyFactory = new CacheKeyFactory(playbackCache);
            
            CacheDataSource.Factory streamingConfig = new CacheDataSource.Factory();
            streamingConfig.setCache(playbackCache);
            streamingConfig.setCacheKeyFactory(playbackKeyFactory);
            streamingConfig.setUpstreamDataSourceFactory(dataSourceFactory2);
            streamingConfig.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            // Writable: network reads are written into the playback cache through this sink.
            streamingConfig.setCacheWriteDataSinkFactory(new CacheWriteListener(cacheManager, playbackCache, 0));
            streamingConfig.setEventListener(new CacheEventCallback(cacheManager, 4));

            // Read order is the download cache first (read-only, never written here), then the
            // playback cache, then the network. Only the playback cache is filled from network
            // reads.
            CacheDataSource.Factory downloadConfig = new CacheDataSource.Factory();
            downloadConfig.setCache(downloadCache);
            downloadConfig.setCacheKeyFactory(downloadKeyFactory);
            downloadConfig.setUpstreamDataSourceFactory(streamingConfig);
            // Read only: no cache write sink.
            downloadConfig.setCacheWriteDataSinkFactory(null);
            downloadConfig.setEventListener(new CacheEventCallback(cacheManager, 3));
            
            dataSourceFactory = downloadConfig;
        }

        // DrmDocRequest plays as DASH and Podcast as progressive, over the same data source
        // chain.
        if (request instanceof DrmDocRequest) {
            DashMediaSource.Factory factory = new DashMediaSource.Factory(dataSourceFactory);
            CmcdConfiguration.Factory cmcdConfigurationFactory = this.cmcdConfigurationFactory;
            // The CMCD configuration applies only if setCmcdConfigurationFactory was called before
            // this factory was built. A factory already cached for the current document keeps its
            // earlier one.
            if (cmcdConfigurationFactory != null) {
                factory.setCmcdConfigurationFactory(cmcdConfigurationFactory);
            }
            CustomLoadErrorHandlingPolicy policy = this.loadErrorPolicy;
            Assertions.checkNotNull(policy, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
            factory.setLoadErrorHandlingPolicy(policy);
            return factory;
        } else if (request instanceof Podcast) {
            ProgressiveMediaSource.Factory factory2 = new ProgressiveMediaSource.Factory(dataSourceFactory);
            CustomLoadErrorHandlingPolicy policy2 = this.loadErrorPolicy;
            Assertions.checkNotNull(policy2, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
            factory2.setLoadErrorHandlingPolicy(policy2);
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
    public final ClippingMediaSource createDrmSource(DrmDocRequest audioCachingRequest, MediaSource.Factory sourceFactory, MediaItem mediaItem2) {
        MediaItem mediaItem;
        int docId = audioCachingRequest.getDocId();
        DrmLicenseData drmInfo = null;

        BaseBundle extras = mediaItem2.requestMetadata.extras;
        if (extras != null) {
            String drmInfoJson = extras.getString("drm_info");
            if (drmInfoJson != null) {
                try {
                    // A decode failure is turned into null, so the encrypted or unencrypted branch
                    // below decides the outcome.
                    drmInfo = (DrmLicenseData) Json.Default.decodeFromString(DrmLicenseData.Companion.serializer(), drmInfoJson);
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
            MediaItem.DrmConfiguration config;
            try {
                MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);
                String licenseUrl = drmInfo.getUrl();
                drmBuilder.setLicenseUri(licenseUrl == null ? null : Uri.parse(licenseUrl));
                drmBuilder.setMultiSession(true);
                drmBuilder.setLicenseRequestHeaders(drmInfo.getHeaders());
                byte[] keySetId = drmInfo.getLicenseBytes();
                // Copied so later changes to drmInfo's array cannot alter the configuration.
                drmBuilder.setKeySetId(keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null);
                config = drmBuilder.build();
            } catch (Exception e) {
                Logger.logErrorReport(e, "EverandMediaSourceFactory", "Error creating DRM configuration - this should not happen after upstream validation");
                // Before returning null, starts a coroutine on coroutineContext with this instance
                // and the request.
                CoroutineLauncher.launch(CoroutineScopes.create(this.coroutineContext), null, null, new SuspendCaseLambda(this, audioCachingRequest, null, 22), 3);
                ErrorReporter.report("DRM configuration failed despite upstream validation", e);
                return null;
            }
            
            MediaItem.Builder buildCopy = mediaItem2.buildUpon();
            String mediaUrl = audioCachingRequest.getPlaylistUrl();
            // A null mediaUrl leaves the rebuilt item with a null uri.
            buildCopy.setUri(mediaUrl != null ? Uri.parse(mediaUrl) : null);
            buildCopy.setDrmConfiguration(config);
            mediaItem = buildCopy.build();
        } else if (audioCachingRequest.hasDrm() && drmInfo == null) {
            Logger.logError("EverandMediaSourceFactory", "DRM content missing license data - upstream validation should have prevented this");
            ErrorReporter.report("DRM content missing license data");
            return null;
        } else {
            MediaItem.Builder buildCopy2 = mediaItem2.buildUpon();
            String mediaUrl2 = audioCachingRequest.getPlaylistUrl();
            buildCopy2.setUri(mediaUrl2 != null ? Uri.parse(mediaUrl2) : null);
            mediaItem = buildCopy2.build();
        }

        MediaSource source = sourceFactory.createMediaSource(mediaItem);

        // The main-thread listener is added only when a DRM configuration was attached above.
        if (audioCachingRequest.hasDrm() && drmInfo != null) {
            DrmSessionErrorListener listener = new DrmSessionErrorListener(audioCachingRequest, this);
            Handler handler = new Handler(Looper.getMainLooper());
            source.addDrmEventListener(handler, listener);
        }

        // Clipping comes from the original item and is converted to microseconds, for example a
        // start of 1500 ms becomes 1,500,000 µs. A negative start fails checkArgument, and the
        // builder takes no more settings once built.
        MediaItem.ClippingConfiguration clippingProperties = mediaItem2.clippingConfiguration;
        ClippingMediaSource.Builder builder = new ClippingMediaSource.Builder(source);
        long msToUs = Util.msToUs(clippingProperties.startPositionMs);
        builder.setStartPositionUs(msToUs);
        
        long msToUs2 = Util.msToUs(clippingProperties.endPositionMs);
        builder.setEndPositionUs(msToUs2);
        
        // As media3's default factory clips: an initial discontinuity unless the clip starts at a
        // key frame, and updates of the clip only when it is relative to a live window.
        boolean enableInitialDiscontinuity = !clippingProperties.startsAtKeyFrame;
        builder.setEnableInitialDiscontinuity(enableInitialDiscontinuity);
        
        boolean allowDynamicClippingUpdates = clippingProperties.relativeToLiveWindow;
        builder.setAllowDynamicClippingUpdates(allowDynamicClippingUpdates);
        
        return builder.build();
    }
}
