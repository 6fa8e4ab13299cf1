package io.audioengine;

import e.l;

import com.norleno.audioengine.config.LogLevel;
import io.audioengine.model.Content;
import io.audioengine.model.ContentLicenseBundle;
import io.audioengine.model.ContentWrapper;

import java.util.List;

import rx.Observable;

/**
 * Account-scoped calls: every request path carries the account id. Each instance builds its own
 * component, so it holds its own client and service.
 */
public class AccountEngine {

    private static final String TAG = "AccountEngine";

    AudioEngineService mAudioEngineService;

    public AccountEngine(final String endPoint, final SessionProvider sessionProvider, final LogLevel logLevel) {

        final CoreEngineComponent component = DaggerCoreEngineComponent.builder()
                .networkModule(new NetworkModule(endPoint))
                .coreEngineModule(new CoreEngineModule(endPoint, sessionProvider, logLevel))
                .build();

        // Until this line mAudioEngineService is null, so no request method may be called earlier
        // in the constructor.
        component.inject(this);
    }

    /**
     * Get the content details for the specified ID within the given account.
     *
     * @return Observable emitting the response with a {@link ContentWrapper}
     */
    public Observable<l<ContentWrapper>> content(
            final String accountId,
            final String contentId) {

        // Calls the two-argument overload, so this uses the account path, not the plain content
        // path.
        return mAudioEngineService.content(accountId, contentId);
    }

    /**
     * Retrieves a list of content of the given account.
     *
     * @param page     (Nullable) The page of the paginated list to request.
     * @param pageSize (Nullable) The maximum number of elements that should be returned for one page.
     * @return Observable emitting the response with a List of {@link Content}
     */
    public Observable<l<List<Content>>> contentList(final String accountId,
                                                    final Integer page,
                                                    final Integer pageSize) {
        // Filters are always null here, so unlike ContentEngine this list never sends a match
        // filter.
        return mAudioEngineService.contentList(accountId, page, pageSize, null);
    }

    /**
     * Retrieves a list of content of the given account together with its licenses.
     *
     * @param page     (Nullable) The page of the paginated list to request.
     * @param pageSize (Nullable) The maximum number of elements that should be returned for one page.
     * @return Observable emitting the response with a List of {@link ContentLicenseBundle}
     */
    public Observable<l<List<ContentLicenseBundle>>> contentAndLicenses(final String accountId,
                                                                        final Integer page,
                                                                        final Integer pageSize) {
        // Same path and parameters as contentList; only the type the body is parsed into differs.
        return mAudioEngineService.contentAndLicenses(accountId, page, pageSize, null);
    }
}
