package io.audioengine;

import com.google.b.f_2;

import e.l;

import com.norleno.audioengine.config.LogLevel;
import io.audioengine.model.ContentWrapper;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Unscoped content calls. Like AccountEngine, it builds its own component, so its service and
 * mGson are not shared with other engines.
 */
public class ContentEngine {

    private static final String TAG = ContentEngine.class.getSimpleName();

    AudioEngineService mAudioEngineService;

    f_2 mGson;

    public ContentEngine(final String endPoint, final SessionProvider sessionProvider, final LogLevel logLevel) {

        final CoreEngineComponent component = DaggerCoreEngineComponent.builder()
                .networkModule(new NetworkModule(endPoint))
                .coreEngineModule(new CoreEngineModule(endPoint, sessionProvider, logLevel))
                .build();

        // Fills mAudioEngineService and mGson; both are null before this line.
        component.inject(this);
    }

    /**
     * Get the content details for the specified ID.
     *
     * @return Observable emitting the response with a {@link ContentWrapper}
     */
    public Observable<l<ContentWrapper>> content(final String contentId) {
        return mAudioEngineService.content(contentId);
    }

    /**
     * Retrieves a list of content.
     *
     * @param filter   (Nullable) Filter collection, serialized to JSON and sent as the match query.
     * @param page     (Nullable) The page of the paginated list to request.
     * @param pageSize (Nullable) The maximum number of elements that should be returned for one page.
     * @return Observable emitting the response with a List of {@link ContentWrapper}
     */
    public Observable<l<List<ContentWrapper>>> contentList(final Map<String, List<String>> filter,
                                                           final Integer page,
                                                           final Integer pageSize) {
        // A null filter skips serialization and sends null; an empty map is still serialized.
        final String jsonFilter = filter == null ? null : mGson.a(filter);

        // The argument order differs from this method's: page and pageSize come first, the filter
        // last.
        return mAudioEngineService.contentList(page, pageSize, jsonFilter);
    }
}
