/*
 * One class serves several unrelated roles, chosen by the constructor. Each constructor stores a
 * fixed kind number and fills the five untyped slots, primary through extra, with that role's
 * objects. Apart from toString, no method checks kind; each reads the slots through casts that
 * hold only for its own role. itemsInRange, count, indexOfTime and timeAt need kind 15,
 * restoreQueue builds kind 12, putValue needs kind 9, and getValue needs kind 17, while sendEvent
 * and request expect their own slot layouts. Calling a method on another kind fails on a cast or
 * null, or gives a meaningless answer.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModel;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.text.AnnotatedString;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fullstory.FS;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.modules.document_list_item.CatalogLabel;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;
import component.TextView;
import component.option.OptionsToolbar;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Library twin, kept out of the build: the members of the union class
 * unnamed/DataHolder.java that copy bundled library internals, moved here word for word:
 * Media3's TTML subtitle (kind 15, itemsInRange/count/indexOfTime/timeAt), Firebase Messaging's topic
 * operation queue (kind 12, restoreQueue), a state-since record (kind 16, toString), lifecycle's
 * CreationExtras/SavedStateHandle/ViewModelLazy (kinds 13, 9 putValue, 17 getValue/isInitialized),
 * datatransport's TransportImpl.send (sendEvent), a demand-driven subscription (request), a config
 * entry registry (kind 18), a PKCE code verifier (kind 7) and a five-map store (kind 11). The app
 * uses the real libraries; DataHolder keeps the app's view bindings.
 */
public final class DataHolderLibraryTwin implements DemandRequester, PageIndex, Lazy {
    /**
     * Generic slots whose meaning depends on kind; in kind 15, for example, secondary is the
     * sorted long[] of event times and tertiary the read-only style map.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    /**
     * The only non-final slot: kind 17 leaves it null at construction, and getValue later stores
     * the created view model here.
     */
    public Object extra;
    /**
     * Role tag set once by each constructor; only toString branches on it.
     */
    public final int kind;

    public DataHolderLibraryTwin(TimedNode layoutData, HashMap propertyState, HashMap sequenceBoundaryToListItemMap, HashMap uriToBase64ImageMap) {
        this.kind = 15;
        this.primary = layoutData;
        this.quaternary = sequenceBoundaryToListItemMap;
        this.extra = uriToBase64ImageMap;
        // A read-only view, not a copy, so later changes made through the caller's map still show
        // here.
        this.tertiary = Collections.unmodifiableMap(propertyState);
        // The TreeSet sorts the collected times and drops duplicates, so collected times 5, 1, 5,
        // 3 become eventTimes [1, 3, 5].
        TreeSet sequenceBoundaries = new TreeSet<>();
        int index = 0;
        layoutData.collectEventTimes(sequenceBoundaries, false);
        long[] eventTimes = new long[sequenceBoundaries.size()];
        Iterator timeIterator = sequenceBoundaries.iterator();
        while (timeIterator.hasNext()) {
            eventTimes[index] = (Long) timeIterator.next();
            index++;
        }
        this.secondary = eventTimes;
    }

    /**
     * Kind 12: an empty queue, the preferences it is read from, the preference key and the item
     * separator, with the executor in extra.
     */
    public DataHolderLibraryTwin(SharedPreferences prefs, ScheduledThreadPoolExecutor executor) {
        this.kind = 12;
        this.quaternary = new ArrayDeque<>();
        this.primary = prefs;
        this.secondary = "topic_operation_queue";
        this.tertiary = ",";
        this.extra = executor;
    }

    public static DataHolderLibraryTwin restoreQueue(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        DataHolderLibraryTwin data = new DataHolderLibraryTwin(sharedPreferences, scheduledThreadPoolExecutor);
        // The clear-and-refill runs while holding the deque's monitor, and the early return below
        // releases it too.
        synchronized ((ArrayDeque) data.quaternary) {
            ((ArrayDeque) data.quaternary).clear();
            String stored = ((SharedPreferences) data.primary).getString((String) data.secondary, "");
            // A stored value with no separator counts as no queue, so a single item saved without
            // a comma is dropped; a missing or empty value also gives an empty queue.
            if (TextUtils.isEmpty(stored) || !stored.contains((String) data.tertiary)) {
                return data;
            }
            // Limit -1 keeps trailing empty strings, which the loop skips: "a,b," splits into a, b
            // and an empty item and restores the queue [a, b].
            String[] items = stored.split((String) data.tertiary, -1);
            if (items.length == 0) {
                FS.log_e("FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided");
            }
            for (String it : items) {
                if (!TextUtils.isEmpty(it)) {
                    ((ArrayDeque) data.quaternary).add(it);
                }
            }
        }
        return data;
    }

    public DataHolderLibraryTwin(TimePoint method, RequestInfo request, StateInfo callback, Integer resultCode, String error) {
        this.kind = 16;
        // getClass() serves as a null check: a null request throws NullPointerException here,
        // while the other arguments may be null.
        request.getClass();
        this.primary = method;
        this.secondary = request;
        this.tertiary = callback;
        this.quaternary = resultCode;
        this.extra = error;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 16: {
                String error = (String) this.extra;
                // Produces "since <time> <state>", adding " error <code>" only when a code is set
                // and ": <message>" only when an error text is set, e.g. code 3 with x gives
                // "since T S error 3: x".
                StringBuilder builder = new StringBuilder("since ").append((TimePoint) this.primary).append(' ')
                        .append((StateInfo) this.tertiary);
                Integer code = (Integer) this.quaternary;
                return builder.append(code != null ? " error " + code.intValue() : "")
                        .append(error != null ? ": ".concat(error) : "").toString();
            }
            default:
                return super.toString();
        }
    }

    public DataHolderLibraryTwin(InitialExtras initialExtras) {
        this.kind = 13;
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
        this.quaternary = null;
        this.extra = null;
    }

    public DataHolderLibraryTwin(Map onChange) {
        this.kind = 9;
        onChange.getClass();
        // A LinkedHashMap copy, so later changes to the caller's map do not reach primary, and
        // keys keep the given map's iteration order.
        this.primary = new LinkedHashMap<>(onChange);
        this.secondary = new LinkedHashMap<>();
        this.tertiary = new LinkedHashMap<>();
        this.quaternary = new LinkedHashMap<>();
        this.extra = new DefaultConsumeManager(4, this);
    }

    public DataHolderLibraryTwin(ModelClass viewLifecycleOwner, Function0 mViewModelStoreProducer, Function0 mFactoryProducer, Function0 mExtrasProducer) {
        this.kind = 17;
        // Only the class argument is null-checked here; the three producers are stored unevaluated
        // until the first getValue.
        viewLifecycleOwner.getClass();
        this.primary = viewLifecycleOwner;
        this.secondary = mViewModelStoreProducer;
        this.tertiary = mFactoryProducer;
        this.quaternary = mExtrasProducer;
    }

    @Override
    public Object getValue() {
        ViewModel cached = (ViewModel) this.extra;
        // First call only: the producers run once, in the order store, factory, extras, and a null
        // result from any of them throws NullPointerException at its getClass().
        if (cached == null) {
            ModelStore store = (ModelStore) ((Function0) this.secondary).invoke();
            ModelFactory factory = (ModelFactory) ((Function0) this.tertiary).invoke();
            ModelExtras extras = (ModelExtras) ((Function0) this.quaternary).invoke();
            store.getClass();
            factory.getClass();
            extras.getClass();
            ModelProvider provider = new ModelProvider(store, factory, extras);
            ModelClass modelClass = (ModelClass) this.primary;
            modelClass.getClass();
            String qualifiedName = modelClass.qualifiedName();
            if (qualifiedName != null) {
                // The key is the fixed prefix plus the class's qualified name; the result is
                // cached in extra, so isInitialized turns true and later calls skip the producers.
                return this.extra = provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            }
            // A class without a qualified name is refused; if throwWithMessage returns, null comes
            // back and nothing is cached, so the next call runs the producers again.
            Exceptions.throwWithMessage("Local and anonymous classes can not be ViewModels");
            return null;
        }
        return cached;
    }

    /** True once getValue has cached the view model. */
    @Override
    public boolean isInitialized() {
        return this.extra != null;
    }

    /**
     * Slot layout here: primary the target, secondary the backend name, tertiary the encoding,
     * quaternary the payload transformer, extra the runtime.
     */
    public void sendEvent(AnalyticsEvent5 event, ErrorCallback callback) {
        EventRuntime runtime = (EventRuntime) this.extra;
        TransportTarget target = (TransportTarget) this.primary;
        String backendName = (String) this.secondary;
        // The name is checked before the transformer, so with both missing only "Null
        // transportName" is reported; either failure sends nothing.
        if (backendName != null) {
            PayloadTransformer transform = (PayloadTransformer) this.quaternary;
            if (transform != null) {
                EncodingSpec retryPolicy = (EncodingSpec) this.tertiary;
                EventScheduler uploader = runtime.scheduler;
                TransportTarget transportContext = target.withPriority(event.priority);
                // Both timestamps come from the runtime's clocks at this moment, metadata starts
                // empty, code is always null, and the payload bytes are what the transformer makes
                // of event.payload.
                EventBuilder eventBuilder = new EventBuilder(1);
                eventBuilder.metadata = new HashMap<>();
                eventBuilder.eventMillis = runtime.eventClock.getTime();
                eventBuilder.uptimeMillis = runtime.uptimeClock.getTime();
                eventBuilder.transportName = backendName;
                eventBuilder.encodedPayload = new EncodedPayload(retryPolicy, (byte[]) transform.apply(event.payload));
                eventBuilder.code = null;
                ProductInfo productInfo = event.productInfo;
                if (productInfo != null) {
                    eventBuilder.productId = productInfo.productId;
                }
                EventRecord record = eventBuilder.build();
                // The record, the priority-adjusted target and the callback go to the scheduler's
                // executor inside a ScheduleTask; this method never calls the callback itself.
                uploader.executor.execute(new ScheduleTask(uploader, transportContext, callback, record, 1));
                return;
            }
            ErrorReporter.report("Null transformer");
            return;
        }
        ErrorReporter.report("Null transportName");
    }

    @Override
    public void request(long requested) {
        if (requested > 0L) {
            MiscUtils.addCapped((AtomicLong) this.primary, requested);
            ((DemandSubscription) this.secondary).request(requested);
            // compareAndSet lets only one caller move the flag from true to false and schedule the
            // pending task; other requests just add demand until the flag is true again.
            if (((AtomicBoolean) this.tertiary).compareAndSet(true, false)) {
                ((TaskWorker) this.quaternary).schedule((PendingTask) this.extra);
            }
        }
    }

    public void putValue(Object object, String key) {
        // A null key throws NullPointerException before anything is stored; the value goes into
        // primary and then to a same-key flow in tertiary and in quaternary, so one key can update
        // two flows.
        key.getClass();
        ((LinkedHashMap) this.primary).put(key, object);
        ValueFlow suspendConsumer;
        if ((suspendConsumer = (ValueFlow) ((LinkedHashMap) this.tertiary).get(key)) != null) {
            ((ValueFlowImpl) suspendConsumer).setValue(object);
        }

        if ((suspendConsumer = (ValueFlow) ((LinkedHashMap) this.quaternary).get(key)) != null) {
            ((ValueFlowImpl) suspendConsumer).setValue(object);
        }
    }

    @Override
    public List itemsInRange(long titleTimeUs) {
        TimedNode layoutData = (TimedNode) this.primary;
        Map propertyState = (Map) this.tertiary;
        HashMap sequenceBoundaryToListItemMap = (HashMap) this.quaternary;
        HashMap uriToBase64ImageMap = (HashMap) this.extra;
        ArrayList listItemEntries = new ArrayList<>();
        layoutData.collectImages(titleTimeUs, layoutData.regionId, listItemEntries);
        TreeMap textVisibilityStates = new TreeMap<>();
        layoutData.collectTexts(titleTimeUs, false, layoutData.regionId, textVisibilityStates);
        layoutData.applyStyles(titleTimeUs, propertyState, sequenceBoundaryToListItemMap, layoutData.regionId, textVisibilityStates);
        ArrayList partitions = new ArrayList<>();
        Iterator entryIterator = listItemEntries.iterator();

        while (entryIterator.hasNext()) {
            Pair entry = (Pair) entryIterator.next();
            String base64EncodedBytes = (String) uriToBase64ImageMap.get(entry.second);
            // An image whose key has no Base64 entry is skipped; flag 0 decodes standard Base64.
            if (base64EncodedBytes != null) {
                byte[] imageBytes = Base64.decode(base64EncodedBytes, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                RegionStyle listItem = (RegionStyle) sequenceBoundaryToListItemMap.get(entry.first);
                // A region missing from the map throws NullPointerException here rather than
                // yielding an unplaced cue.
                listItem.getClass();
                float listItemRightBoundary = listItem.position;
                float listItemTopBoundary = listItem.line;
                int listItemType = listItem.lineAnchor;
                float listItemWidth = listItem.width;
                float listItemHeight = listItem.height;
                int listItemPaddingBottom = listItem.verticalType;
                CueItem line = new CueItem(null, null, null, bitmap, listItemTopBoundary, 0, listItemType, listItemRightBoundary, 0, Integer.MIN_VALUE, -3.4028235E38F, listItemWidth, listItemHeight, false, -16777216, listItemPaddingBottom, 0.0F, 0);
                partitions.add(line);
            }
        }

        Iterator stateIterator = textVisibilityStates.entrySet().iterator();

        while (stateIterator.hasNext()) {
            Map.Entry listItem = (Map.Entry) stateIterator.next();
            RegionStyle listItemEntry = (RegionStyle) sequenceBoundaryToListItemMap.get(listItem.getKey());
            listItemEntry.getClass();
            CueItemBuilder textVisibilityState = (CueItemBuilder) listItem.getValue();
            CharSequence entryText = textVisibilityState.text;
            entryText.getClass();
            // The text must be a SpannableStringBuilder and is edited in place; every range
            // covered by a StrippedSpan is deleted before spacing is tidied.
            SpannableStringBuilder diyEntryText = (SpannableStringBuilder) entryText;
            for (StrippedSpan spanObject : diyEntryText.getSpans(0, diyEntryText.length(), StrippedSpan.class)) {
                diyEntryText.replace(diyEntryText.getSpanStart(spanObject), diyEntryText.getSpanEnd(spanObject), "");
            }

            // Collapse each run of spaces into a single space.
            for (int spaceStart = 0; spaceStart < diyEntryText.length(); spaceStart++) {
                if (diyEntryText.charAt(spaceStart) == ' ') {
                    int runEnd;
                    int next;
                    for (runEnd = next = spaceStart + 1; runEnd < diyEntryText.length() && diyEntryText.charAt(runEnd) == ' '; runEnd++) {
                    }

                    // runEnd stops at the first non-space, so extraSpaces counts the spaces after
                    // the first; deleting that many from spaceStart leaves one, so three spaces
                    // become one.
                    int extraSpaces = runEnd - next;
                    if (extraSpaces > 0) {
                        diyEntryText.delete(spaceStart, extraSpaces + spaceStart);
                    }
                }
            }

            // Worked through the steps that follow: collapsed text " a b \n c " loses its leading
            // space, the space after the newline, the trailing space and the space before the
            // newline, ending as "a b\nc".
            if (diyEntryText.length() > 0 && diyEntryText.charAt(0) == ' ') {
                diyEntryText.delete(0, 1);
            }

            for (int position = 0; position < diyEntryText.length() - 1; position++) {
                if (diyEntryText.charAt(position) == '\n') {
                    int next = position + 1;
                    if (diyEntryText.charAt(next) == ' ') {
                        diyEntryText.delete(next, position + 2);
                    }
                }
            }

            if (diyEntryText.length() > 0 && diyEntryText.charAt(diyEntryText.length() - 1) == ' ') {
                diyEntryText.delete(diyEntryText.length() - 1, diyEntryText.length());
            }

            for (int position = 0; position < diyEntryText.length() - 1; position++) {
                if (diyEntryText.charAt(position) == ' ') {
                    int next = position + 1;
                    if (diyEntryText.charAt(next) == '\n') {
                        diyEntryText.delete(position, next);
                    }
                }
            }

            // Only one trailing newline is removed, after the space trims, so "a\n" becomes "a".
            if (diyEntryText.length() > 0 && diyEntryText.charAt(diyEntryText.length() - 1) == '\n') {
                diyEntryText.delete(diyEntryText.length() - 1, diyEntryText.length());
            }

            float lineValue = listItemEntry.line;
            int lineType = listItemEntry.lineType;
            textVisibilityState.line = lineValue;
            textVisibilityState.lineType = lineType;
            textVisibilityState.lineAnchor = listItemEntry.lineAnchor;
            textVisibilityState.position = listItemEntry.position;
            // size takes the region's width; line, anchor, position, text size and vertical type
            // are copied as they are before the builder becomes a cue.
            textVisibilityState.size = listItemEntry.width;
            float textSize = listItemEntry.textSize;
            int textSizeType = listItemEntry.textSizeType;
            textVisibilityState.textSize = textSize;
            textVisibilityState.textSizeType = textSizeType;
            textVisibilityState.verticalType = listItemEntry.verticalType;
            partitions.add(textVisibilityState.build());
        }

        return partitions;
    }

    @Override
    public int count() {
        return ((long[]) this.secondary).length;
    }

    @Override
    public int indexOfTime(long timeUs) {
        long[] eventTimes = (long[]) this.secondary;
        int index = TreeUtils.binarySearchCeil(eventTimes, timeUs, false);
        // An index at or past the array end means no entry was found, reported as -1.
        return index < eventTimes.length ? index : -1;
    }

    @Override
    public long timeAt(int index) {
        // No range check beyond the array's own: an index outside 0 to count() - 1 throws
        // ArrayIndexOutOfBoundsException.
        return ((long[]) this.secondary)[index];
    }

    public DataHolderLibraryTwin(Owner owner, Config config, HashMap entries) {
        this.kind = 18;
        this.primary = new ConcurrentHashMap<>();
        // Owner and config are null-checked; entries is not, but isEmpty() fails on null, and its
        // non-emptiness goes to Guards.checkArgument after entries is stored and before the state
        // becomes EntryState.INITIAL.
        owner.getClass();
        this.secondary = owner;
        config.getClass();
        this.tertiary = config;
        this.extra = entries;
        Guards.checkArgument(!entries.isEmpty());
        this.quaternary = EntryState.INITIAL;
    }

    // Random verifier and its SHA-256 digest, both as URL-safe Base64 without padding or wrapping.
    public DataHolderLibraryTwin(AuthService service, String name, Map extraParams) {
        this.kind = 7;
        this.primary = service;
        this.tertiary = name;
        SecureRandom random = new SecureRandom();
        // 32 random bytes encode to 43 characters without padding, and the 32-byte SHA-256 digest
        // likewise gives 43.
        byte[] randomBytes = new byte[32];
        random.nextBytes(randomBytes);
        String verifier = Base64.encodeToString(randomBytes, 11);
        this.secondary = verifier;
        byte[] bytes = verifier.getBytes(StandardCharsets.US_ASCII);
        byte[] digest;
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.update(bytes, 0, bytes.length);
            digest = instance.digest();
        } catch (NoSuchAlgorithmException e) {
            FS.log_e("pla", "Failed to get SHA-256 signature", e);
            Exceptions.throwWithCause("Failed to get SHA-256 signature", e);
            // If throwWithCause returns, throw null raises NullPointerException, so digest is
            // never read unassigned.
            throw null;
        }
        this.quaternary = Base64.encodeToString(digest, 11);
        this.extra = extraParams;
    }

    public DataHolderLibraryTwin() {
        this.kind = 11;
        this.primary = new HashMap<>();
        this.secondary = new HashMap<>();
        this.tertiary = new HashMap<>();
        this.quaternary = new HashMap<>();
        this.extra = new HashMap<>();
    }

}
