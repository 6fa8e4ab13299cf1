package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.dataia.api.model.CollectionApi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * One class plays several unrelated roles. The tag chosen by the constructor decides how the
 * methods read primary, secondary and flag, so each method only works on an instance built for its
 * role.
 */
public class TypedHolder3 implements Producer, ErrorCallback2, Listener3, DemandRequester {
    /**
     * A shared tag-0 instance with no message or cause and flag set to true. The factory methods
     * below build tag-0 instances with flag false.
     */
    public static final TypedHolder3 SUCCESS = new TypedHolder3(0, null, null, true);
    // Selects which of the roles below this instance plays
    public final int tag;
    public Object primary;
    public Object secondary;
    public boolean flag;

    public TypedHolder3(
            yl9 jsr305Settings,
            g0 getReportLevelForAnnotation) {
        // Flag is true when either the settings' d field is set or the default annotation resolves
        // to Status2.IGNORE.
        tag = 8;
        this.primary = jsr305Settings;
        this.secondary = getReportLevelForAnnotation;
        flag = jsr305Settings.d || getReportLevelForAnnotation
                .invoke(Defaults3.DEFAULT_ANNOTATION) == Status2.IGNORE;
    }

    /**
     * Returns null for a concrete class and an explanatory message otherwise. Interfaces are
     * checked first because their modifiers also carry the abstract bit, so the interface message
     * would never be reached after the abstract check.
     */
    public static String describeNonInstantiable(Class targetClass) {
        final int modifiers = targetClass.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator "
                    + "or a TypeAdapter for this type. Interface name: "
                    + targetClass.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 "
                    + "configuration or register an InstanceCreator or a TypeAdapter for this "
                    + "type. Class name: "
                    + targetClass.getName()
                    + "\nSee "
                    + "https://github.com/google/gson/blob/main/Troubleshooting.md#"
                    + "r8-abstract-class";
        }
        return null;
    }

    public TypedHolder3(int tag, Object primary, Object secondary) {
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TypedHolder3(int tag, Object object1, Object object2, boolean flag) {
        this.tag = tag;
        this.flag = flag;
        this.primary = object1;
        this.secondary = object2;
    }


    public static TypedHolder3 ofMessage(String message) {
        return new TypedHolder3(0, message, null, false);
    }

    /**
     * Creates a holder carrying a message and the exception that caused it.
     *
     * @param message   message to hold
     * @param exception exception to hold along with the message
     */
    public static TypedHolder3 ofMessageAndCause(String message, Exception exception) {
        return new TypedHolder3(0, message, exception, false);
    }

    /**
     * createInstanceCreator reads primary as the creator lookup map and secondary as the list
     * given to Preconditions2.check, and uses flag to allow unsafe allocation.
     */
    public TypedHolder3(Map fields, boolean computeSerialized, List declaredExposedFields) {
        tag = 4;
        this.primary = fields;
        this.flag = computeSerialized;
        this.secondary = declaredExposedFields;
    }

    /**
     * Only the first pointer whose a matches the id counts. When there is no match, or the list is
     * empty, the result is false.
     */
    public boolean isSelectedById(long id) {
        List pointers = (List) ((ObfuscatedHolder) secondary).payload;
        int size = pointers.size();
        Object found = null;
        for (int i = 0; i < size; i++) {
            Object next = pointers.get(i);
            yxc pointer = (yxc) next;
            if (ArrayUtils2.dialogKeyLookupDone(pointer.a, id)) {
                found = next;
                break;
            }
        }
        yxc change = (yxc) found;
        if (change != null) {
            return change.h;
        }
        return false;
    }

    /**
     * The result is dispatched to the session before BundleUtils.handle runs. The controller is
     * passed to A only when flag was set at construction.
     */
    @Override
    public void onComplete(Object result) {
        SubscriptionEvent subscriber = (SubscriptionEvent) result;
        n2b mediaSession = (n2b) secondary;
        r3b controller = (r3b) primary;
        boolean resumeCallStarted = flag;
        SubscriptionEvent subscriber2 = subscriber;
        ResultDispatcher.dispatch(mediaSession.t, subscriber2);
        BundleUtils.handle(mediaSession.t);
        if (resumeCallStarted) {
            mediaSession.A(controller);
        }
    }

    @Override
    public boolean areContentsEqual(ContentItem a, ContentItem b) {

        boolean allowedTypeVariables = flag;
        Declaration axiomContext = (Declaration) primary;

        Declaration axioms = (Declaration) secondary;

        // Equal items short-circuit. Otherwise only a pair whose descriptors are both e8h gets the
        // indexed comparison, and every other pair is unequal.
        if (a.equals(b)) {
            return true;
        } else {
            n14 aConstructor = a.getDescriptor();
            n14 bConstructor = b.getDescriptor();
            if (aConstructor instanceof e8h && bConstructor instanceof e8h) {
                return IndexedTypeCheckerHelper.indexHelper.isSameIndexedType((e8h) aConstructor, (e8h) bConstructor, allowedTypeVariables, new ComposeSlotLambda2(2, axiomContext, axioms));
            }

            return false;
        }
    }

    /**
     * The collection's ids become the union of the added and existing ids. For example, existing
     * {1, 2} plus docs 2 and 3 gives a count of 3. The HashSet makes the stored order unspecified.
     */
    public void addDocumentsToCollection(CollectionLegacy collection, List<Document> docs) {
        // docIds keeps one entry per doc, duplicates included, and is what gets sent to the
        // server.
        int[] docIds = new int[docs.size()];
        Set<Integer> allDocIds = new HashSet<>();

        int i = 0;
        for (Document d : docs) {
            CollectionDocumentRequest values = new CollectionDocumentRequest(collection.getServerId(),
                    d.getServerId(), false);
            CollectionRepository collectionRepository = (CollectionRepository) secondary;

            CoroutineLauncher.launch(new CollectionListingUpdater(collectionRepository, values, null, 1));

            docIds[i] = d.getServerId();
            allDocIds.add(d.getServerId());
            i += 1;
        }

        for (Integer d : collection.getDocIds()) {
            allDocIds.add(d);
        }

        List<Integer> updatedDocIds = new ArrayList<>(allDocIds);
        collection.setDocIds(updatedDocIds);
        collection.setDocumentCount(updatedDocIds.size());
        collection.setUpdatedAt(DateUtils.currentTimeSeconds());
        ((CollectionRepository) secondary).save(collection);

        DocumentsDbAdapter db = DocumentsDbAdapter.getDefaultInstance();
        LibraryDocumentManager libraryDocumentManager = new LibraryDocumentManager(db);
        // Only docs already stored locally and not yet in the library are saved. Docs missing from
        // the database are skipped.
        for (Document d: docs) {
            Document3 doc = db.getDocument(d.getServerId());
            if (doc != null && !doc.isInLibrary()) {
                libraryDocumentManager.saveDocument(FeedModuleType.add_to_collection, d, null);
            }
        }

        // The local collection is saved before this request is enqueued, so local state changes
        // even if the request later fails.
        ApiUtils.newCall(SolvirelApiRequest.addDocuments(docIds,
                collection.getServerId())).enqueue();

        MainThreadPoster.post(new RunnableTask4(1, this, collection));

        org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionEvent(collection.getServerId(),
                ChangeType.UPDATE,
                null));

        AnalyticsEvent3 eventSink =
                Analytics.eventSink;
        AnalyticsEventHub.logEvent(
                "COLLECTION_DOC_ADDED");
    }

    @Override
    public ScranalyticsEngine createCodec(CodecInfo codecInfo) throws IOException {
        ScranalyticsEngine bufferingMediaCodec = null;
        MediaCodec codec = null;
        try {
            String codecName = ((CodecOptions) codecInfo.options).name;
            // The section ends only after the wrapper is built. Configuration runs outside it.
            Trace.beginSection("createCodec:" + codecName);
            int flags;
            codec = MediaCodec.createByCodecName(codecName);
            CodecAdapter adapter;
            // Flag 4 goes with the alternate adapter, which is chosen only when flag is set and
            // the API level is 36 or higher.
            if (flag && Build.VERSION.SDK_INT >= 36) {
                adapter = new SearchTransitionAdapter(codec);
                flags = 4;
            } else {
                adapter = new AsyncMediaCodecAdapter(codec,
                        (HandlerThread) ((HandlerThreadProvider) secondary).get());
                flags = 0;
            }
            bufferingMediaCodec = new ScranalyticsEngine(codec, (HandlerThread) ((HandlerThreadProvider) primary).get(),
                    adapter, (LibrarySyncHelper) codecInfo.syncHelper);
            Trace.endSection();

            Surface surface = (Surface) codecInfo.surface;
            // Flag 8 is added only without a surface, with detached-surface support and on API 35
            // or higher. Together with the alternate adapter this gives 4 | 8 = 12.
            if (surface == null && ((CodecOptions) codecInfo.options).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35) {
                flags |= 8;
            }

            ScranalyticsEngine.configureCodec(bufferingMediaCodec, (MediaFormat) codecInfo.format, surface,
                    (MediaCrypto) codecInfo.crypto, flags);

            return bufferingMediaCodec;
        } catch (Exception e) {
            // Release whatever was created. Once the wrapper exists it owns the codec and releases
            // it. Before that, the raw codec is released directly. The original exception is
            // always rethrown.
            if (bufferingMediaCodec == null) {
                if (codec != null) {
                    codec.release();
                }

            } else {
                bufferingMediaCodec.release2();
            }
            throw e;
        }
    }

    public void removeCollection(CollectionLegacy collection) {
        // One callback handles success and the other handles failure of the delete request.
        Consumer4 callback = new Consumer4(14, this, collection);
        ActionLambda failureCallback =
                new ActionLambda(24, collection);
        int collectionId = collection.getServerId();

        ApiRequest3 request = new ApiRequest2(
                "collections",
                Void.class,
                false);
        request.addParam(collectionId, "collection_id");
        ApiUtils.delete(request)
                .enqueue(new TaskCallback(4,
                        callback, failureCallback));
    }

    /**
     * Lookup order matters: registered creators, then enum collections, then a no-args
     * constructor, then default collection and map implementations, and unsafe allocation last.
     */
    public a5c createInstanceCreator(TypeToken typeToken, boolean allowUnsafe) {
        final Type type = typeToken.getType();
        Class<?> rawType = typeToken.getRawType();

        // first look up registered instance creators
        Object typeCreator = ((Map) primary).get(type);
        if (typeCreator != null) {
            vtb.a();
            return null;
        }

        // The exact type is looked up before the raw type, so a registration for a parameterized
        // type wins over one for its raw class.
        Object rawTypeCreator = ((Map) primary).get(rawType);
        if (rawTypeCreator != null) {
            vtb.a();
            return null;
        }

        a5c specialConstructor = null;
        // EnumSet and EnumMap are handled before the constructor search because neither has a
        // no-args constructor. The full type is passed so the enum element type is available.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            specialConstructor = new EnumInstanceCreator(0, type);
        } else if (rawType == EnumMap.class) {
            specialConstructor = new EnumInstanceCreator(1, type);
        }
        if (specialConstructor != null) {
            return specialConstructor;
        }


        Preconditions2.check(((List) secondary));

        a5c defaultConstructor = null;

        // Check for access to a no-args constructor:
        do {
            // Abstract classes skip the constructor path even if they declare a no-args
            // constructor.
            if (Modifier.isAbstract(rawType.getModifiers())) {
                break;
            }
            final Constructor<?> constructor;
            try {
                constructor = rawType.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                break;
            }
            RecordSupport recordSupport = ReflectionUtils.RECORD_SUPPORT;
            // Try to make the constructor accessible; if that fails, hand out a creator reporting the error
            String exceptionMessage;
            try {
                constructor.setAccessible(true);
                exceptionMessage = null;
            } catch (Exception e) {
                exceptionMessage = "Failed making constructor '" + ReflectionUtils.describeConstructor(constructor)
                        + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                        + e.getMessage() + ReflectionUtils.troubleshootingSuffix(e);
            }
            if (exceptionMessage != null) {
                defaultConstructor =
                        new ErrorInstanceCreator(exceptionMessage, 2);
            } else {
                defaultConstructor = new ConstructorInstanceCreator(15, constructor);
            }
        } while (false);


        if (defaultConstructor != null) {
            return defaultConstructor;
        }

        // Fall back to default implementations of collection and map interfaces
        a5c defaultImplementation = null;
        // Branch order picks the first implementation the declared type accepts. Collection and
        // List get an ArrayList, Set gets a LinkedHashSet, SortedSet gets a TreeSet, and Queue
        // gets an ArrayDeque.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList.class)) {
                defaultImplementation = new DefaultInstanceCreator(7);
            } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                defaultImplementation = new DefaultInstanceCreator(10);
            } else if (rawType.isAssignableFrom(TreeSet.class)) {
                defaultImplementation = new DefaultInstanceCreator(11);
            } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                defaultImplementation = new DefaultInstanceCreator(12);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // The string-keyed map is only used when the key type is String (or unknown)
            boolean useStringKeyedMap = false;
            if (rawType.isAssignableFrom(StringKeyedMap.class)) {
                useStringKeyedMap = true;
                if (type instanceof ParameterizedType) {
                    Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                    // A parameterized type with no type arguments also falls through. For example,
                    // Map<String, X> gets the string-keyed map, while Map<Long, X> gets a
                    // LinkedHashMap.
                    useStringKeyedMap = actualTypeArguments.length != 0
                            && TypeUtils.getRawType(actualTypeArguments[0]) == String.class;
                }
            }
            if (useStringKeyedMap) {
                defaultImplementation = new DefaultInstanceCreator(13);
            } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                defaultImplementation = new DefaultInstanceCreator(14);
            } else if (rawType.isAssignableFrom(TreeMap.class)) {
                defaultImplementation = new DefaultInstanceCreator(15);
            } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                defaultImplementation = new DefaultInstanceCreator(8);
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                defaultImplementation = new DefaultInstanceCreator(9);
            }
        }
        if (defaultImplementation != null) {
            return defaultImplementation;
        }

        // Interfaces and abstract classes get their specific message even when unsafe allocation
        // is allowed.
        String exceptionMessage = describeNonInstantiable(rawType);
        if (exceptionMessage != null) {
            return new ErrorInstanceCreator(exceptionMessage, 2);
        }

        // allowUnsafe false wins over flag. Unsafe allocation needs both.
        if (!allowUnsafe) {
            exceptionMessage = "Unable to create instance of " + rawType
                    + "; Register an InstanceCreator or a TypeAdapter for this type.";
            return new ErrorInstanceCreator(exceptionMessage, 2);
        }

        // finally try unsafe allocation, if enabled
        a5c unsafeAllocator;
        if (flag) {
            unsafeAllocator = new ConstructorInstanceCreator(16, rawType);
        } else {
            String unsafeMessage = "Unable to create instance of " + rawType
                    + "; usage of JDK Unsafe is disabled. Registering an "
                    + "InstanceCreator or a TypeAdapter for this type, adding a no-args "
                    + "constructor, or enabling usage of JDK Unsafe may fix this problem.";

            // A class without any declared constructor also gets a hint about the R8 configuration
            if (rawType.getDeclaredConstructors().length == 0) {
                unsafeMessage +=
                        " Or adjust your R8 configuration to keep the no-args constructor of"
                                + " the class.";
            }

            unsafeAllocator = new ErrorInstanceCreator(unsafeMessage, 2);
        }
        return unsafeAllocator;
    }



    public CrossState getCrossState() {
        ParseReader info = (ParseReader) secondary;

        int start = info.rawStartHandleOffset;
        int end = info.rawEndHandleOffset;

        // Equal offsets count as collapsed. For example, start 5 and end 2 is CROSSED.
        return start < end ? CrossState.NOT_CROSSED :
                start > end ? CrossState.CROSSED :
                        CrossState.COLLAPSED;
    }

    public void flushPending() {
        // Flag is the pending marker. It starts true for tag 13 and is cleared by selectRange once
        // the selection changes.
        if (flag) {
            gpg selectionController = (gpg) secondary;
            TextRange2 previousSelection = (TextRange2) primary;
            gpg.b(selectionController, previousSelection);
        }
    }

    public void addToCollections(List<CollectionLegacy> collections, List<Document> docs, ResultCallback7 listener) {
        int[] docIds = AppUtils.toIntArray(docs);
        // Collections are handled one at a time and stop at the first failed request. Earlier
        // collections stay updated, later ones are not attempted, and the listener gets FALSE.
        for (CollectionLegacy collection : collections) {

            boolean addedSuccessfully = ApiUtils.delete(SolvirelApiRequest.addDocuments(
                    docIds,
                    collection.getServerId())).execute().success;

            if (!addedSuccessfully) {
                if (listener != null) {
                    listener.onResult(Boolean.FALSE);
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionEvent(collection.getServerId(),
                        ChangeType.FAILED,
                        null));
                return;
            }

            CollectionStore collectionsProvider =
                    (CollectionStore) secondary;
            SwitchLambda3 callback = new SwitchLambda3(this, collection, docs,
                    9);
            CollectionRepository repository = (CollectionRepository) collectionsProvider;

            CoroutineLauncher.launch(new SuspendLambdaSwitch(repository, callback, null, 23));

            // The UPDATE event is posted only for the first successful collection. Clearing flag
            // also suppresses it in later calls on this instance.
            if (flag) {
                flag = false;
                org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionEvent(collection.getServerId(),
                        ChangeType.UPDATE,
                        docs));
            }
        }
        // listener may be null on both the success path and the failure path.
        if (listener != null) {
            listener.onResult(Boolean.TRUE);
        }
    }

    public void fetchCollections(Callback4 callback) {
        MultiCaseLambda success = new MultiCaseLambda(24, this, callback);
        Mapper mapper = new Mapper(17);
        int userId = UserManager2.instance.getUserId();
        ApiRequest3 request = new ApiRequest2(
                "collections",
                CollectionApi[].class,
                false);
        request.addParam(userId, "user_id");
        // Both timestamp extras are requested for the current user's collections.
        request.addParam(new String[]{"created_at", "updated_at"},
                "extras");
        ApiRequest apiRequest = ApiUtils.get(request);
        apiRequest.callback = new ResponseCallback(success, mapper);
        ApiUtils.submit(apiRequest, false);
    }

    public long selectRange(PackedSize startLayoutCoordinates, long startOffset,
                            boolean isStartHandle, Assertions previousHandlesCrossed) {
        Assertions assertions = previousHandlesCrossed;
        gpg selectionController = (gpg) secondary;
        long newSelection = gpg.c(selectionController,
                startLayoutCoordinates, startOffset, isStartHandle, false, assertions, false,
                null);
        // A selection that differs from the previous one clears the pending flag
        if (!TextRange2.equalsPacked(newSelection, (TextRange2) primary)) {
            flag = false;
        }

        // A collapsed selection is reported as a cursor, and anything else as a selection.
        selectionController.q(TextRange2.isCollapsed(newSelection) ?
                SelectionType.Cursor :
                SelectionType.Selection);
        return newSelection;
    }

    public String getName() {
        return (String) primary;
    }

    @Override
    public void onFailure(Throwable t) {
        n2b mediaSession = (n2b) secondary;
        r3b controller = (r3b) primary;
        boolean resumeCallStarted = flag;
        // UnsupportedOperationException is logged as a warning and everything else as an error.
        // Both paths then run the same handling as onComplete, except that no result is
        // dispatched.
        if (t instanceof UnsupportedOperationException) {
            CtaButtonAction.warn(t, "MediaSessionImpl", "UnsupportedOperationException: Make sure to"
                    + " implement MediaSession.Callback.onPlaybackResumption() if you add a media"
                    + " button receiver to your manifest or if you implement the recent media item"
                    + " contract with your MediaLibraryService.");
        } else {
            CtaButtonAction.error(t, "MediaSessionImpl", "Failure calling"
                    + " MediaSession.Callback.onPlaybackResumption(): "
                    + t.getMessage());
        }

        BundleUtils.handle(mediaSession.t);

        if (resumeCallStarted) {
            mediaSession.A(controller);
        }
    }

    public void enqueue(TaskCompletionCallback callback) {
        // primary must be non-null as the lock, which the tag-14 constructor provides. The deque
        // is created on first use. ArrayDeque rejects a null callback.
        synchronized (primary) {
            if (secondary == null) {
                secondary = new ArrayDeque();
            }
            ((ArrayDeque) secondary).add(callback);
        }
    }

    @Override
    public void request(long n) {
        switch (tag) {
            case 10:
                // Tag 10 emits at most once. The first positive request emits primary, counts one,
                // clears pending and drains. Requests of zero or less are ignored.
                if (flag) {
                    return;
                }
                if (n <= 0) {
                    return;
                }
                this.flag = true;
                MediaSessionEngine eventListener = (MediaSessionEngine) secondary;
                eventListener.emit(primary);
                eventListener.counter.add(1L);
                eventListener.pending = false;
                eventListener.drain();
                break;
            default:
                if (flag) {
                    return;
                }

                // A negative request is logged and ignored, and zero is ignored. Flag is set
                // before delivery so a reentrant request returns.
                if (n < 0) {
                    String message = StringBuilderUtils.concat("n >= required but it was ", n);
                    ErrorReporter.log(message);
                    return;
                }

                if (n != 0) {
                    this.flag = true;
                    c3g subscriber = (c3g) primary;
                    if (!subscriber.d.e) {
                        Object nxt = secondary;
                        try {
                            subscriber.e(nxt);
                        } catch (Throwable e) {
                            RxAndroidPlugins3.reportError(e, subscriber, nxt);
                            return;
                        }

                        if (!subscriber.d.e) {
                            subscriber.k();
                            break;
                        }
                    }
                }
                break;
        }

    }

    @Override
    public String toString() {
        // Tags without a case fall back to Object.toString.
        switch (tag) {
            case 4:
                return ((Map) primary).toString();
            case 8:
                return "JavaTypeEnhancementState(jsr305=" + (yl9) primary + ", "
                        + "getReportLevelForAnnotation=" + (g0) secondary + ')';
            case 12:
                return "SingleSelectionLayout(isStartHandle=" + flag + ", crossed=" + getCrossState() + ", info=\n" +
                        "\t" + (ParseReader) secondary + ')';
        }
        return super.toString();
    }

    public void drainQueue(Task task) {
        // Flag marks a drain in progress, so concurrent or reentrant calls return at once.
        // Callbacks run outside the lock, so one can enqueue another, and that callback is picked
        // up by the same loop.
        synchronized (primary) {
            if ((secondary == null) || flag) {
                return;
            }
            flag = true;
        }
        while (true) {
            final TaskCompletionCallback present;
            synchronized (primary) {
                present = (TaskCompletionCallback) ((ArrayDeque) secondary).poll();
                if (present == null) {
                    // Flag is cleared under the lock together with the empty check, so a callback
                    // added afterwards starts a fresh drain.
                    flag = false;
                    return;
                }
            }
            present.onComplete(task);
        }
    }

    public TypedHolder3(int tag) {
        this.tag = tag;
        switch (tag) {
            // Other tags leave primary and secondary null.
            case 14:
                // Used as the lock of the callback queue
                primary = new Object();
                return;
            default:
                return;
        }
    }

    public TypedHolder3(ViewGroup container) {
        tag = 2;
        flag = false;
        this.primary = container;
        // The drawable is loaded through the container's own context.
        this.secondary = DrawableLoader.getDrawable(container.getContext(), R.drawable.border_rounded_corners);
    }

    public TypedHolder3(Context context) {
        tag = 3;
        flag = false;
        this.primary = context;
        this.secondary = (CollectionStore) AppContainer.component.collectionStoreProvider.get();
    }

    public TypedHolder3(HandlerThreadProvider engineThreadProvider, HandlerThreadProvider adapterThreadProvider) {
        tag = 1;
        this.primary = engineThreadProvider;
        this.secondary = adapterThreadProvider;
        // Flag starts true, so on API 36 or higher createCodec uses the alternate adapter.
        flag = true;
    }

    public TypedHolder3(gpg selectionController) {
        tag = 13;
        this.secondary = selectionController;
        flag = true;
    }

    /**
     * Tag 9 serves onComplete and onFailure. flag decides whether the controller is passed to A.
     */
    public TypedHolder3(n2b mediaSession, r3b controller, boolean resumeCallStarted, MergeMarker marker) {
        tag = 9;
        this.secondary = mediaSession;
        this.primary = controller;
        this.flag = resumeCallStarted;
    }
}
