/*
 * One-argument function whose caseId selects among three enrichment paths. Each path takes an
 * ItemMatcher, sends an event to a visitor along with it, and returns Unit. Case 0 writes an
 * EventPayload and may add a second payload from RecentEventMapper. Case 1 rewrites a JSON log
 * event's tags, date, user and session fields, and any other caseId runs a replay payload through
 * the ReplayEnricher. The four constructor objects are untyped and cast per case, so they must
 * match the chosen caseId or a ClassCastException follows.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

public final class TelemetryEnrichmentFunction extends Lambda implements Function1 {
    public final int caseId;
    public final Object telemetryHandler;
    public final Object payload;
    public final Object config;
    public final Object span;

    public TelemetryEnrichmentFunction(Object telemetryHandler, Object payload, Object config, Object span, int caseId) {
        super(1);
        this.caseId = caseId;
        this.telemetryHandler = telemetryHandler;
        this.payload = payload;
        this.config = config;
        this.span = span;
    }

    @Override
    public final Object invoke(Object obj) {
        JsonObject bundle;
        JsonObject bundle2;
        ItemMatcher itemMatcher = (ItemMatcher) obj;
        int i = this.caseId;
        // Every warning logged below targets both the MAINTAINER and TELEMETRY account types.
        AccountType accountType = AccountType.MAINTAINER;
        AccountType accountType2 = AccountType.TELEMETRY;
        Object spanValue = this.span;
        Object payloadValue = this.payload;
        Object handlerValue = this.telemetryHandler;
        Object configValue = this.config;
        switch (i) {
            case 0:
                // getClass on a null argument throws NullPointerException before any visit
                // happens.
                itemMatcher.getClass();
                Visitor visitor = (Visitor) handlerValue;
                EventPayload eventPayload = (EventPayload) payloadValue;
                // The event payload is written unconditionally, before the age check below.
                visitor.visit(itemMatcher, eventPayload, 2);
                RecentEventMapper recentEventMapper = (RecentEventMapper) configValue;
                SequenceRecord sequenceRecord = (SequenceRecord) spanValue;
                // getClass here throws NullPointerException when getSettings returns null.
                recentEventMapper.sdkCore.getSettings().getClass();
                // a record younger than four hours is also written with the next sequence id
                if (System.currentTimeMillis() - sequenceRecord.timestamp < 4 * 3600000) {
                    visitor.visit(itemMatcher, RecentEventMapper.withNextSequenceId(recentEventMapper, sequenceRecord), 2);
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            case 1:
                itemMatcher.getClass();
                LogWebEventHandler logWebEventHandler = (LogWebEventHandler) handlerValue;
                // The payload is a Pair whose d holds the JsonObject. That bundle is modified in
                // place and then forwarded.
                JsonObject bundle2Delegate = (JsonObject) ((Pair) payloadValue).d;
                SdkContext sdkContext = (SdkContext) configValue;
                SessionInfo sessionInfo = (SessionInfo) spanValue;
                ExecutorHost executorHost2 = logWebEventHandler.featureProvider;
                // The four context tags version, env, variant and service come from sdkContext and
                // are combined with the parsed tags further down.
                Pair pair = new Pair("version", sdkContext.version);
                Pair pair2 = new Pair("env", sdkContext.env);
                Pair pair3 = new Pair("variant", sdkContext.variant);
                Pair pair4 = new Pair("service", sdkContext.service);
                Map contextTags = MapUtils.mapOf(new Pair[]{pair, pair2, pair3, pair4});
                Map map;
                try {
                    // A missing ddtags leaves the map null, which becomes BundleFactory.EMPTY, so
                    // only the context tags are written back.
                    JsonElement jsonValue = bundle2Delegate.get("ddtags");
                    String string;
                    if (jsonValue != null && (string = jsonValue.asString()) != null) {
                        Iterable strings = StringsKt.S(string, new String[]{","}, 0, 6);
                        ArrayList<Pair> tagPairs = new ArrayList<>();
                        for (String tag : (Iterable<String>) strings) {
                            // keeps tags that have a value after their first ':'
                            int separator = StringsKt.H(tag, ":", 0, false, 6);
                            Pair splitTagKeyValue;
                            // For "env:prod" the separator is 3 and yields env and prod; "team:"
                            // ends in its ':' and "noval" has none, so both are dropped; "a:b:c"
                            // keeps b:c as the value.
                            if (separator != -1 && separator != tag.length() - 1) {
                                splitTagKeyValue = new Pair(tag.substring(0, separator), tag.substring(separator + 1));
                            } else {
                                splitTagKeyValue = null;
                            }
                            if (splitTagKeyValue != null) {
                                tagPairs.add(splitTagKeyValue);
                            }
                        }
                        int capacity = AsyncLogWriter.mapCapacity(CollectionUtils.collectionSizeOrDefault(tagPairs, 10));
                        // The capacity from AsyncLogWriter.mapCapacity is raised to at least 16.
                        map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        Iterator<Pair> it = tagPairs.iterator();
                        while (it.hasNext()) {
                            Pair next = it.next();
                            // put keeps the later value for a repeated key, so "env:a,env:b"
                            // leaves env as b at the position of the first env.
                            map.put(next.d, next.e);
                        }
                    } else {
                        map = null;
                    }
                    if (map == null) {
                        map = BundleFactory.EMPTY;
                    }
                } catch (ClassCastException e) {
                    // Each failure kind is logged with its own message, and the parsed tags fall
                    // back to BundleFactory.EMPTY so the event is still sent with the context
                    // tags.
                    LogReporter.log(executorHost2.getLogger(), 5, ListUtils.listOf(new AccountType[]{accountType, accountType2}), ErrorMessages.WEB_LOG_DESERIALIZE_FAILURE_1, e, 48);
                    map = BundleFactory.EMPTY;
                } catch (IllegalStateException e2) {
                    LogReporter.log(executorHost2.getLogger(), 5, ListUtils.listOf(new AccountType[]{accountType, accountType2}), ErrorMessages.WEB_LOG_DESERIALIZE_FAILURE_2, e2, 48);
                    map = BundleFactory.EMPTY;
                } catch (UnsupportedOperationException e3) {
                    LogReporter.log(executorHost2.getLogger(), 5, ListUtils.listOf(new AccountType[]{accountType, accountType2}), ErrorMessages.WEB_LOG_DESERIALIZE_FAILURE_3, e3, 48);
                    map = BundleFactory.EMPTY;
                }
                Map plusMap = MapUtils.plus(map, contextTags);
                // Each merged entry becomes a "key:value" string, and the combined list replaces
                // the ddtags value in the bundle.
                ArrayList tagStrings = new ArrayList(plusMap.size());
                Iterator entries = plusMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Object next2 = entries.next();
                    tagStrings.add(((Map.Entry) next2).getKey() + ":" + ((Map.Entry) next2).getValue());
                }
                bundle2Delegate.putString("ddtags", CollectionsKt.R(tagStrings, ",", null, null, null, 62));
                try {
                    // A present date is shifted by sdkContext.time.offset, e.g. 1000 with offset
                    // 250 becomes 1250; an absent date stays absent.
                    JsonElement jsonValue2 = bundle2Delegate.get("date");
                    if (jsonValue2 != null) {
                        bundle2Delegate.put(jsonValue2.asLong() + sdkContext.time.offset, "date");
                        bundle2 = bundle2Delegate;
                    } else {
                        bundle2 = bundle2Delegate;
                    }
                } catch (ClassCastException e4) {
                    // A date that cannot be read is logged and left as it was, and the remaining
                    // enrichment still runs.
                    LogReporter.log(executorHost2.getLogger(), 5, ListUtils.listOf(new AccountType[]{accountType, accountType2}), ErrorMessages.WEB_LOG_DESERIALIZE_FAILURE_4, e4, 48);
                    bundle2 = bundle2Delegate;
                } catch (IllegalStateException e5) {
                    LogReporter.log(executorHost2.getLogger(), 5, ListUtils.listOf(new AccountType[]{accountType, accountType2}), ErrorMessages.WEB_LOG_DESERIALIZE_FAILURE_5, e5, 48);
                    bundle2 = bundle2Delegate;
                } catch (NumberFormatException e6) {
                    LogReporter.log(executorHost2.getLogger(), 5, ListUtils.listOf(new AccountType[]{accountType, accountType2}), ErrorMessages.WEB_LOG_DESERIALIZE_FAILURE_6, e6, 48);
                    bundle2 = bundle2Delegate;
                } catch (UnsupportedOperationException e7) {
                    LogReporter.log(executorHost2.getLogger(), 5, ListUtils.listOf(new AccountType[]{accountType, accountType2}), ErrorMessages.WEB_LOG_DESERIALIZE_FAILURE_7, e7, 48);
                    bundle2 = bundle2Delegate;
                }
                String anonymousId = sdkContext.userInfo.anonymousId;
                // A known anonymous id goes into the "usr" object, which is created when absent
                // and otherwise kept with its other fields.
                if (anonymousId != null) {
                    JsonObject bundle3Delegate = bundle2.getBundle("usr");
                    if (bundle3Delegate == null) {
                        bundle3Delegate = new JsonObject();
                    }
                    bundle3Delegate.putString("anonymous_id", anonymousId);
                    bundle2.putBundle("usr", bundle3Delegate);
                }
                // Without session info, the application and session ids are not added.
                if (sessionInfo != null) {
                    bundle2.putString("application_id", sessionInfo.applicationId);
                    bundle2.putString("session_id", sessionInfo.sessionId);
                }
                // The bundle is forwarded with the value 1 only after all edits above are done.
                logWebEventHandler.eventBus.visit(itemMatcher, bundle2, 1);
                return Unit.INSTANCE;
            default:
                itemMatcher.getClass();
                ReplayEnricher replayEnricher = (ReplayEnricher) handlerValue;
                JsonObject replayPayload = (JsonObject) payloadValue;
                SdkContext replayContext = (SdkContext) configValue;
                SessionInfo replaySession = (SessionInfo) spanValue;
                ExecutorHost executorHost3 = replayEnricher.executorHost;
                try {
                    bundle = replayEnricher.enricher.enrich(replayPayload, replaySession, replayContext);
                } catch (ClassCastException e8) {
                    // Each failure kind is logged with its own replay message and turns into a
                    // null bundle.
                    LogReporter.log(executorHost3.getLogger(), 5, ListUtils.listOf(new AccountType[]{accountType, accountType2}), ErrorMessages.WEB_REPLAY_DESERIALIZE_FAILURE_1, e8, 48);
                    bundle = null;
                } catch (IllegalStateException e9) {
                    LogReporter.log(executorHost3.getLogger(), 5, ListUtils.listOf(new AccountType[]{accountType, accountType2}), ErrorMessages.WEB_REPLAY_DESERIALIZE_FAILURE_3, e9, 48);
                    bundle = null;
                } catch (NumberFormatException e10) {
                    LogReporter.log(executorHost3.getLogger(), 5, ListUtils.listOf(new AccountType[]{accountType, accountType2}), ErrorMessages.WEB_REPLAY_DESERIALIZE_FAILURE_2, e10, 48);
                    bundle = null;
                } catch (UnsupportedOperationException e11) {
                    LogReporter.log(executorHost3.getLogger(), 5, ListUtils.listOf(new AccountType[]{accountType, accountType2}), ErrorMessages.WEB_REPLAY_DESERIALIZE_FAILURE_4, e11, 48);
                    bundle = null;
                }
                // Nothing is forwarded when enrichment failed or returned null.
                if (bundle != null) {
                    replayEnricher.visitor.visit(itemMatcher, bundle, 1);
                }
                return Unit.INSTANCE;
        }
    }
}
