/*
 * Turns a captured error or crash, together with stored event data, into a RumEvent, and
 * separately advances an event's counters. mapToRumEvent reads network, user, account, device,
 * view and configuration fields from the RumEventData and the ctx argument. It converts each to
 * its event-model type and assembles them in one constructor call, using the mapper only for its
 * logger. withNextSequenceId returns a copy in which the view's crash count and the context's
 * sequence id are each raised by one. Both methods are static and take the mapper as a parameter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;

public final class RumEventMapper {
    public final SessionStore sdkCore;
    public final EventStore eventStore;
    public final DataCache dataCache;

    public RumEventMapper(SessionStore sdkCore) {
        // The logger is fetched from sdkCore twice, once as the adapter's target and once for the
        // DataCache.
        Logger22 logger = sdkCore.getLogger();

        MultiAdapter adapter = new MultiAdapter();
        adapter.target = logger;
        DataCache dataCache = new DataCache(sdkCore.getLogger());

        this.sdkCore = sdkCore;
        this.eventStore = adapter;
        this.dataCache = dataCache;
    }

    public static final RumEventData withNextSequenceId(RumEventMapper mapper, RumEventData data) {
        ViewData viewData = data.view;
        CrashCount2 existingCrashCount = viewData.crashCount;
        CrashCount2 newCrashCount;

        // A missing crash count starts at 1 and an existing one is raised by one, so 2 becomes 3.
        if (existingCrashCount != null) {
            long newCount = existingCrashCount.count + 1L;
            newCrashCount = new CrashCount2(newCount);
        } else {
            newCrashCount = new CrashCount2(1L);
        }

        ViewData updatedViewData = ViewData.copy(viewData, null, newCrashCount, 2013265919);

        EventContext ctx = data.context;
        // Only the sequence id changes (7 becomes 8); every other context field is carried over
        // into the new EventContext.
        long newSequenceId = ctx.sequenceId + 1L;
        SessionInfo sessionInfo = ctx.sessionInfo;
        SdkConfiguration sdkConfig = ctx.sdkConfig;
        String viewId = ctx.viewId;
        String actionId = ctx.actionId;
        List<?> extraInfo = ctx.extraInfo;
        ReplayStats replayStats = ctx.replayStats;
        ErrorInfo errorInfo = ctx.errorInfo;
        LongTaskInfo longTaskInfo = ctx.longTaskInfo;

        EventContext newContext = new EventContext(
            sessionInfo, sdkConfig, viewId, actionId, newSequenceId, extraInfo, replayStats, errorInfo, longTaskInfo
        );

        return RumEventData.copy(data, updatedViewData, null, null, newContext, null, 8125951);
    }

    public static final RumEvent mapToRumEvent(
        RumEventMapper mapper,
        mf5 ctx,
        int viewOtype,
        int loggerOtype,
        String message,
        long timeNs,
        Long durationNs,
        String callStack,
        String crashKind,
        List<ThreadDump> threads,
        RumEventData data
    ) {
        nqh networkInfo = data.networkInfo;
        UserData user = data.user;

        Connectivity connectivity = null;
        if (networkInfo != null) {
            int status = networkInfo.a;
            String statusName = null;
            // Status 1, 2 and 3 become CONNECTED, NOT_CONNECTED and MAYBE; any other value reaches
            // throw null, which throws NullPointerException and aborts the whole mapping.
            switch (status) {
                case 1:
                    statusName = "CONNECTED";
                    break;
                case 2:
                    statusName = "NOT_CONNECTED";
                    break;
                case 3:
                    statusName = "MAYBE";
                    break;
                default:
                    throw null;
            }

            // The name is turned back into the codes 1 to 3 for the Connectivity constructor.
            int statusCode = 0;
            if (statusName.equals("CONNECTED")) {
                statusCode = 1;
            } else if (statusName.equals("NOT_CONNECTED")) {
                statusCode = 2;
            } else if (statusName.equals("MAYBE")) {
                statusCode = 3;
            } else {
                ErrorReporter.logError("No enum constant com.datadog.android.rum.model.ErrorEvent.ConnectivityStatus.".concat(statusName));
            }

            List<NetworkInterface> interfaceList = null;
            Iterable<NetworkInterfaceType> interfaces = networkInfo.b;
            if (interfaces != null) {
                ArrayList<NetworkInterface> mapped =
                    new ArrayList<>(IterableUtils.sizeOrDefault(interfaces, 10));

                // Each interface type is matched to the NetworkInterface constant with the same
                // name, in iteration order; a null list stays null rather than becoming empty.
                for (NetworkInterfaceType item : interfaces) {
                    mapped.add(NetworkInterface.valueOf(item.name()));
                }

                interfaceList = mapped;
            }

            CellularInfo cell = networkInfo.d;
            // Technology and carrier are null when there is no cellular info, but a CellularInfo2
            // is still built.
            CellularInfo2 cellular2 = new CellularInfo2(
                cell != null ? cell.getTechnology() : null,
                cell != null ? cell.getCarrierName() : null
            );

            connectivity = new Connectivity(statusCode, interfaceList, 0, cellular2);
        }

        PropertyMap props = data.properties;
        // The property map from data is passed on as it is, without a copy here; absent properties
        // give a fresh empty map.
        LinkedHashMap<String, Object> eventProps =
            props != null ? props.values : new LinkedHashMap<>();

        Map<String, Object> userProps =
            user != null ? user.getAdditionalProperties() : new LinkedHashMap<>();

        // The user counts as unknown when there is no user, or when id, anonymous id, name and
        // email are all null and there are no extra properties. In that case no user block is
        // attached.
        boolean isUserUnknown =
            (user != null ? user.getUserId() : null) == null &&
            (user != null ? user.getAnonymousId() : null) == null &&
            (user != null ? user.getUserName() : null) == null &&
            (user != null ? user.getEmail() : null) == null &&
            userProps.isEmpty();

        Account2 account = data.account;
        DeviceInfo3 device = ctx.m;

        // Adds ctx.j.offsetMs to timeNs, so 1000 plus 50 gives 1050.
        long timestamp = timeNs + ctx.j.offsetMs;
        String versionName = ctx.p;
        Application3 application = new Application3(data.application.id, null);
        String service = data.service;
        ErrorEventSession session = new ErrorEventSession(data.session.id, 1, null);
        int sourceType = data.errorSourceType;

        // Map the source name back to its constant; an unknown name is logged and left as 0.
        String sourceName;
        int source;
        // The lookup runs only for a nonzero type whose normalised name is not null; otherwise
        // source stays 0.
        if (sourceType != 0
                && (sourceName = new StringFilter(HashUtils.errorSourceName(sourceType)).normalize()) != null) {
            Logger22 logger = mapper.sdkCore.getLogger();
            try {
                int[] values = AnalyticsTracker3.getSourceCodes(11);
                int length = values.length;
                int index = 0;
                // Scans the codes in order and keeps the first whose name equals sourceName.
                // Running past the end throws NoSuchElementException, which the catch below
                // reports through the logger.
                while (true) {
                    if (index >= length) {
                        throw new NoSuchElementException("Array contains no element matching the predicate.");
                    }
                    source = values[index];
                    if (BuilderAppendHelper.nameOf(source).equals(sourceName)) {
                        break;
                    }
                    index++;
                }
            } catch (NoSuchElementException e) {
                LogMessage msg = new LogMessage(sourceName, 2);
                ComposeDirtier.report(logger, 5, AccountType.USER, msg, e, false, 48);
                source = 0;
            }
        } else {
            source = 0;
        }

        ViewData view = data.view;
        String viewId = view.id;
        String referrer = view.referrer;
        String name = view.name;
        String url = view.url;
        // ViewReference takes name and url before referrer, which differs from the order they are
        // read above.
        ViewReference viewRef = new ViewReference(16, viewId, name, url, referrer);

        y87 userInfo = null;
        if (!isUserUnknown) {
            String userId = null;
            if (user != null) {
                userId = user.getUserId();
            }
            String userName = null;
            if (user != null) {
                userName = user.getUserName();
            }
            String email = null;
            if (user != null) {
                email = user.getEmail();
            }
            String anonId = null;
            if (user != null) {
                anonId = user.getAnonymousId();
            }
            userInfo = new y87(userId, userName, email, anonId, userProps);
        }

        Account3 account3 = null;
        // The account block is present only when data carries an account.
        if (account != null) {
            account3 = new Account3(account.id, account.name, account.additionalProperties);
        }

        // OS and device fields all come from ctx.m, with the logical CPU count boxed as an
        // Integer.
        OsInfo2 os = new OsInfo2(
            device.getOsName(), device.getOsVersion(), null, device.getOsMajorVersion()
        );
        DeviceDetails deviceDetails = new DeviceDetails(
            DeviceTypeMapper.fromName(device.getDeviceType()),
            device.getDeviceName(),
            device.getDeviceModel(),
            device.getDeviceBrand(),
            device.getArchitecture(),
            null, null, null, null, null,
            Integer.valueOf(device.getLogicalCpuCount()),
            device.getTotalRam(),
            device.isLowRam(),
            2016
        );

        RumSession rumSession = new RumSession(0, 3);
        SdkConfiguration sdkCfg = data.context.sdkConfig;
        // The sample rate falls back to 0 when there is no SDK configuration or it supplies no
        // rate.
        float sampleRate = 0.0f;
        if (sdkCfg != null) {
            Number n = sdkCfg.getSessionSampleRate();
            if (n != null) {
                sampleRate = n.floatValue();
            }
        }
        DdSessionInfo dd = new DdSessionInfo(rumSession, new SampleRates(
            Float.valueOf(sampleRate), null, null, null
        ));

        EventAttributes eventAttrs = new EventAttributes(eventProps);
        // A new random UUID on each call, so mapping the same input twice yields two events with
        // different ids.
        String eventId = UUID.randomUUID().toString();

        List<ThreadInfo> threadInfos = null;
        // Threads keep their order and a null list stays null; each ThreadInfo takes the thread's
        // name, stack, state and crashed flag.
        if (threads != null) {
            ArrayList<ThreadInfo> converted =
                new ArrayList<>(IterableUtils.sizeOrDefault(threads, 10));
            for (ThreadDump t : threads) {
                String tname = t.getName();
                boolean crashed = t.getCrashed();
                converted.add(new ThreadInfo(tname, t.getStack(), t.getState(), crashed));
            }
            threadInfos = converted;
        }

        // The body carries the message, the call stack, the crash kind, the two type codes
        // (loggerOtype before viewOtype) and durationNs, which may be null.
        ErrorEventBody error = new ErrorEventBody(
            eventId,
            message,
            2,
            callStack,
            Boolean.TRUE,
            null,
            crashKind,
            loggerOtype,
            viewOtype,
            null,
            threadInfos,
            durationNs,
            251472
        );

        String envVersion = data.version;
        PropertyMap customProps2 = data.customProperties;
        EventAttributes customAttrs = null;
        // Custom attributes are attached only when data has custom properties.
        if (customProps2 != null) {
            customAttrs = new EventAttributes(customProps2.values);
        }

        String env = ViewUtils4.getEnvironment(ctx);

        // Two version strings are passed, data.version and ctx.p, and the environment comes from
        // ViewUtils4.getEnvironment.
        return new RumEvent(
            timestamp,
            application,
            service,
            envVersion,
            null,
            versionName,
            env,
            session,
            source,
            viewRef,
            userInfo,
            account3,
            connectivity,
            null,
            os,
            deviceDetails,
            dd,
            eventAttrs,
            null,
            error,
            customAttrs,
            11591696
        );
    }
}
