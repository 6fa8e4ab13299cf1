package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.Rating;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.fullstory.FS;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.bookpage.actions.RemoveDownloadAction;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import org.joda.time.DateTimeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method casts target to the type it needs, so an instance works only with the methods that
 * match the object it was built with. Any other call fails with ClassCastException.
 */
public final class MultiTypeHandler implements ValueObserver, DemandRequester, FloatSource, IndexCallback, Listener, EventHandler, ViewFilter, Callback, PairConsumer, MessageFactory, ValueCallback4, Receiver, FutureCallable {

    public Object target;

    public static void showHelpfulCount(TextView view, int count, Resources resources) {
        // A count of zero or less hides the view (8 is View.GONE). A positive count shows the
        // plural text (0 is View.VISIBLE).
        if (count > 0) {
            view.setText(resources.getQuantityString(R.plurals.review_helpful_count, count, Integer.valueOf(count)));
            view.setVisibility(0);
            return;
        }
        view.setVisibility(8);
    }

    public static void removeReviewsByUsers(ArrayList reviews, List userIds) {
        // userIds must hold the same type that getServerId() returns, or contains never matches.
        HashSet set = new HashSet<>(userIds);
        // Matches are collected first and removed afterwards, because removing during the for-each
        // loop would throw ConcurrentModificationException. Reviews without a user are always
        // kept.
        ArrayList toRemove = new ArrayList<>();
        for (ReviewLegacy review : (ArrayList<ReviewLegacy>) reviews) {
            if (review.getUser() != null && set.contains(review.getUser().getServerId())) {
                toRemove.add(review);
            }
        }
        reviews.removeAll(toRemove);
    }

    @Override
    public boolean canHandle(Class cls) {
        // target must be a MessageFactory array with at least two entries, and only the first two
        // are checked.
        for (int i = 0; i < 2; i++){
            if (((MessageFactory[]) this.target)[i].canHandle(cls)) return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(Object obj) {
        String str = (String) obj;
        OfflineBookPgActionsManager offlineBookPgActionsManager = (OfflineBookPgActionsManager) this.target;
        // Secondary text is appended after a space only when showSecondary is set and the text is
        // not null.
        if (offlineBookPgActionsManager.showSecondary && ((BookPageAction2) offlineBookPgActionsManager.action).getSecondaryText() != null) {
            str = StringBuilderUtils.newBuilder(str, " ").append(((BookPageAction2) offlineBookPgActionsManager.action).getSecondaryText()).toString();
        }
        ((TextSink) offlineBookPgActionsManager.textSink).setText(str);
    }

    public void removeMatchingEntries(AnswerEvent answerEvent) {
        Iterable list = (List) this.target;
        ArrayList arrayList = new ArrayList();
        for (Object item : list) {
            // Keeps only entries whose id differs from answerEvent's id.
            if (((AnswerEvent) item).id != answerEvent.id) {
                arrayList.add(item);
            }
        }
        this.target = CollectionsKt.plus(arrayList, answerEvent);
    }

    public void putCacheControlNoCache(String str) {
        ((LinkedHashMap) this.target).put("Cache-Control".toLowerCase(Locale.ROOT), CollectionUtils2.listOf(new String[]{str}));
    }

    public MultiTypeHandler(MultiAdapter multiAdapter) {
        this.target = (ReadOnlyList) multiAdapter.target;
    }

    /**
     * Each element id resets or prepares the parser state its children rely on. Most ids are
     * ignored once clusterStarted is set.
     */
    public void handleMasterElement(long j, long j2, int i) throws MalformedDataException {
        EbmlParser ebmlParser = (EbmlParser) this.target;
        // Throws NullPointerException if the parser has no extractor output yet.
        ebmlParser.extractorOutput.getClass();
        if (i == 160) {
            ebmlParser.blockGroupOpen = false;
            ebmlParser.blockGroupTime = 0L;
        } else if (i != 174) {
            if (i != 183) {
                if (i != 187) {
                    if (i == 19899) {
                        ebmlParser.seekId = -1;
                        ebmlParser.seekPosition = -1L;
                    } else if (i == 20533) {
                        ebmlParser.markTrackChild(i);
                        ebmlParser.currentTrack.flagEnabled = true;
                    } else if (i == 21968) {
                        ebmlParser.markTrackChild(i);
                        ebmlParser.currentTrack.hasExtraData = true;
                    } else if (i == 408125543) {
                        // Only one segment start is allowed. Seeing the same offset again is
                        // accepted, but a different offset throws.
                        long j3 = ebmlParser.segmentOffset;
                        if (j3 != -1 && j3 != j) {
                            throw MalformedDataException.fromRuntime(null, "Multiple Segment elements not supported");
                        }
                        ebmlParser.segmentOffset = j;
                        ebmlParser.segmentSize = j2;
                    } else if (i != 475249515) {
                        // Runs only until clusterStarted is set. If cues exist and their offset is
                        // known, the seek map waits through cuesPending. Otherwise a seek map
                        // built from durationUs alone is published and the flag is set, so this
                        // branch runs at most once.
                        if (i == 524531317 && !ebmlParser.clusterStarted) {
                            if (ebmlParser.hasCues && ebmlParser.cuesOffset != -1) {
                                ebmlParser.cuesPending = true;
                            } else {
                                ebmlParser.extractorOutput.setSeekMap(new ChunkIndexSeekMap(ebmlParser.durationUs));
                                ebmlParser.clusterStarted = true;
                            }
                        }
                    } else if (!ebmlParser.clusterStarted) {
                        ebmlParser.cuesFound = true;
                    }
                } else if (!ebmlParser.clusterStarted) {
                    ebmlParser.markSegmentChild(i);
                    ebmlParser.cueTimeUs = -9223372036854775807L;
                }
            } else if (!ebmlParser.clusterStarted) {
                ebmlParser.markSegmentChild(i);
                // -1 marks these fields as not read yet. The uid and discard padding handlers keep
                // only the first value they see while the field is still -1.
                ebmlParser.pendingTrackNumber = -1;
                ebmlParser.pendingTrackUid = -1L;
                ebmlParser.pendingDiscardPadding = -1L;
            }
        } else {
            // A fresh TrackInfo replaces currentTrack. -1 and -1.0f mark properties the file has
            // not given yet; the others get fixed defaults, such as language "eng" and sampleRate
            // 8000, until child elements override them.
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.width = -1;
            trackInfo.height = -1;
            trackInfo.cropLeft = -1;
            trackInfo.cropTop = -1;
            trackInfo.cropRight = -1;
            trackInfo.cropBottom = 0;
            trackInfo.stereoMode = -1;
            trackInfo.projectionPoseYaw = 0.0f;
            trackInfo.projectionPosePitch = 0.0f;
            trackInfo.projectionPoseRoll = 0.0f;
            trackInfo.projectionPrivate = null;
            trackInfo.displayUnit = -1;
            trackInfo.hasExtraData = false;
            trackInfo.colorSpace = -1;
            trackInfo.transferFunction = -1;
            trackInfo.colorRange = -1;
            trackInfo.maxContentLightLevel = 1000;
            trackInfo.maxFrameAverageLightLevel = 200;
            trackInfo.primaryRedX = -1.0f;
            trackInfo.primaryRedY = -1.0f;
            trackInfo.primaryGreenX = -1.0f;
            trackInfo.primaryGreenY = -1.0f;
            trackInfo.primaryBlueX = -1.0f;
            trackInfo.primaryBlueY = -1.0f;
            trackInfo.whitePointX = -1.0f;
            trackInfo.whitePointY = -1.0f;
            trackInfo.maxLuminance = -1.0f;
            trackInfo.minLuminance = -1.0f;
            trackInfo.packetizationMode = 1;
            trackInfo.codecDelay = -1;
            trackInfo.sampleRate = 8000;
            trackInfo.seekPreRoll = 0L;
            trackInfo.discardPadding = 0L;
            trackInfo.forcedFlag = false;
            trackInfo.enabled = true;
            trackInfo.language = "eng";
            ebmlParser.currentTrack = trackInfo;
            // isWebm is copied when the track is created, so the DocType element has to be handled
            // before a track for that track to see it.
            trackInfo.isWebm = ebmlParser.isWebm;
        }
    }

    public void handleStringElement(int i, String str) throws MalformedDataException {
        EbmlParser ebmlParser = (EbmlParser) this.target;
        if (i == 134) {
            ebmlParser.markTrackChild(i);
            ebmlParser.currentTrack.codecId = str;
            return;
        }
        if (i != 17026) {
            if (i != 21358) {
                if (i != 2274716) {
                    return;
                }
                // Replaces the "eng" default set when the track was created.
                ebmlParser.markTrackChild(i);
                ebmlParser.currentTrack.language = str;
                return;
            }
            ebmlParser.markTrackChild(i);
            ebmlParser.currentTrack.name = str;
            return;
        }
        // Only "webm" and "matroska" are accepted, and isWebm is true only for "webm".
        if (!"webm".equals(str) && !"matroska".equals(str)) {
            throw MalformedDataException.fromRuntime(null, "DocType " + str + " not supported");
        }
        ebmlParser.isWebm = str.equals("webm");
    }

    public static boolean isAboveThreshold(int i) {
        // True only for 3 or more, since an int above 2.5 is at least 3.
        return i > 0 && i > 2.5;
    }

    public void scheduleDocumentUpdate(int i, String str, Document document, boolean z) {
        DatabaseWorker.postDatabaseTask(new ReviewRatingTask(this, document, i, str, z), null);
    }

    /**
     * 200, 204 and 304 count as success. Any other status, or any exception, is logged and nothing
     * else happens.
     */
    @Override
    public void onDeferredDeepLinkResponse(int i, Throwable th, byte[] bArr) {
        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) this.target;
        LoggerHolder logger = appMeasurementImpl.logger;
        if (i != 200 && i != 204) {
            if (i != 304) {
                AppMeasurementImpl.requireLogger(logger);
                logger.networkLogger.log(i, "Network Request for Deferred Deep Link failed. response, exception", th);
                return;
            }
            i = 304;
        }
        if (th != null) {
            AppMeasurementImpl.requireLogger(logger);
            logger.networkLogger.log(i, "Network Request for Deferred Deep Link failed. response, exception", th);
            return;
        }
        SessionState sessionState = appMeasurementImpl.session;
        AppMeasurementImpl.requireSession(sessionState);
        // Set as soon as the request itself succeeded, even if the body then turns out to be empty
        // or invalid.
        sessionState.consentFlag.set(true);
        if (bArr == null || bArr.length == 0) {
            AppMeasurementImpl.requireLogger(logger);
            logger.infoLogger.info("Deferred Deep Link response empty.");
            return;
        }
        // Decoded with the platform default charset.
        String str = new String(bArr);
        try {
            JSONObject jSONObject = new JSONObject(str);
            String strOptString = jSONObject.optString("deeplink", "");
            if (TextUtils.isEmpty(strOptString)) {
                AppMeasurementImpl.requireLogger(logger);
                logger.infoLogger.info("Deferred Deep Link is empty.");
                return;
            }
            String strOptString2 = jSONObject.optString("gclid", "");
            String strOptString3 = jSONObject.optString("gbraid", "");
            String strOptString4 = jSONObject.optString("gad_source", "");
            double dOptDouble = jSONObject.optDouble("timestamp", 0.0d);
            Bundle bundle = new Bundle();
            PlayerBase playerBase = appMeasurementImpl.playerBase;
            AppMeasurementImpl.requireSession(playerBase);
            AppMeasurementImpl appMeasurementImpl2 = (AppMeasurementImpl) playerBase.state;
            if (!TextUtils.isEmpty(strOptString)) {
                Context context = appMeasurementImpl2.context;
                // The link is used only if some activity can handle an ACTION_VIEW for it.
                // Otherwise a validation warning is logged with gclid, gbraid and the link.
                List<ResolveInfo> listQueryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(strOptString)), 0);
                if (listQueryIntentActivities != null && !listQueryIntentActivities.isEmpty()) {
                    if (!TextUtils.isEmpty(strOptString3)) {
                        bundle.putString("gbraid", strOptString3);
                    }
                    if (!TextUtils.isEmpty(strOptString4)) {
                        bundle.putString("gad_source", strOptString4);
                    }
                    // gclid is always put, even when empty, unlike gbraid and gad_source.
                    bundle.putString("gclid", strOptString2);
                    bundle.putString("_cis", "ddp");
                    appMeasurementImpl.analytics.logEvent("auto", "_cmp", bundle);
                    if (!TextUtils.isEmpty(strOptString)) {
                        try {
                            SharedPreferences.Editor editorEdit = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                            editorEdit.putString("deeplink", strOptString);
                            // SharedPreferences has no double type, so the timestamp is stored as
                            // its raw long bits. Readers must use Double.longBitsToDouble to get
                            // it back.
                            editorEdit.putLong("timestamp", Double.doubleToRawLongBits(dOptDouble));
                            // The broadcast goes out only after the commit succeeds; a failed
                            // commit ends the method without a log.
                            if (!editorEdit.commit()) {
                                return;
                            }
                        } catch (RuntimeException e) {
                            LoggerHolder loggerHolder = ((AppMeasurementImpl) playerBase.state).logger;
                            AppMeasurementImpl.requireLogger(loggerHolder);
                            loggerHolder.errorLogger.error(e, "Failed to persist Deferred Deep Link. exception");
                            return;
                        }
                        Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                        Context context2 = appMeasurementImpl2.context;
                        // From API 34 the broadcast is sent with BroadcastOptions; below that the
                        // plain call is used.
                        if (Build.VERSION.SDK_INT < 34) {
                            context2.sendBroadcast(intent);
                            return;
                        }
                        BroadcastSender.sendBroadcast(context2, intent, BroadcastSender.wrapOptions(BroadcastOptions.makeBasic()).toBundle());
                        return;
                    }
                    return;
                }
            }
            AppMeasurementImpl.requireLogger(logger);
            logger.networkLogger.warn("Deferred Deep Link validation failed. gclid, gbraid, deep link", strOptString2, strOptString3, strOptString);
        } catch (JSONException e2) {
            AppMeasurementImpl.requireLogger(logger);
            logger.errorLogger.error(e2, "Failed to parse the Deferred Deep Link response. exception");
        }
    }

    @Override
    public Object deserialize(Object obj) {
        final byte[] bArr = (byte[]) obj;
        // Throws NullPointerException on null input; empty input returns null.
        bArr.getClass();
        if (bArr.length == 0) {
            return null;
        }
        try {
            return ClasspathLoader.parseWithContext(new String(bArr, Charsets.UTF_8), (Logger22) this.target);
        } catch (BaseWrapperException e) {
            ComposeDirtier.reportError((Logger22) this.target, 5, AccountType.USER, ErrorCode2.SETTINGS_ERROR_CODE, e, false, 48);
            return null;
        }
    }

    @Override
    public void hideView(int i) {
        ((CoordinatorLayout) ((GenericRoleHandler) this.target).target).setVisibility(8);
    }

    @Override
    public ListenableFuture call() {
        Object obj = this.target;
        AsyncCallableFuture asyncCallableFuture = new AsyncCallableFuture((Callable) obj);
        InlineExecutor.INSTANCE.execute(asyncCallableFuture);
        return asyncCallableFuture;
    }

    @Override
    public void onError(Throwable th) {
        Logger.logFatalError(th);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            CompletionSource completionSource = (CompletionSource) obj2;
            BinderProxy3 binderProxy3 = (BinderProxy3) ((TelemetryClient) obj).getBillingHolder();
            IntListParcelable intListParcelable = (IntListParcelable) this.target;
            // The interface token is written before the payload because the receiving binder
            // checks it first.
            Parcel parcelObtain = Parcel.obtain();
            parcelObtain.writeInterfaceToken(binderProxy3.descriptor);
            ParcelWriter.writeToParcel(parcelObtain, intListParcelable);
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does
                // not wait for the remote side.
                binderProxy3.remote.transact(1, parcelObtain, null, 1);
            } finally {
                // Recycled even if transact throws.
                parcelObtain.recycle();
            }
            // The result is set only after transact returns. Any failure is rethrown unchecked and
            // leaves completionSource without a result.
            completionSource.setResult(null);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onCoordinatorChanged(int i, int i2) {
        ViewUtils4.setEnabledState((CoordinatorLayout) ((GenericRoleHandler) this.target).target, true);
    }

    public void putLong2(long j, String str) {
        // A key not in keyTypes is accepted. A registered key must have type code 0 for a long;
        // otherwise the value is dropped with a warning.
        Integer num = (Integer) BundleKeyRegistry.keyTypes.get(str);
        if (num == null || num.intValue() == 0) {
            ((Bundle) this.target).putLong(str, j);
        } else {
            ErrorReporter.logWarning(StringBuilderUtils.concat("The ", str, " key cannot be used to put a long"));
        }
    }

    public void putBitmap(String str, Bitmap bitmap) {
        // A registered key must have type code 2 for a Bitmap.
        Integer num = (Integer) BundleKeyRegistry.keyTypes.get(str);
        if (num == null || num.intValue() == 2) {
            ((Bundle) this.target).putParcelable(str, bitmap);
        } else {
            ErrorReporter.logWarning(StringBuilderUtils.concat("The ", str, " key cannot be used to put a Bitmap"));
        }
    }

    /**
     * The checked elements throw MalformedDataException on unsupported values. Enum-like values
     * outside their mapping fall through and leave the defaults set when the track was created.
     */
    public void handleIntegerElement(int i, long l) throws MalformedDataException {
        EbmlParser ebmlParser = (EbmlParser) this.target;
        if (i != 240) {
            if (i != 241) {
                if (i != 20529) {
                    if (i != 20530) {
                        switch (i) {
                            case 131: {
                                int value = (int) l;
                                ebmlParser.markTrackChild(i);
                                // Maps the file's type codes to internal ones; any other code
                                // gives -1.
                                if (value == 1) {
                                    ebmlParser.currentTrack.type = 2;
                                } else if (value == 2) {
                                    ebmlParser.currentTrack.type = 1;
                                } else if (value == 17) {
                                    ebmlParser.currentTrack.type = 3;
                                } else if (value == 33) {
                                    ebmlParser.currentTrack.type = 5;
                                } else {
                                    ebmlParser.currentTrack.type = -1;
                                }
                                return;
                            }
                            case 136:
                                ebmlParser.markTrackChild(i);
                                // Only exactly 1 enables the track; any other value disables it.
                                ebmlParser.currentTrack.enabled = l == 1L;
                                return;
                            case 155:
                                ebmlParser.blockDuration = ebmlParser.scaleTimestamp(l);
                                return;
                            case 159:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.packetizationMode = (int) l;
                                return;
                            case 176:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.width = (int) l;
                                return;
                            case 179:
                                if (!ebmlParser.clusterStarted) {
                                    ebmlParser.markSegmentChild(i);
                                    ebmlParser.cueTimeUs = ebmlParser.scaleTimestamp(l);
                                    return;
                                }
                                break;
                            case 186:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.height = (int) l;
                                return;
                            case 215:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.number = (int) l;
                                return;
                            case 231:
                                ebmlParser.timestampOffset = ebmlParser.scaleTimestamp(l);
                                return;
                            case 238:
                                ebmlParser.blockAdditionalId = (int) l;
                                return;
                            case 247:
                                if (!ebmlParser.clusterStarted) {
                                    ebmlParser.markSegmentChild(i);
                                    ebmlParser.pendingTrackNumber = (int) l;
                                    return;
                                }
                                break;
                            case 251:
                                ebmlParser.blockGroupOpen = true;
                                return;
                            case 16871:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.fourcc = (int) l;
                                return;
                            case 16980:
                                if (l != 3L) {
                                    throw MalformedDataException.fromRuntime(null, "ContentCompAlgo " + l + " not supported");
                                }
                                break;
                            case 17029:
                                if (l < 1L || l > 2L) {
                                    throw MalformedDataException.fromRuntime(null, "DocTypeReadVersion " + l + " not supported");
                                }
                                break;
                            case 17143:
                                if (l != 1L) {
                                    throw MalformedDataException.fromRuntime(null, "EBMLReadVersion " + l + " not supported");
                                }
                                break;
                            case 18401:
                                if (l != 5L) {
                                    throw MalformedDataException.fromRuntime(null, "ContentEncAlgo " + l + " not supported");
                                }
                                break;
                            case 18408:
                                if (l != 1L) {
                                    throw MalformedDataException.fromRuntime(null, "AESSettingsCipherMode " + l + " not supported");
                                }
                                break;
                            case 21420:
                                // The seek position is stored as an absolute offset by adding
                                // segmentOffset, so the segment start must already be known.
                                ebmlParser.seekPosition = l + ebmlParser.segmentOffset;
                                return;
                            case 21432: {
                                int value = (int) l;
                                ebmlParser.markTrackChild(i);
                                if (value == 0) {
                                    ebmlParser.currentTrack.displayUnit = 0;
                                    return;
                                }
                                if (value == 1) {
                                    ebmlParser.currentTrack.displayUnit = 2;
                                    return;
                                }
                                if (value == 3) {
                                    ebmlParser.currentTrack.displayUnit = 1;
                                    return;
                                }
                                if (value == 15) {
                                    ebmlParser.currentTrack.displayUnit = 3;
                                    return;
                                }
                                break;
                            }
                            case 21680:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.cropTop = (int) l;
                                return;
                            case 21682:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.cropBottom = (int) l;
                                return;
                            case 21690:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.cropRight = (int) l;
                                return;
                            case 21930:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.defaultFlag = l == 1L;
                                return;
                            case 21938: {
                                ebmlParser.markTrackChild(i);
                                TrackInfo trackInfo = ebmlParser.currentTrack;
                                trackInfo.hasExtraData = true;
                                trackInfo.cropLeft = (int) l;
                                return;
                            }
                            case 21998:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.maxBlockAdditionId = (int) l;
                                return;
                            case 22186:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.seekPreRoll = l;
                                return;
                            case 22203:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.discardPadding = l;
                                return;
                            case 25188:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.codecDelay = (int) l;
                                return;
                            case 30114:
                                ebmlParser.blockGroupTime = l;
                                return;
                            case 30321: {
                                ebmlParser.markTrackChild(i);
                                int value = (int) l;
                                if (value == 0) {
                                    ebmlParser.currentTrack.stereoMode = 0;
                                    return;
                                }
                                if (value == 1) {
                                    ebmlParser.currentTrack.stereoMode = 1;
                                    return;
                                }
                                if (value == 2) {
                                    ebmlParser.currentTrack.stereoMode = 2;
                                    return;
                                }
                                if (value == 3) {
                                    ebmlParser.currentTrack.stereoMode = 3;
                                    return;
                                }
                                break;
                            }
                            case 2352003:
                                ebmlParser.markTrackChild(i);
                                ebmlParser.currentTrack.defaultDuration = (int) l;
                                return;
                            case 2807729:
                                ebmlParser.timecodeScale = l;
                                return;
                            default:
                                switch (i) {
                                    case 21945: {
                                        ebmlParser.markTrackChild(i);
                                        int value = (int) l;
                                        if (value == 1) {
                                            ebmlParser.currentTrack.colorRange = 2;
                                            return;
                                        }
                                        if (value == 2) {
                                            ebmlParser.currentTrack.colorRange = 1;
                                            return;
                                        }
                                        break;
                                    }
                                    case 21946: {
                                        ebmlParser.markTrackChild(i);
                                        int transferFunction = ColorMappings.toTransferFunction((int) l);
                                        if (transferFunction != -1) {
                                            ebmlParser.currentTrack.transferFunction = transferFunction;
                                            return;
                                        }
                                        break;
                                    }
                                    case 21947: {
                                        ebmlParser.markTrackChild(i);
                                        ebmlParser.currentTrack.hasExtraData = true;
                                        int colorSpace = ColorMappings.toColorSpace((int) l);
                                        if (colorSpace != -1) {
                                            ebmlParser.currentTrack.colorSpace = colorSpace;
                                            return;
                                        }
                                        break;
                                    }
                                    case 21948:
                                        ebmlParser.markTrackChild(i);
                                        ebmlParser.currentTrack.maxContentLightLevel = (int) l;
                                        return;
                                    case 21949:
                                        ebmlParser.markTrackChild(i);
                                        ebmlParser.currentTrack.maxFrameAverageLightLevel = (int) l;
                                        return;
                                    default:
                                        break;
                                }
                                break;
                        }
                    } else if (l != 1L) {
                        throw MalformedDataException.fromRuntime(null, "ContentEncodingScope " + l + " not supported");
                    }
                } else if (l != 0L) {
                    throw MalformedDataException.fromRuntime(null, "ContentEncodingOrder " + l + " not supported");
                }
            } else if (!ebmlParser.clusterStarted) {
                ebmlParser.markSegmentChild(i);
                // Keeps only the first value, while the field still holds the -1 reset value.
                if (ebmlParser.pendingTrackUid == -1L) {
                    ebmlParser.pendingTrackUid = l;
                }
            }
        } else if (!ebmlParser.clusterStarted) {
            ebmlParser.markSegmentChild(i);
            if (ebmlParser.pendingDiscardPadding == -1L) {
                ebmlParser.pendingDiscardPadding = l;
            }
        }
    }

    public void readBlock(int i, int i2, MediaDataInput input) throws MalformedDataException {
        EbmlParser ebmlParser = (EbmlParser) this.target;
        BlockReader blockReader = ebmlParser.blockReader;
        SparseArray sparseArray = ebmlParser.tracks;
        ReadableByteArray scratch = ebmlParser.scratch;
        ReadableByteArray blockBuffer = ebmlParser.blockBuffer;
        if (i == 161 || i == 163) {
            if (ebmlParser.blockState == 0) {
                ebmlParser.currentTrackNumber = (int) blockReader.readVarint(input, false, true, 8);
                ebmlParser.blockStartPosition = blockReader.position;
                ebmlParser.blockDuration = -9223372036854775807L;
                ebmlParser.blockState = 1;
                blockBuffer.setLimit(0);
            }
            TrackInfo trackInfo = (TrackInfo) sparseArray.get(ebmlParser.currentTrackNumber);
            // A block for a track not in tracks is skipped whole and the state returns to 0, so
            // the next block starts fresh.
            if (trackInfo == null) {
                input.skipFully(i2 - ebmlParser.blockStartPosition);
                ebmlParser.blockState = 0;
                return;
            }
            trackInfo.cryptoInfo.getClass();
            if (ebmlParser.blockState == 1) {
                // The first three bytes after the track number are two timecode bytes and the
                // flags byte.
                ebmlParser.ensureBytes(input, 3);
                // Lacing type is stored in bits 1-2 of the flags byte
                int lacing = (blockBuffer.data[2] & 6) >> 1;
                // Without lacing the block is one sample made of everything after the 3 header
                // bytes. Example: i2 = 100 with a 1-byte track number gives 96.
                if (lacing == 0) {
                    ebmlParser.laceSampleCount = 1;
                    int[] sizes = ebmlParser.laceSizes;
                    // laceSizes is reused across blocks. It is only replaced when too small, and
                    // then grows to at least twice its old length.
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    ebmlParser.laceSizes = sizes;
                    sizes[0] = i2 - ebmlParser.blockStartPosition - 3;
                } else {
                    ebmlParser.ensureBytes(input, 4);
                    // The fourth header byte holds the sample count minus one, so 0 means one
                    // sample and 255 means 256.
                    int sampleCount = (blockBuffer.data[3] & 0xff) + 1;
                    ebmlParser.laceSampleCount = sampleCount;
                    int[] sizes = ebmlParser.laceSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    ebmlParser.laceSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            int index = 0;
                            int total = 0;
                            int offset = 4;
                            int last;
                            int[] currentSizes;
                            // Every size but the last is read from the header, and the last is
                            // whatever is left of the element. Example: the bytes 255, 255, 10
                            // give a size of 520, and each size byte moves offset on by one.
                            while (true) {
                                last = ebmlParser.laceSampleCount - 1;
                                currentSizes = ebmlParser.laceSizes;
                                if (index >= last) {
                                    break;
                                }
                                currentSizes[index] = 0;
                                while (true) {
                                    int next = offset + 1;
                                    ebmlParser.ensureBytes(input, next);
                                    int value = blockBuffer.data[offset] & 0xff;
                                    // Adds straight into the array slot, so a run of 255 bytes
                                    // keeps adding until a smaller byte ends that size.
                                    int size = ebmlParser.laceSizes[index] += value;
                                    if (value != 255) {
                                        total += size;
                                        index++;
                                        offset = next;
                                        break;
                                    }
                                    offset = next;
                                }
                            }
                            currentSizes[last] = i2 - ebmlParser.blockStartPosition - offset - total;
                        } else {
                            if (lacing != 3) {
                                throw MalformedDataException.fromRuntime(null, "Unexpected lacing value: " + lacing);
                            }
                            // EBML lacing: sizes are varints, later ones stored as signed differences
                            int index = 0;
                            int total = 0;
                            int offset = 4;
                            int last;
                            int[] currentSizes;
                            while (true) {
                                last = ebmlParser.laceSampleCount - 1;
                                currentSizes = ebmlParser.laceSizes;
                                if (index >= last) {
                                    break;
                                }
                                currentSizes[index] = 0;
                                int next = offset + 1;
                                ebmlParser.ensureBytes(input, next);
                                // A zero first byte has no length marker bit, so no varint length
                                // can be found.
                                if (blockBuffer.data[offset] == 0) {
                                    throw MalformedDataException.fromRuntime(null, "No valid varint length mask found");
                                }
                                int bit = 0;
                                int end;
                                long value;
                                while (true) {
                                    if (bit >= 8) {
                                        value = 0L;
                                        end = next;
                                        break;
                                    }
                                    // The number of leading zero bits gives the varint length: bit
                                    // leading zeros mean bit + 1 bytes. The marker bit is masked
                                    // off before the remaining bytes are shifted in.
                                    int mask = 1 << 7 - bit;
                                    if ((blockBuffer.data[offset] & mask) == 0) {
                                        bit++;
                                        continue;
                                    }
                                    end = next + bit;
                                    ebmlParser.ensureBytes(input, end);
                                    value = ~mask & (blockBuffer.data[offset] & 0xff);
                                    for (; next < end; next++) {
                                        value = value << 8 | blockBuffer.data[next] & 0xff;
                                    }
                                    if (index > 0) {
                                        // Sizes after the first are signed differences from the
                                        // previous size, biased by 2^(7n-1) - 1 for an n-byte
                                        // varint. Example: the single byte 0xBF decodes to 63, and
                                        // 63 - 63 = 0, so that sample has the same size as the one
                                        // before.
                                        value -= (1L << bit * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                // Differences that do not fit in an int are rejected before they
                                // are added to the previous size.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw MalformedDataException.fromRuntime(null, "EBML lacing sample size out of range.");
                                }
                                int size = (int) value;
                                int[] laceSizes = ebmlParser.laceSizes;
                                if (index != 0) {
                                    size += laceSizes[index - 1];
                                }
                                laceSizes[index] = size;
                                total += size;
                                index++;
                                offset = end;
                            }
                            // The last sample takes the rest of the element after the header, the
                            // size fields and all earlier samples.
                            currentSizes[last] = i2 - ebmlParser.blockStartPosition - offset - total;
                        }
                    } else {
                        // Fixed-size lacing: remaining bytes are split evenly
                        int remaining = i2 - ebmlParser.blockStartPosition - 4;
                        int count = ebmlParser.laceSampleCount;
                        Arrays.fill(sizes, 0, count, remaining / count);
                    }
                }
                byte[] data = blockBuffer.data;
                // The timecode is a signed 16-bit value added to timestampOffset. data[0] is a
                // signed byte, so 0xFF 0xFE gives -2.
                int high = data[0] << 8;
                int timecode = data[1] & 0xff | high;
                long timestampOffset = ebmlParser.timestampOffset;
                ebmlParser.blockTimeUs = ebmlParser.scaleTimestamp(timecode) + timestampOffset;
                // The flag is 1 for every block of a track whose type is 1. For other tracks it is
                // 1 only for a 163 block with the top flags bit set, so a 161 block of another
                // type is always 0.
                ebmlParser.keyFrameFlag = trackInfo.type != 1 && (i != 163 || (blockBuffer.data[2] & 0x80) != 128) ? 0 : 1;
                // State 2 marks the header as parsed, so a later call goes straight to the samples
                // from sampleIndex on.
                ebmlParser.blockState = 2;
                ebmlParser.sampleIndex = 0;
            }
            if (i == 163) {
                while (true) {
                    int index = ebmlParser.sampleIndex;
                    if (index >= ebmlParser.laceSampleCount) {
                        break;
                    }
                    int sampleSize = ebmlParser.readSampleData(input, trackInfo, ebmlParser.laceSizes[index], false);
                    long blockTimeUs = ebmlParser.blockTimeUs;
                    // Each sample of a 163 block is committed as soon as it is read. The time of a
                    // later sample is shifted by sampleIndex * defaultDuration / 1000; for
                    // example, a defaultDuration of 20000 adds 40 for the third sample.
                    ebmlParser.commitSample(trackInfo, ebmlParser.sampleIndex * trackInfo.defaultDuration / 1000 + blockTimeUs, ebmlParser.keyFrameFlag, sampleSize, 0);
                    ebmlParser.sampleIndex++;
                }
                ebmlParser.blockState = 0;
                return;
            }
            while (true) {
                int index = ebmlParser.sampleIndex;
                if (index >= ebmlParser.laceSampleCount) {
                    return;
                }
                // For the other block id the read sizes replace laceSizes and nothing is committed
                // here. blockState stays 2 so the elements that follow can still use this block.
                int[] laceSizes = ebmlParser.laceSizes;
                laceSizes[index] = ebmlParser.readSampleData(input, trackInfo, laceSizes[index], true);
                ebmlParser.sampleIndex++;
            }
        }
        if (i == 165) {
            if (ebmlParser.blockState == 2) {
                TrackInfo trackInfo = (TrackInfo) sparseArray.get(ebmlParser.currentTrackNumber);
                int i3 = ebmlParser.blockAdditionalId;
                ReadableByteArray pendingBlockBuffer = ebmlParser.pendingBlockBuffer;
                // Additional data is kept only for additional id 4 on a V_VP9 track; anything else
                // is skipped.
                if (i3 != 4 || !"V_VP9".equals(trackInfo.codecId)) {
                    input.skipFully(i2);
                    return;
                } else {
                    pendingBlockBuffer.setLimit(i2);
                    input.readFully(pendingBlockBuffer.data, 0, i2);
                    return;
                }
            }
            return;
        }
        if (i != 16877) {
            if (i != 16981) {
                if (i != 18402) {
                    if (i != 21419) {
                        if (i != 25506) {
                            if (i != 30322) {
                                // Any binary element not handled above is treated as malformed
                                // input.
                                throw MalformedDataException.fromRuntime(null, "Unexpected id: " + i);
                            }
                            ebmlParser.markTrackChild(i);
                            byte[] bArr = new byte[i2];
                            ebmlParser.currentTrack.projectionPrivate = bArr;
                            input.readFully(bArr, 0, i2);
                            return;
                        }
                        ebmlParser.markTrackChild(i);
                        byte[] bArr2 = new byte[i2];
                        ebmlParser.currentTrack.codecPrivate = bArr2;
                        input.readFully(bArr2, 0, i2);
                        return;
                    }
                    // The value is right-aligned into four zeroed bytes and read big-endian, so i2
                    // must be at most 4. Example: i2 = 2 with the bytes 0x12 0x34 gives 0x1234.
                    Arrays.fill(scratch.data, (byte) 0);
                    input.readFully(scratch.data, 4 - i2, i2);
                    scratch.setPosition(0);
                    ebmlParser.seekId = (int) scratch.readUnsignedInt();
                    return;
                }
                byte[] bArr3 = new byte[i2];
                input.readFully(bArr3, 0, i2);
                ebmlParser.markTrackChild(i);
                ebmlParser.currentTrack.drmInitData = new DrmInitInfo(bArr3, 1, 0, 0);
                return;
            }
            ebmlParser.markTrackChild(i);
            byte[] bArr4 = new byte[i2];
            ebmlParser.currentTrack.contentKeyId = bArr4;
            input.readFully(bArr4, 0, i2);
            return;
        }
        ebmlParser.markTrackChild(i);
        TrackInfo trackInfo2 = ebmlParser.currentTrack;
        int i4 = trackInfo2.fourcc;
        // Codec config is kept only for these two fourcc values; for any other value the bytes are
        // skipped.
        if (i4 == 1685485123 || i4 == 1685480259) {
            byte[] bArr5 = new byte[i2];
            trackInfo2.codecConfig = bArr5;
            input.readFully(bArr5, 0, i2);
        } else {
            input.skipFully(i2);
        }
    }

    public void putCharSequence2(CharSequence charSequence, String str) {
        // Type code 1 is shared by CharSequence and String values.
        Integer num = (Integer) BundleKeyRegistry.keyTypes.get(str);
        if (num == null || num.intValue() == 1) {
            ((Bundle) this.target).putCharSequence(str, charSequence);
        } else {
            ErrorReporter.logWarning(StringBuilderUtils.concat("The ", str, " key cannot be used to put a CharSequence"));
        }
    }

    public void putString(String str, String str2) {
        Integer num = (Integer) BundleKeyRegistry.keyTypes.get(str);
        if (num == null || num.intValue() == 1) {
            ((Bundle) this.target).putCharSequence(str, str2);
        } else {
            ErrorReporter.logWarning(StringBuilderUtils.concat("The ", str, " key cannot be used to put a String"));
        }
    }

    public void putRating(String str, RatingHolder ratingHolder) {
        float f = ratingHolder.ratingValue;
        Integer num = (Integer) BundleKeyRegistry.keyTypes.get(str);
        // A registered key must have type code 3 for a Rating; otherwise nothing is put.
        if (num != null && num.intValue() != 3) {
            ErrorReporter.logWarning(StringBuilderUtils.concat("The ", str, " key cannot be used to put a Rating"));
            return;
        }
        Bundle bundle = (Bundle) this.target;
        Object rating;
        // The Rating is built once and cached in ratingObject, so later calls reuse it even if the
        // holder's value changes. A rated holder with a style outside 1 to 6 puts null under the
        // key.
        if (ratingHolder.ratingObject == null) {
            boolean rated = ratingHolder.isRated();
            int style = ratingHolder.ratingStyle;
            if (rated) {
                switch (style) {
                    case 1:
                        ratingHolder.ratingObject = Rating.newHeartRating(style == 1 && f == 1.0f);
                        rating = ratingHolder.ratingObject;
                        break;
                    case 2:
                        ratingHolder.ratingObject = Rating.newThumbRating(style == 2 && f == 1.0f);
                        rating = ratingHolder.ratingObject;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        ratingHolder.ratingObject = Rating.newStarRating(style, ratingHolder.getStarRating());
                        rating = ratingHolder.ratingObject;
                        break;
                    case 6:
                        ratingHolder.ratingObject = Rating.newPercentageRating(style != 6 || !ratingHolder.isRated() ? -1.0f : f);
                        rating = ratingHolder.ratingObject;
                        break;
                    default:
                        rating = null;
                        break;
                }
            } else {
                ratingHolder.ratingObject = Rating.newUnratedRating(style);
                rating = ratingHolder.ratingObject;
            }
        } else {
            rating = ratingHolder.ratingObject;
        }
        bundle.putParcelable(str, (Parcelable) rating);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onValue(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        IntentSender2 intentSender2 = (IntentSender2) obj;
        Intent intent = intentSender2.intent;
        int i = BillingLog.parseResponse(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.N;
        if (resultReceiver != null) {
            // The receiver gets the parsed response code and the intent's extras, or null extras
            // when no intent came back.
            resultReceiver.send(i, intent == null ? null : intent.getExtras());
        }
        int resultCode = intentSender2.resultCode;
        // -1 is Activity.RESULT_OK. Any other result code, or a nonzero response code, is logged
        // as a warning; the activity finishes in every case.
        if (resultCode != -1 || i != 0) {
            BillingLog.logWarning("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + resultCode + " and billing's responseCode: " + i);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public void endAllTimedEvents(ScranalyticsEngine scranalyticsEngine) {
        if (Analytics.logEnabled) {
            Logger.logVerbose("Solvirel-Scranalytics-2", "Timer - endAll");
        }
        ((TimerRegistry) this.target).getClass();
        // All open events end at the stored activity end time. If none was stored, 0 is used, so
        // every end time falls before its start and takes the negative-duration path.
        long j = ComponentGallery.getPrefs("scranalytics").getLong("SCRANALYTICS_SESSION_TIME_ACTIVITY_END", 0L);
        ((TimerRegistry) this.target).getClass();
        Set<String> set = ComponentGallery.getPrefs("scranalytics").getStringSet("SCRANALYTICS_EVENT_LIST", new HashSet());
        // The preference set is iterated through a copy, because sets returned by
        // SharedPreferences must not be modified.
        ArrayList arrayList = new ArrayList(set);
        Iterator it = ((ArrayList<String>) arrayList).iterator();
        while (it.hasNext()) {
            endTimedEvent((String) it.next(), j, 1, scranalyticsEngine, new HashMap());
        }
        ((TimerRegistry) this.target).getClass();
        // The list is read again after all events have ended, every timer named in it is removed,
        // and then the list itself is cleared.
        Set<String> set2 = ComponentGallery.getPrefs("scranalytics").getStringSet("SCRANALYTICS_EVENT_LIST", new HashSet());
        HashSet hashSet = new HashSet(set2);
        Iterator it2 = hashSet.iterator();
        while (it2.hasNext()) {
            TimerRegistry.remove((String) it2.next());
        }
        TimerRegistry.editor().remove("SCRANALYTICS_EVENT_LIST").apply();
        TimerRegistry timerRegistry = (TimerRegistry) this.target;
        long jCurrentTimeMillis = DateTimeUtils.currentTimeMillis();
        timerRegistry.getClass();
        TimerRegistry.setSessionTime(jCurrentTimeMillis);
    }

    public void endTimedEvent(String str, long j, int i, ScranalyticsEngine scranalyticsEngine, Map map) {
        boolean logEnabled = Analytics.logEnabled;
        if (logEnabled) {
            Logger.logVerbose("Solvirel-Scranalytics-2", "Timer - endTimed, " + str);
        }
        ((TimerRegistry) this.target).getClass();
        // Ending an event that is not active only logs and returns, so a second end call sends
        // nothing.
        if (!TimerRegistry.contains(str)) {
            Locale locale = Locale.US;
            Logger.logInfoWithTag("Solvirel-Scranalytics-2", "attempted to end timed event: " + str + " when it was not active");
            return;
        }
        ((TimerRegistry) this.target).getClass();
        EventTimestampData eventTimestampData = TimerRegistry.get(str);
        long j2 = eventTimestampData.getTimeMillis();
        ((TimerRegistry) this.target).getClass();
        // The timer is removed before any check, so an event with a bad start time or duration is
        // dropped and not retried.
        TimerRegistry.remove(str);
        if (j2 == 0) {
            Logger.logFatalTagged("Solvirel-Scranalytics-2", "Store says event" + str + "is present but startTime is set to zero");
        }
        long durationMs = j - j2;
        // Seconds are truncated: 2500 ms gives duration "2" and duration_ms "2500".
        long j3 = durationMs / 1000;
        if (j3 < 0) {
            String str2 = "End time of " + str + " is older than start time. Measured seconds: " + j3;
            long jCurrentTimeMillis = System.currentTimeMillis();
            ((TimerRegistry) this.target).getClass();
            // A negative duration within 2000 ms of sessionStart only logs a warning, and a later
            // one is logged as fatal. In both cases no end event is sent.
            if (jCurrentTimeMillis < TimerRegistry.sessionStart + 2000) {
                Logger.logWarningWithTag("Solvirel-Scranalytics-2", str2);
                return;
            } else {
                Logger.logFatalTagged("Solvirel-Scranalytics-2", str2);
                return;
            }
        }
        // Stored start parameters come first, the caller's map overrides them, and the two
        // duration keys override both.
        HashMap map2 = eventTimestampData.getParameters() == null ? new HashMap() : new HashMap(eventTimestampData.getParameters());
        map2.putAll(map);
        map2.put("duration", String.valueOf(j3));
        map2.put("duration_ms", String.valueOf(durationMs));
        ((TimerRegistry) this.target).getClass();
        int i2 = ComponentGallery.getPrefs("scranalytics").getInt("SCRANALYTICS_TIMED_EVENT_USER_ID", -1);
        // -1 in preferences means no user id is sent.
        Integer numValueOf = i2 == -1 ? null : Integer.valueOf(i2);
        String strAppendSuffix = StringBuilderUtils.concat(str, "_END");
        EventCountVerifier eventCountVerifier = (EventCountVerifier) EventCountVerifiers.provider.get();
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(LogCounter.INSTANCE.next()));
        bundle.putString("item_name", "SCRANALYTICS_LOG_COUNT_RECEIVED_IN_SYSTEM");
        bundle.putString("quantity", String.valueOf(1));
        // A counting event goes to Firebase for every end event, before the event itself is
        // logged.
        FirebaseAnalytics.getInstance(SolvirelApp.instance).a(bundle, "EVENT_SCRANA_VERIFY_COUNTING");
        scranalyticsEngine.logEvent(strAppendSuffix, numValueOf, map2, false, j, !AnalyticsTracker3.shouldSample(1, i));
        if (logEnabled) {
            LibrarySyncHelper librarySyncHelper = new LibrarySyncHelper("Event", 15);
            String eventId = StringBuilderUtils.concat(str, "_END");
            LibrarySyncHelper librarySyncHelper2 = new LibrarySyncHelper(14, false);
            ((LibrarySyncHelper) librarySyncHelper.source).source = librarySyncHelper2;
            librarySyncHelper2.owner = eventId;
            librarySyncHelper2.target = "Event ID";
            LibrarySyncHelper librarySyncHelper3 = new LibrarySyncHelper(14, false);
            librarySyncHelper2.source = librarySyncHelper3;
            librarySyncHelper.source = librarySyncHelper3;
            librarySyncHelper3.owner = map2;
            librarySyncHelper3.target = "Parameters";
            String string = String.valueOf(j3);
            LibrarySyncHelper librarySyncHelper4 = new LibrarySyncValueHelper(14, false);
            ((LibrarySyncHelper) librarySyncHelper.source).source = librarySyncHelper4;
            librarySyncHelper.source = librarySyncHelper4;
            librarySyncHelper4.owner = string;
            librarySyncHelper4.target = "measured_time_seconds";
            Logger.logDebugWithTag("Solvirel-Scranalytics-2", "End Event logged: " + librarySyncHelper);
        }
    }

    @Override
    public float read() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (recyclerView.P.p()) {
            return -recyclerView.E0;
        }
        return recyclerView.P.o() ? -recyclerView.D0 : 0.0f;
    }

    @Override
    public boolean accept2(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        RoleHolder roleHolder = (RoleHolder) this.target;
        int currentItem = viewPager2.getCurrentItem() - 1;
        ViewPager2 viewPager22 = (ViewPager2) roleHolder.extras;
        if (viewPager22.T) {
            viewPager22.c(currentItem, true);
        }
        return true;
    }

    @Override
    public void request(long j) {
        DrainSubscriber drainSubscriber = (DrainSubscriber) this.target;
        // Non-positive amounts are ignored and do not trigger a drain.
        if (j > 0) {
            MiscUtils.getAndAddSaturated(drainSubscriber.requested, j);
            drainSubscriber.drain();
        }
    }

    @Override
    public MessageSchemaInfo createFor(Class cls) {
        // Factories are tried in array order and the first one that can handle cls wins. If none
        // can, the error is logged and null is returned.
        for (int i = 0; i < 2; i++){
            MessageFactory messageFactory = ((MessageFactory[]) this.target)[i];
            if (messageFactory.canHandle(cls)) {
                return messageFactory.createFor(cls);
            }
        }
        Logger5.logError("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public void reset() {
        ((RecyclerView) this.target).w0();
    }

    public SettingsResult parseSettings(JSONObject jSONObject) throws JSONException {
        int i = jSONObject.getInt("settings_version");
        SettingsTransform settingsTransform;
        // Only settings version 3 gets its own transform; every other version is logged and parsed
        // with default values. A missing settings_version throws JSONException.
        if (i != 3) {
            FS.log_e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            settingsTransform = new DefaultSettingsTransform(13);
        } else {
            settingsTransform = new V3SettingsTransform(24);
        }
        return settingsTransform.parse((AnnotationModelMapper) this.target, jSONObject);
    }

    @Override
    public boolean accept3(float f) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int velocity;
        int crossVelocity;
        if (recyclerView.P.p()) {
            velocity = (int) f;
            crossVelocity = 0;
        } else if (recyclerView.P.o()) {
            crossVelocity = (int) f;
            velocity = 0;
        } else {
            crossVelocity = 0;
            velocity = 0;
        }
        // Returns false without changing the view when neither orientation check passes or the
        // velocity truncates to 0.
        if (crossVelocity == 0 && velocity == 0) {
            return false;
        }
        recyclerView.w0();
        return recyclerView.K(crossVelocity, velocity, 0, Integer.MAX_VALUE);
    }

    public MultiTypeHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void handleCallback(int i) {
        // Only callback 801 removes the download; other values are ignored.
        if (i == 801) {
            RemoveDownloadAction.invokeRemoveFromDevice((RemoveDownloadAction) this.target);
        }
    }

    public MultiTypeHandler(int i) {
        // 16 creates a CompatHelper target. Any other value creates an empty Bundle, which the put
        // methods need.
        switch (i) {
            case 16:
                this.target = new CompatHelper();
                break;
            default:
                this.target = new Bundle();
                break;
        }
    }

    public MultiTypeHandler() {
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
