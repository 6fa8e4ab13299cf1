/*
 * When invoked, builds one Datadog RUM resource event from the captured context, scope and event
 * info. It maps the scope's method to a source code from 1 to 9 and builds the resource section.
 * It then adds user, session, OS, device, context and sampling sections and returns them combined
 * in a RumEvent. A method of 0 throws and an unmapped method index returns null.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

import okhttp3.HttpUrl;
import kotlin.jvm.internal.Lambda;

public final class ResourceEventFactory extends Lambda implements Function0 {

    public final DatadogContext event;
    public final com.datadog.android.rum.internal.domain.scope.c scope;
    public final EventInfo attributes;
    public final Long size;
    public final String sessionId;
    public final String httpMethod;
    public final String traceId;
    public final String spanId;
    public final int statusCode;
    public final SyntheticsInfo requestContext;

    public ResourceEventFactory(DatadogContext event, com.datadog.android.rum.internal.domain.scope.c scope, EventInfo attributes, Long size, String sessionId, String httpMethod, String traceId, String spanId, int statusCode, SyntheticsInfo requestContext) {
        super(0);
        this.event = event;
        this.scope = scope;
        this.attributes = attributes;
        this.size = size;
        this.sessionId = sessionId;
        this.httpMethod = httpMethod;
        this.traceId = traceId;
        this.spanId = spanId;
        this.statusCode = statusCode;
        this.requestContext = requestContext;
    }

    @Override
    public final Object invoke() {
        int sourceInfo;
        DatadogContext ddContext = this.event;
        UserInfo it = ddContext.userInfo;
        DeviceInfo3 deviceInfo3 = ddContext.deviceInfo;
        com.datadog.android.rum.internal.domain.scope.c rumScope = this.scope;
        CoroutineContextKey coroutineContextKey = rumScope.g;
        EventInfo eventInfo = this.attributes;
        String string = eventInfo.d;
        // A missing name is checked as the empty string.
        String string2 = string == null ? "" : string;
        coroutineContextKey.getClass();
        boolean shouldTrack = CoroutineContextKey.shouldTrack(ddContext, string2);
        String string3 = ddContext.appBuildId;
        long j = rumScope.m;
        // Each call draws a fresh random UUID as the payload id.
        String l = UUID.randomUUID().toString();
        int defaultId = EventMapper.toDefaultId(1);
        int method = rumScope.d;
        // 0 stands for a missing method
        if (method == 0) {
            // throw null raises NullPointerException, so no event is built for method 0.
            throw null;
        }

        // Source indexes 0 to 8 map to 1 to 9. Any other index calls ErrorReporter.noWhenBranchMatched() and no event is
        // built.
        switch (AnalyticsTracker3.getSourceIndex(method)) {
            case 0:
                sourceInfo = 1;
                break;
            case 1:
                sourceInfo = 2;
                break;
            case 2:
                sourceInfo = 3;
                break;
            case 3:
                sourceInfo = 4;
                break;
            case 4:
                sourceInfo = 5;
                break;
            case 5:
                sourceInfo = 6;
                break;
            case 6:
                sourceInfo = 7;
                break;
            case 7:
                sourceInfo = 8;
                break;
            case 8:
                sourceInfo = 9;
                break;
            default:
                ErrorReporter.noWhenBranchMatched();
                return null;
        }

        Long l2 = this.size;
        // A null size becomes a duration of 0.
        long duration = l2 != null ? l2.longValue() : 0L;
        UrlFilterSource urlFilterSource = rumScope.f;
        String url = rumScope.c;
        UrlFilter urlFilter = (UrlFilter) urlFilterSource;
        urlFilter.getClass();
        // These getClass() calls null-check the filter and the URL.
        url.getClass();
        HttpUrl parsedUrl = HttpUrl.Companion.parse(url);
        ResourceProvider resourceProvider = null;
        // A ResourceProvider is made only for URLs that parse and that the filter accepts; it
        // holds just the host, or the full URL when new URL fails.
        if (parsedUrl != null && urlFilter.matches(parsedUrl)) {
            try {
                URL tmpUrl = new URL(url);
                String str = tmpUrl.getHost();
                url = str;
            } catch (MalformedURLException e) {
                // the full URL is kept when no host can be read from it
            }
            resourceProvider = new ResourceProvider(url, null, 7);
        }

        // The resource itself always gets the full rumScope.c, even when the provider holds only
        // the host.
        Resource2 resource2 = new Resource2(sourceInfo, duration, rumScope.c, resourceProvider);
        Boolean valueOf = Boolean.FALSE;
        int i = 3;
        int i2 = 1;
        String string4 = this.sessionId;
        String str2 = this.httpMethod;
        String str3 = this.traceId;
        String eventId = this.spanId;
        ResourceEventPayload resourceEvent = new ResourceEventPayload(l, string4, defaultId, str2, valueOf, str3, eventId, i, i2, resource2, null, null, 517648);

        String listId = eventInfo.g;
        ActionList actionList = null;
        // An action list exists only when eventInfo.g is set, and then it holds just that one id.
        if (listId != null) {
            List single = kotlin.collections.a.c(listId);
            actionList = new ActionList(single);
        }
        String string6 = eventInfo.d;
        if (string6 == null) {
            string6 = "";
        }
        String string7 = eventInfo.e;
        String string8 = eventInfo.f;
        if (string8 == null) {
            string8 = "";
        }
        // Null d and f become empty strings, but e is passed on as it is and may be null.
        UserContext sessionEnd = new UserContext(18, string6, null, string8, string7);

        UserDetails frac = null;
        // User details are attached only when hasAnyContent finds content in the user info;
        // otherwise that section is null.
        if (TextFieldUtils.hasAnyContent(it)) {
            UserDetails stamp = new UserDetails(it.b, it.c, it.d, it.a, tta.o(it.e));
            frac = stamp;
        }

        int gesture = EventMapper.toConnectivity(rumScope.o);
        Application3 app = new Application3(eventInfo.a, null);
        ErrorEventSession session = new ErrorEventSession(eventInfo.b, this.statusCode, shouldTrack);

        String viewType = ddContext.source;
        Logger22 sdkLogger = rumScope.b.v();
        int source;
        viewType.getClass();
        sdkLogger.getClass();

        // source becomes the first value of AnalyticsTracker3.rangeOf(11) whose description equals
        // ddContext.source.
        try {
            int[] class2 = AnalyticsTracker3.rangeOf(11);
            int index = 0;
            int count = class2.length;
            while (true) {
                if (index >= count) {
                    // This exception is caught just below, so an unknown source is reported
                    // through the SDK logger at level 5 and becomes 0 instead of failing the
                    // event.
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
                source = class2[index];
                String rumSourceValue = BuilderAppendHelper.describe(source);
                if (rumSourceValue.equals(viewType)) {
                    break;
                }
                index++;
            }
        } catch (NoSuchElementException error) {
            ErrorMessageSupplier lambda = new ErrorMessageSupplier(viewType, 2);
            ComposeDirtier.report(sdkLogger, 5, AccountType.USER, lambda, error, false, 48);
            source = 0;
        }

        OsInfo2 device = new OsInfo2(deviceInfo3.f, deviceInfo3.h, null, deviceInfo3.g);
        int version = EventMapper.toDeviceType(deviceInfo3.d);
        DeviceData store = new DeviceData(version, deviceInfo3.a, deviceInfo3.c, deviceInfo3.b, deviceInfo3.i, null, null, null, null, null, deviceInfo3.l, deviceInfo3.m, deviceInfo3.n, 2016);
        // The scope's attributes are copied into a new LinkedHashMap, so later changes to the
        // scope's map don't reach this event.
        LinkedHashMap contextMap = new LinkedHashMap(rumScope.b());
        ContextData attributes2 = new ContextData(contextMap);
        int replayStats = EventMapper.toSessionType(eventInfo.o);
        RumSession session2 = new RumSession(replayStats, 1);
        SampleRateInfo stamp2 = new SampleRateInfo(rumScope.h, null, null, null);
        DdSessionInfo dd = new DdSessionInfo(session2, stamp2);

        String dateCorrectionOffset = ddContext.c;
        String host = ddContext.e;
        // f goes into the event in its string form.
        String host2 = String.valueOf(ddContext.f);
        String format = ViewUtils4.getRumVersion(ddContext);
        SyntheticsInfo resolve = this.requestContext;

        return new RumEvent(j, app, dateCorrectionOffset, host, host2, string3, format, session, source, sessionEnd, frac, null, gesture, resolve, device, store, dd, attributes2, actionList, resourceEvent, null, 27303936);
    }
}
