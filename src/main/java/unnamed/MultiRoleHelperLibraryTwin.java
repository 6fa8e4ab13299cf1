/*
 * Helper routines that share two untyped slots, primary and secondary, whose contents depend on
 * the kind code each constructor sets. The playback lock routines create a non-reference-counted
 * wake or Wi-Fi lock in secondary on the first enabling call, then acquire or release it from two
 * flags. The view-holder routines keep per-holder callback entries in an array map in primary,
 * with PRE (4) and POST (8) flag bits, and return an entry to a pool once both bits are clear. The
 * range checks load child bounds into a shared checker in secondary and test them against bit
 * masks. Other routines rewrite raw type arguments, keep a bounded newest-first history of view
 * events, recover or complete tasks, and run the claimed initializers under a tracing span.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.account.UpdatePaymentDialogActivity;
import com.solvirel.app.reader0.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;

/**
 * Library twin, kept out of the build: members copied from libraries: Media3's WakeLockManager and WifiLockManager updates, RecyclerView's ViewInfoStore (pre/post layout info) and ViewBoundsCheck, and kotlin-reflect's RawSubstitution type computation, moved word for word out of the
 * union class unnamed/MultiRoleHelper.java. No app code calls them.
 */
final class MultiRoleHelperLibraryTwin {
    /**
     * Locks on the helper so lock creation and acquire/release from different threads cannot
     * interleave. Primary must be a Context, and secondary holds the lock or null. A lock is
     * created only when z is true and none exists yet, so calls with z false before that do
     * nothing. Once the lock exists, it is held only while both z and z2 are true and is released
     * otherwise.
     */
    public static void updateWakeLock(MultiRoleHelper helper, boolean z, boolean z2) {
        synchronized (helper) {
            boolean z3 = false;
            if (z && (PowerManager.WakeLock) helper.secondary == null) {
                // A result other than 0 (PERMISSION_GRANTED) returns early and leaves secondary
                // null, so a later enabling call tries again.
                if (((Context) helper.primary).checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                    Logger.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    return;
                }
                PowerManager powerManager = (PowerManager) ((Context) helper.primary).getSystemService("power");
                if (powerManager == null) {
                    Logger.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                    return;
                }
                // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running while the
                // screen may turn off.
                PowerManager.WakeLock newLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
                helper.secondary = newLock;
                // Without reference counting, one release undoes any number of acquire calls, so
                // acquiring again on every update does not stack.
                newLock.setReferenceCounted(false);
            }
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) helper.secondary;
            if (wakeLock != null) {
                // Example: z=true and z2=false releases the lock, z=false also releases it, and
                // only z=true with z2=true acquires it.
                if (z && z2) {
                    z3 = true;
                }
                if (z3) {
                    wakeLock.acquire();
                } else {
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Reuses the holder's entry when one exists, or takes one from the pool and maps it. The POST
     * bit (8) is OR-ed in, so a PRE bit (4) already set on the entry stays.
     */
    public void setPostCallback(androidx.recyclerview.widget.RecyclerView.ViewHolder gVar, Callback callback) {
        ArrayMap2 arrayMap2 = (ArrayMap2) this.primary;
        CallbackEntry callbackEntry = (CallbackEntry) arrayMap2.get(gVar);
        if (callbackEntry == null) {
            callbackEntry = CallbackEntry.obtain();
            arrayMap2.put(gVar, callbackEntry);
        }
        callbackEntry.postCallback = callback;
        callbackEntry.flags |= 8;
    }

    /**
     * Walks children from index i toward i2, with i2 excluded, stepping +1 or -1. Example: i=0,
     * i2=3 visits 0, 1 and 2, while i=3, i2=0 visits 3, 2 and 1, and i==i2 returns null at once.
     * The first child that matches mask i3 is returned immediately. Otherwise the last child that
     * matched mask i4 is returned, or null if none did. A mask of 0 skips its test.
     */
    public View findViewInRange(int i, int i2, int i3, int i4) {
        SizeMatchChecker sizeMatchChecker = (SizeMatchChecker) this.secondary;
        ChildLayoutHelper childLayoutHelper = (ChildLayoutHelper) this.primary;
        int count = childLayoutHelper.getCount();
        int lastPosition = childLayoutHelper.getLastPosition();
        int i5 = i2 > i ? 1 : -1;
        View view = null;
        while (i != i2) {
            View childAt = childLayoutHelper.getChildAt(i);
            int childStart = childLayoutHelper.getChildStart(childAt);
            int childEnd = childLayoutHelper.getChildEnd(childAt);
            // The checker is shared, so all four bounds are reloaded for each child and the mask
            // is set again before each matches call.
            sizeMatchChecker.minX = count;
            sizeMatchChecker.minY = lastPosition;
            sizeMatchChecker.x = childStart;
            sizeMatchChecker.y = childEnd;
            if (i3 != 0) {
                sizeMatchChecker.mask = i3;
                if (sizeMatchChecker.matches()) {
                    return childAt;
                }
            }
            if (i4 != 0) {
                sizeMatchChecker.mask = i4;
                if (sizeMatchChecker.matches()) {
                    view = childAt;
                }
            }
            i += i5;
        }
        return view;
    }

    /**
     * An f value that converts to a non-null flexible type wins. Otherwise the value held by the
     * Lazy in primary is returned, and the Lazy computes it on first access.
     */
    public NullableDelegate resolveType(wh9 javaTypeAttributes) {
        AnnotationValue annotationValue = javaTypeAttributes.f;
        if (annotationValue != null) {
            NullableDelegate flexibleType = DocumentMapper.toFlexibleType(annotationValue);
            if (flexibleType != null) {
                return flexibleType;
            }
        }
        return (ErasedFallbackType) ((Lazy) this.primary).getValue();
    }

    public KotlinType2 computeTypeValue(TextContent textContent, wh9 javaTypeAttributes) {
        // The getClass calls act as null checks and throw NullPointerException before the function
        // in secondary is called with a new key that pairs the parameter with its attributes.
        textContent.getClass();
        javaTypeAttributes.getClass();
        return (KotlinType2) ((TypeResolver) this.secondary).invoke(new l8h(textContent, javaTypeAttributes));
    }

    /**
     * Loads the parent bounds and this view's start and end into the shared checker, as
     * findViewInRange does for each child, then tests them against the fixed mask 24579.
     */
    public boolean isViewVisible(View view) {
        SizeMatchChecker sizeMatchChecker = (SizeMatchChecker) this.secondary;
        ChildLayoutHelper childLayoutHelper = (ChildLayoutHelper) this.primary;
        int count = childLayoutHelper.getCount();
        int lastPosition = childLayoutHelper.getLastPosition();
        int childStart = childLayoutHelper.getChildStart(view);
        int childEnd = childLayoutHelper.getChildEnd(view);
        sizeMatchChecker.minX = count;
        sizeMatchChecker.minY = lastPosition;
        sizeMatchChecker.x = childStart;
        sizeMatchChecker.y = childEnd;
        sizeMatchChecker.mask = 24579;
        return sizeMatchChecker.matches();
    }

    /**
     * Returns null when the holder has no entry or its entry lacks bit i. Otherwise it clears bit
     * i first, then picks preCallback for 4 or postCallback for 8. Example: flags 12 and i=4 gives
     * flags 8, returns the PRE callback and keeps the entry. A later call with i=8 gives flags 0,
     * returns the POST callback and recycles the entry. Any other i with a matching bit still has
     * that bit cleared before the error is reported.
     */
    public Callback takeCallback(androidx.recyclerview.widget.RecyclerView.ViewHolder gVar, int i) {
        ArrayMap2 arrayMap2 = (ArrayMap2) this.primary;
        int indexOf = arrayMap2.indexOf(gVar);
        if (indexOf >= 0) {
            CallbackEntry callbackEntry = (CallbackEntry) arrayMap2.valueAt(indexOf);
            if (callbackEntry != null) {
                int i2 = callbackEntry.flags;
                if ((i2 & i) != 0) {
                    int i3 = (~i) & i2;
                    callbackEntry.flags = i3;
                    Callback callback = null;
                    if (i == 4) {
                        callback = callbackEntry.preCallback;
                    } else if (i == 8) {
                        callback = callbackEntry.postCallback;
                    } else {
                        ErrorReporter.reportError("Must provide flag PRE or POST");
                        return null;
                    }
                    // Neither PRE nor POST remains, so the entry is unmapped, fully reset (which
                    // also drops other bits such as 1) and pooled. The callback was read
                    // beforehand, so the value returned is not affected by the reset.
                    if ((i3 & 12) == 0) {
                        arrayMap2.removeAt(indexOf);
                        callbackEntry.flags = 0;
                        callbackEntry.preCallback = null;
                        callbackEntry.postCallback = null;
                        CallbackEntry.POOL.release(callbackEntry);
                    }
                    return callback;
                }
            }
        }
        return null;
    }

    /**
     * The mask -2 is ~1, so only bit 1 is cleared. The entry stays mapped even when no bits
     * remain, and a holder without an entry is ignored.
     */
    public void clearPreFlag(androidx.recyclerview.widget.RecyclerView.ViewHolder gVar) {
        CallbackEntry callbackEntry = (CallbackEntry) ((ArrayMap2) this.primary).get(gVar);
        if (callbackEntry != null) {
            callbackEntry.flags &= -2;
        }
    }

    public void removeItem(androidx.recyclerview.widget.RecyclerView.ViewHolder gVar) {
        // Scans from the end and compares by identity. Only the first slot found is marked
        // DELETED. The garbage flag tells the map that it holds deleted slots, so the slot is not
        // shifted out here.
        LongKeyMap longKeyMap = (LongKeyMap) this.secondary;
        for (int size = longKeyMap.size() - 1; size >= 0; size--) {
            if (gVar == longKeyMap.values[size]) {
                if (longKeyMap.values[size] != AbstractModelBase.DELETED) {
                    longKeyMap.values[size] = AbstractModelBase.DELETED;
                    longKeyMap.garbage = true;
                }
                break;
            }
        }
        // The entry is reset before it goes back to the pool, so a later obtain does not see stale
        // callbacks.
        CallbackEntry callbackEntry = (CallbackEntry) ((ArrayMap2) this.primary).remove(gVar);
        if (callbackEntry != null) {
            callbackEntry.flags = 0;
            callbackEntry.preCallback = null;
            callbackEntry.postCallback = null;
            CallbackEntry.POOL.release(callbackEntry);
        }
    }

    /**
     * Only the first type in list is examined, because of the if rather than a loop, and an empty
     * list yields an empty immutable result. For a class type, each type argument is rebuilt
     * against the constructor's parameters, and the result is merged with the unwrapped type and
     * projected with OUT variance. A type parameter that is already visited takes the resolveType
     * fallback. Any other type parameter is replaced by the result of its upper bounds. Other
     * descriptors add nothing.
     */
    public TypeList substituteTypes(TypeSubstitutor2 typeSubstitutor, List list, wh9 javaTypeAttributes) {
        m8h argument;
        RouteMatcherBase routingMatcher = typeSubstitutor.routingMatcher;
        TypeList result = new TypeList();
        Iterator it = list.iterator();
        if (it.hasNext()) {
            KotlinType2 kotlinType2 = (KotlinType2) it.next();
            ReaderContext declarationDescriptor = kotlinType2.getConstructor().getDeclarationDescriptor();
            if (declarationDescriptor instanceof ClassDescriptor2) {
                Set visitedTypeParameters = javaTypeAttributes.e;
                NullableDelegate unwrap = kotlinType2.unwrap();
                NullableDelegate substituted = unwrap;
                // A flexible type has its lower and upper bounds rewritten separately, and the two
                // are then joined by unionTypes.
                if (unwrap instanceof RangeBase) {
                    RangeBase rangeBase = (RangeBase) unwrap;
                    AnnotationValue annotationValue = rangeBase.lowerBound;
                    // A bound with no parameters or no declaration descriptor is kept unchanged.
                    if (!annotationValue.getConstructor().getParameters().isEmpty() && annotationValue.getConstructor().getDeclarationDescriptor() != null) {
                        Iterable parameters = annotationValue.getConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arrayList = new ArrayList(i74.p(parameters, 10));
                        Iterator it2 = parameters.iterator();
                        while (it2.hasNext()) {
                            TextContent textContent = (TextContent) it2.next();
                            List arguments = kotlinType2.getArguments();
                            // getOrNull yields null when the type has fewer arguments than
                            // parameters. Example: with two parameters and one argument, the
                            // second parameter gets a new wwf.
                            m8h typeProjection = (m8h) CollectionsKt.getOrNull(arguments, textContent.getIndex());
                            boolean z = true;
                            if (visitedTypeParameters == null || !visitedTypeParameters.contains(textContent)) {
                                z = false;
                            }
                            // A missing argument, a parameter already in the visited set, or an
                            // argument type that routingMatcher.match maps to null is replaced by
                            // a new wwf built from the parameter. Otherwise the original
                            // projection is kept.
                            if (typeProjection == null || z) {
                                typeProjection = new wwf(textContent);
                            } else {
                                KotlinType2 type = typeProjection.b();
                                type.getClass();
                                if (routingMatcher.match(type) == null) {
                                    typeProjection = new wwf(textContent);
                                }
                            }
                            arrayList.add(typeProjection);
                        }
                        annotationValue = TextEllipsizer.replaceArguments(annotationValue, arrayList, null, 2);
                    }
                    AnnotationValue annotationValue2 = rangeBase.upperBound;
                    if (!annotationValue2.getConstructor().getParameters().isEmpty() && annotationValue2.getConstructor().getDeclarationDescriptor() != null) {
                        Iterable parameters2 = annotationValue2.getConstructor().getParameters();
                        parameters2.getClass();
                        ArrayList arrayList2 = new ArrayList(i74.p(parameters2, 10));
                        Iterator it3 = parameters2.iterator();
                        while (it3.hasNext()) {
                            TextContent textContent2 = (TextContent) it3.next();
                            List arguments2 = kotlinType2.getArguments();
                            m8h typeProjection2 = (m8h) CollectionsKt.getOrNull(arguments2, textContent2.getIndex());
                            boolean z2 = true;
                            if (visitedTypeParameters == null || !visitedTypeParameters.contains(textContent2)) {
                                z2 = false;
                            }
                            if (typeProjection2 == null || z2) {
                                typeProjection2 = new wwf(textContent2);
                            } else {
                                KotlinType2 type2 = typeProjection2.b();
                                type2.getClass();
                                if (routingMatcher.match(type2) == null) {
                                    typeProjection2 = new wwf(textContent2);
                                }
                            }
                            arrayList2.add(typeProjection2);
                        }
                        annotationValue2 = TextEllipsizer.replaceArguments(annotationValue2, arrayList2, null, 2);
                    }
                    substituted = ComponentGallery.unionTypes(annotationValue, annotationValue2);
                } else if (unwrap instanceof AnnotationValue) {
                    AnnotationValue annotationValue3 = (AnnotationValue) unwrap;
                    if (!annotationValue3.getConstructor().getParameters().isEmpty() && annotationValue3.getConstructor().getDeclarationDescriptor() != null) {
                        Iterable parameters3 = annotationValue3.getConstructor().getParameters();
                        parameters3.getClass();
                        ArrayList arrayList3 = new ArrayList(i74.p(parameters3, 10));
                        Iterator it4 = parameters3.iterator();
                        while (it4.hasNext()) {
                            TextContent textContent3 = (TextContent) it4.next();
                            List arguments3 = kotlinType2.getArguments();
                            m8h typeProjection3 = (m8h) CollectionsKt.getOrNull(arguments3, textContent3.getIndex());
                            boolean z3 = true;
                            if (visitedTypeParameters == null || !visitedTypeParameters.contains(textContent3)) {
                                z3 = false;
                            }
                            if (typeProjection3 == null || z3) {
                                argument = new wwf(textContent3);
                            } else {
                                KotlinType2 type3 = typeProjection3.b();
                                type3.getClass();
                                argument = routingMatcher.match(type3) != null ? typeProjection3 : new wwf(textContent3);
                            }
                            arrayList3.add(argument);
                        }
                        substituted = TextEllipsizer.replaceArguments(annotationValue3, arrayList3, null, 2);
                    }
                } else {
                    // Any other unwrapped form reports a failure and returns null instead of a
                    // list.
                    ErrorReporter.fail();
                    return null;
                }
                result.add(typeSubstitutor.projectWith(ResultUtils.merge(substituted, unwrap), tmh.OUT_VARIANCE));
            } else if (declarationDescriptor instanceof TextContent) {
                Set visitedTypeParameters2 = javaTypeAttributes.e;
                // A type parameter found in the visited set takes the fallback instead of having
                // its upper bounds expanded again.
                if (visitedTypeParameters2 != null && visitedTypeParameters2.contains(declarationDescriptor)) {
                    result.add(resolveType(javaTypeAttributes));
                } else {
                    List upperBounds = ((TextContent) declarationDescriptor).getUpperBounds();
                    upperBounds.getClass();
                    // This recursive call also looks only at the first upper bound, and its whole
                    // result is appended.
                    result.addAll(substituteTypes(typeSubstitutor, upperBounds, javaTypeAttributes));
                }
            }
        }
        return SetsBase.immutable(result);
    }

    /**
     * Works like updateWakeLock but has no synchronized block, so callers must not run it from
     * several threads at once. Primary is a Context, and secondary holds the Wi-Fi lock or null.
     */
    public void updateWifiLock(boolean z, boolean z2) {
        boolean z3 = false;
        if (z && this.secondary == null) {
            if (((Context) this.primary).checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                Logger.warn("WifiLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                return;
            }
            WifiManager wifiManager = (WifiManager) ((Context) this.primary).getApplicationContext().getSystemService("wifi");
            if (wifiManager == null) {
                Logger.warn("WifiLockManager", "WifiManager is null, therefore not creating the WifiLock.");
                return;
            }
            // Mode 3 is WifiManager.WIFI_MODE_FULL_HIGH_PERF. Reference counting is then turned
            // off, so one release undoes repeated acquire calls.
            this.secondary = wifiManager.createWifiLock(3, "ExoPlayer:WifiLockManager");
            ((WifiManager.WifiLock) this.secondary).setReferenceCounted(false);
        }
        WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) this.secondary;
        if (wifiLock != null) {
            // The lock is held only while both flags are true. Any other combination releases it
            // once it has been created.
            if (z && z2) {
                z3 = true;
            }
            if (z3) {
                wifiLock.acquire();
            } else {
                wifiLock.release();
            }
        }
    }

    // The remaining library roles of MultiRoleHelper (Datadog's view-event history, a
    // Play services task recovery and completion map, the messenger request submission, a
    // kotlin-reflect erasure cache, the protostore Updater's initializer claim, RecyclerView's
    // child layout check) with their constructors and the interfaces they implemented
    // (IndexCallback, ViewTracker, OnCompleteListener, CompletionHandler, TaskResultConverter, FutureCallable), moved word for word.

    public MultiRoleHelper(int i) {
        // Kind 11 gets two synchronized weak-key maps, whose entries disappear once their keys are
        // no longer strongly reachable. Kind 14 leaves both slots null. Every other kind passed
        // here gets the array map and long-key map used by the view-holder routines.
        this.kind = i;
        switch (i) {
            case 11:
                // completeAll reads these maps, with BasePendingResult keys in primary and okg
                // keys in secondary, each mapped to a Boolean.
                this.primary = Collections.synchronizedMap(new WeakHashMap<>());
                this.secondary = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            case 14:
                return;
            default:
                this.primary = new ArrayMap2(0);
                this.secondary = new LongKeyMap(null);
                return;
        }
    }

    /**
     * Keeps the history newest-first at index 0. A different view id is inserted only when the
     * head's timestamp is not later than the new one, and an event with the head's id replaces the
     * head. Example: head (A,100); adding (B,90) is dropped, adding (B,120) goes in front, and
     * adding (A,90) replaces the head.
     */
    public void addViewEvent(ViewEvent viewEvent) {
        String str = viewEvent.viewId;
        LinkedList linkedList = (LinkedList) this.secondary;
        if (linkedList.isEmpty() || (!((ViewEvent) linkedList.getFirst()).viewId.equals(str) && ((ViewEvent) linkedList.getFirst()).timestamp <= viewEvent.timestamp)) {
            linkedList.add(0, viewEvent);
        } else if (((ViewEvent) linkedList.getFirst()).viewId.equals(str)) {
            if (!linkedList.isEmpty()) {
                linkedList.remove(0);
            }
            linkedList.add(0, viewEvent);
        }
    }

    /**
     * Values of the wrong type count as absent, and a missing replay flag counts as false. An
     * event is recorded only with a non-null id other than ViewIds.EMPTY_ID and a Long timestamp.
     * Pruning still runs when nothing is added.
     */
    @Override
    public synchronized void recordViewEvent(Map map) {
        Long l;
        boolean z;
        map.getClass();
        Object obj = map.get("view_id");
        Boolean hasReplay = null;
        String str2 = obj instanceof String ? (String) obj : null;
        Object obj2 = map.get("view_timestamp");
        if (obj2 instanceof Long) {
            l = (Long) obj2;
        } else {
            l = null;
        }
        Object obj3 = map.get("view_has_replay");
        if (obj3 instanceof Boolean) {
            hasReplay = (Boolean) obj3;
        }
        if (hasReplay != null) {
            z = hasReplay.booleanValue();
        } else {
            z = false;
        }
        if (!(str2 == null || str2.equals(ViewIds.EMPTY_ID) || l == null)) {
            addViewEvent(new ViewEvent(str2, l.longValue(), z));
        }
        LinkedList linkedList = (LinkedList) this.secondary;
        // Inserts happen at index 0, so the tail holds the oldest entry. Removal stops at the
        // first tail entry that is at most 7,200,000 ms (two hours) old.
        for (ViewEvent oldest = (ViewEvent) linkedList.peekLast(); oldest != null; oldest = (ViewEvent) linkedList.peekLast()) {
            ((Preconditions2) this.primary).getClass();
            if (System.currentTimeMillis() - oldest.timestamp <= 7200000) {
                break;
            }
            linkedList.remove(oldest);
        }
        // Then caps the history at 30 entries by dropping from the oldest end.
        while (linkedList.size() > 30) {
            linkedList.remove(linkedList.size() - 1);
        }
    }

    /**
     * Scans newest to oldest and considers only events at or before j. It returns the first of
     * those with replay, or else the newest of them, or null if there are none. Example: with
     * [(A,300,no), (B,200,yes), (C,100,no)], j=250 gives B, and j=350 also gives B because A has
     * no replay.
     */
    @Override
    public synchronized String getViewIdAt(long j) {
        Iterator it = ((LinkedList) this.secondary).iterator();
        it.getClass();
        String viewId = null;
        while (it.hasNext()) {
            Object next = it.next();
            next.getClass();
            ViewEvent viewEvent = (ViewEvent) next;
            if (viewEvent.timestamp <= j) {
                if (viewId == null) {
                    viewId = viewEvent.viewId;
                }
                if (viewEvent.hasReplay) {
                    return viewEvent.viewId;
                }
            }
        }
        return viewId;
    }

    /**
     * The child holder gets the arguments stored locally under the key from secondary, and the
     * same key is marked TRUE in its extras map.
     */
    @Override
    public MultiRoleHolder buildRequest(Arguments arguments) {
        MultiRoleHolder createChild = ((MultiRoleHolder) this.primary).createChild();
        String str = (String) this.secondary;
        createChild.setLocal(str, arguments);
        ((HashMap) createChild.extras).put(str, Boolean.TRUE);
        return createChild;
    }

    /**
     * Kind 16 swaps a task that failed with MissingDependencyException, or with a k20 whose status
     * code is 29514, for a new task from the factory named by the config. Any other task passes
     * through. getException is null for a successful task, so neither instanceof test matches it.
     * The default kind sends the stored bundle through the messenger and returns that chained task
     * when the successful result contains the "google.messenger" key. Otherwise it returns the
     * task as given.
     */
    @Override
    public Object recoverTask(Task task) {
        boolean z;
        switch (this.kind) {
            case 16:
                if (task.getException() instanceof MissingDependencyException) {
                    task = ((TaskFactory) this.primary).create(((ConfigMessage2) this.secondary).getName());
                } else if (task.getException() instanceof k20) {
                    k20 apiException = (k20) task.getException();
                    apiException.getClass();
                    if (apiException.d.code == 29514) {
                        task = ((TaskFactory) this.primary).create(((ConfigMessage2) this.secondary).getName());
                    }
                }
                return task;
            default:
                MessengerClient messengerClient = (MessengerClient) this.primary;
                Bundle bundle = (Bundle) this.secondary;
                messengerClient.getClass();
                if (task.isSuccessful()) {
                    Bundle bundle2 = (Bundle) task.getResult();
                    if (bundle2 != null) {
                        z = bundle2.containsKey("google.messenger");
                    } else {
                        z = false;
                    }
                    if (z) {
                        return messengerClient.send(bundle).k(ResponseHandlers.DEFAULT, AnnotationModelMapper.CONTINUATION);
                    }
                }
                return task;
        }
    }

    /**
     * Removes this completion source from the parent helper's secondary map, so completeAll no
     * longer completes a task that has already finished.
     */
    @Override
    public void onComplete(Task task) {
        ((Map) ((MultiRoleHelper) this.secondary).secondary).remove((okg) this.primary);
    }

    /**
     * Null-checks the job and posts the work to the executor, so the method returns before the job
     * runs.
     */
    public void submitTask(cxf job, CompatHelper compatHelper) {
        job.getClass();
        ((MainThreadExecutor) this.secondary).executor.execute(new SwitchRunnable(this, job, compatHelper, 12));
    }

    /**
     * Same hand-off, but the runnable carries the request sender, the job, false and i.
     */
    public void submitRequest(cxf job, int i) {
        job.getClass();
        ((MainThreadExecutor) this.secondary).executor.execute(new SubmitRunnable((RequestSender) this.primary, job, false, i));
    }

    /**
     * Both maps are copied while holding their own locks, so completion callbacks run without
     * those locks and removals from onComplete cannot disturb the iteration. With z true every
     * entry is completed. Otherwise only entries whose value is TRUE are completed. Pending
     * results receive status through c, and completion sources receive a new k20 wrapping it.
     */
    public void completeAll(boolean z, Status status) {
        HashMap hashMap;
        Map map = (Map) this.primary;
        synchronized (map) {
            hashMap = new HashMap(map);
        }
        Map map2 = (Map) this.secondary;
        HashMap hashMap2;
        synchronized (map2) {
            hashMap2 = new HashMap(map2);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).c(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((okg) entry2.getKey()).c(new k20(status));
            }
        }
    }

    /**
     * Opens a trace span named "Initialize " plus the updater name, where String.valueOf turns a
     * null name into "null". The span is closed on both the normal path and the exception path.
     * When closing fails during an exception, that failure is added as suppressed to the first
     * one.
     */
    @Override
    public ListenableFuture call() {
        Updater updater = (Updater) this.secondary;
        String name = String.valueOf(updater.name);
        TraceFactory tracer = updater.tracer;
        String spanName = "Initialize ".concat(name);
        tracer.getClass();
        TraceSpan span = TraceFactory.beginSpan(spanName);
        CombinedResultFuture future;
        try {
            synchronized (updater.lock) {
                // Under the updater's lock, the first call claims the pending initializers and
                // leaves an empty list behind. Later calls reuse the claimed list, so initializers
                // added after the claim are not run here.
                if ((List) this.primary == null) {
                    this.primary = updater.pendingInitializers;
                    updater.pendingInitializers = Collections.EMPTY_LIST;
                }
            }
            // Each initializer is applied with a fresh InitContext over the same updater.
            ArrayList list = new ArrayList(((List) this.primary).size());
            InitContext initContext = new InitContext((Updater) this.secondary);
            Iterator iterator = ((List) this.primary).iterator();
            while (iterator.hasNext()) {
                Initializer initializer = (Initializer) iterator.next();
                try {
                    list.add(initializer.apply(initContext));
                } catch (Exception e) {
                    list.add(FutureUtils.failed(e));
                }
            }
            ListSnapshot snapshot = ListSnapshot.copyOf(list);
            TaskCallback callback = new TaskCallback(6, this);
            // The combined future wraps an immutable snapshot of the per-initializer futures, and
            // the callback is attached before init. The span is then tied to the future.
            future = new CombinedResultFuture(snapshot, true);
            future.task = new CallbackTask(future, callback);
            future.init();
            span.attach(future);
        } catch (Throwable e) {
            try {
                span.close();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        span.close();
        return future;
    }

    /**
     * Kind 12 holds the completion source in primary and the parent helper in secondary, which
     * onComplete edits. Only the parent is null-checked.
     */
    public MultiRoleHelper(MultiRoleHelper multiRoleHelper, okg taskCompletionSource) {
        this.kind = 12;
        this.primary = taskCompletionSource;
        multiRoleHelper.getClass();
        this.secondary = multiRoleHelper;
    }

    /**
     * Kind 18, where only the key holder is null-checked.
     */
    public MultiRoleHelper(KeyHolder keyHolder, ValueHolder valueHolder) {
        this.kind = 18;
        keyHolder.getClass();
        this.secondary = keyHolder;
        this.primary = valueHolder;
    }

    /**
     * Kind 19 leaves primary null, which lets call claim the pending initializers on its first
     * run.
     */
    public MultiRoleHelper(Updater updater) {
        this.kind = 19;
        this.secondary = updater;
    }

    /**
     * Kind 8 starts with an empty history, and primary supplies the checks done during pruning.
     */
    public MultiRoleHelper(Preconditions2 preconditions2) {
        this.kind = 8;
        preconditions2.getClass();
        this.primary = preconditions2;
        this.secondary = new LinkedList();
    }

    /**
     * Kind 3 keeps a state holder built from a DeferredValue in primary, and secondary holds
     * results built under the given label with a ResultFunction over this helper.
     */
    public MultiRoleHelper(SharedCallbacks sharedCallbacks) {
        this.kind = 3;
        ResultBuilder resultBuilder = new ResultBuilder("Type parameter upper bound erasure results");
        this.primary = StateFlowFactory.createStateHolder(new DeferredValue(12, this));
        this.secondary = resultBuilder.build(new ResultFunction(2, this));
    }

    public MultiRoleHelper(MultiRoleHolder multiRoleHolder, SchedulerFactory schedulerFactory, MixedServiceHost mixedServiceHost) {
        // Kind 2 stores only the service host in secondary.
        this.kind = 2;
        this.secondary = mixedServiceHost;
    }

    /**
     * Kind 10 null-checks both parts before storing them for submitRequest.
     */
    public MultiRoleHelper(RequestSender requestSender, MainThreadExecutor mainThreadExecutor) {
        this.kind = 10;
        requestSender.getClass();
        mainThreadExecutor.getClass();
        this.primary = requestSender;
        this.secondary = mainThreadExecutor;
    }

    /**
     * Kind 5 starts the shared checker with mask 0, and every range check sets its own mask before
     * testing.
     */
    public MultiRoleHelper(ChildLayoutHelper childLayoutHelper) {
        this.kind = 5;
        this.primary = childLayoutHelper;
        SizeMatchChecker sizeMatchChecker = new SizeMatchChecker();
        sizeMatchChecker.mask = 0;
        this.secondary = sizeMatchChecker;
    }
}
