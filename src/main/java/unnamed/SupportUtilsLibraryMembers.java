/*
 * Groups static helpers with no shared state: one builds a member scope from the scopes of a group
 * of types, two read database cursor rows into column and index records, two style chat list cells
 * and set their click handling, one builds a type from a type parameter's first upper bound, one
 * parses a JSON object into a timing record, and one waits on a task. The abstract methods leave
 * atomic updates of a future's value, waiter and node, and waiter notification, to subclasses. The
 * index reader opens its own cursor and closes it on every path.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import androidx.room.RoomDatabase;
import com.google.gson.JsonElement;
import com.solvirel.app.reader0.R;
import com.zendesk.logger.Logger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Library twin, kept out of the build: the library members of the union class
 * SupportUtils (unnamed/SupportUtils.java), moved here word for word. None is called by app code:
 * createUnionType and createStarProjection (kotlin-reflect: ChainedMemberScope.create,
 * starProjectionType), readIndexInfoList and readIndexInfo (androidx.room TableInfo foreign-key and
 * index readers), setCellBackground and attachCellClickListener (Zendesk messaging UI end-user
 * cells), parseTargetSelectorEvent (Datadog RUM Fid.fromJson), awaitTask with its rethrow helper
 * (kotlinx-coroutines-play-services Task.await), and the abstract notifyPair, notifyThread,
 * casNode, casValue and casWaiter (Guava AbstractFuture.AtomicHelper).
 */
public abstract class SupportUtilsLibraryMembers {

    /**
     * The unchecked cast to T lets a checked throwable be thrown without a throws clause; the
     * RuntimeException return type lets callers write "throw rethrow(th)" so the compiler sees
     * that branch end, though this method always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Maps each type to its member scope and filters the list through toScopeList; no scopes left
     * gives EmptyScope, one gives that scope, and more give a CompositeScope under the debug name.
     * For example, three types whose three scopes all survive the filter give a CompositeScope of
     * three, which is then wrapped.
     */
    public static MemberScope createUnionType(String debugName, Collection types) {
        ArrayList collection;
        MemberScope memoizedFunctionToNotNull;

        collection = new ArrayList(CollectionUtils2.collectionSizeOrDefault(types, 10));
        for (KotlinType type : (Iterable<KotlinType>) types) {
            collection.add(type.getMemberScope());
        }
        ScopeList filter = ReaderUtils.toScopeList(collection);
        int i = filter.count;
        MemberScope scope;
        if (i != 0) {
            if (i != 1) {
                scope = new CompositeScope(debugName, (MemberScope[]) filter.toArray(new MemberScope[0]));
            } else {
                scope = (MemberScope) filter.get(0);
            }
        } else {
            scope = EmptyScope.INSTANCE;
        }
        // The wrapper is added only when more than one scope remains, so an empty or single result
        // is returned unwrapped.
        if (filter.count > 1) {
            memoizedFunctionToNotNull = new WrappedScope(scope);
        } else {
            memoizedFunctionToNotNull = scope;
        }
        return memoizedFunctionToNotNull;
    }

    /**
     * Each remaining cursor row becomes one ColumnReference from two integer columns and two text
     * columns, whose indices are looked up once before the loop; a cursor with no rows gives an
     * empty list.
     */
    public static final List readIndexInfoList(QueryCursor cursor) {
        int columnIndex = CursorHelper.findColumnIndex(cursor, "");
        int columnIndex2 = CursorHelper.findColumnIndex(cursor, "seq");
        int columnIndex3 = CursorHelper.findColumnIndex(cursor, "from");
        int columnIndex4 = CursorHelper.findColumnIndex(cursor, "");
        MutableListBuilder builder = kotlin.collections.a.b();
        while (cursor.step()) {
            // The integer columns are read as long and narrowed to int.
            int i = (int) cursor.getLong(columnIndex);
            int i2 = (int) cursor.getLong(columnIndex2);
            String fromText = cursor.getText(columnIndex3);
            String otherText = cursor.getText(columnIndex4);
            builder.add(new ColumnReference(fromText, i, i2, otherText));
        }
        return CollectionsKt.g0(kotlin.collections.a.a(builder));
    }

    public static final MeasuredItem readIndexInfo(RoomDatabase database, String name, boolean unique) {
        QueryCursor cursor = database.query("PRAGMA index_xinfo(`" + name + "`)");
        MeasuredItem info;
        try {
            int columnIndex = CursorHelper.findColumnIndex(cursor, "seqno");
            int columnIndex2 = CursorHelper.findColumnIndex(cursor, "");
            int columnIndex3 = CursorHelper.findColumnIndex(cursor, "name");
            int columnIndex4 = CursorHelper.findColumnIndex(cursor, "desc");
            if (columnIndex == -1 || columnIndex2 == -1 || columnIndex3 == -1 || columnIndex4 == -1) {
                info = null;
            } else {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                while (cursor.step()) {
                    // Rows whose value in the second looked-up column is negative are left out.
                    if (((int) cursor.getLong(columnIndex2)) >= 0) {
                        int i = (int) cursor.getLong(columnIndex);
                        String columnName = cursor.getText(columnIndex3);
                        // Any desc value above zero gives "DESC", otherwise an empty string. For
                        // example, rows (seqno 1, "b", desc 1) and (seqno 0, "a", desc 0) give the
                        // maps {1=b, 0=a} and {1=DESC, 0=""}.
                        String str = cursor.getLong(columnIndex4) > 0 ? "DESC" : "";
                        // Both maps are keyed by seqno, so a repeated seqno overwrites the earlier
                        // row's name and order.
                        linkedHashMap.put(i, columnName);
                        linkedHashMap2.put(i, str);
                    }
                }
                // Names and orders are each sorted with their own comparator before only the
                // values are kept, so the two lists are built apart and line up only as the
                // comparators order them.
                Iterable sortedNames = CollectionsKt.sortedWith(linkedHashMap.entrySet(), new SortComparator(9));
                Collection arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(sortedNames, 10));
                Iterator it = sortedNames.iterator();
                while (it.hasNext()) {
                    arrayList.add((String) ((Map.Entry) it.next()).getValue());
                }
                List columns = CollectionsKt.toList(arrayList);
                Iterable sortedOrders = CollectionsKt.sortedWith(linkedHashMap2.entrySet(), new SortComparator(10));
                Collection arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(sortedOrders, 10));
                Iterator it2 = sortedOrders.iterator();
                while (it2.hasNext()) {
                    arrayList2.add((String) ((Map.Entry) it2.next()).getValue());
                }
                info = new MeasuredItem(name, unique, columns, CollectionsKt.toList(arrayList2));
            }
        } catch (Throwable th) {
            // The cursor is closed with the failure passed in, and the original throwable still
            // propagates.
            try {
                throw th;
            } finally {
                ImageUrlBuilder.closeFinally(cursor, th);
            }
        }
        // Reached only when no throwable was raised, so the cursor is closed once on each path.
        ImageUrlBuilder.closeFinally(cursor, null);
        return info;
    }

    /**
     * File entries get a fixed background; every other entry gets the end-user drawable tinted
     * with the theme's colorPrimary, resolved with a color resource as fallback. SRC_ATOP paints
     * that color only where the drawable already has pixels, keeping its shape and alpha.
     */
    public static void setCellBackground(StatusKey endUserCompanyAvatarEntry, View cellView) {
        if (endUserCompanyAvatarEntry instanceof FileCellEntry) {
            cellView.setBackgroundResource(R.drawable.zui_background_cell_file);
            return;
        }
        Drawable drawable = ContextResources.getDrawable(cellView.getContext(), R.drawable.zui_background_end_user_cell);
        if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(ThemeColors.resolveColor(R.attr.colorPrimary, cellView.getContext(), R.color.zui_color_primary), PorterDuff.Mode.SRC_ATOP));
            cellView.setBackground(drawable);
        } else {
            // A missing drawable only logs a warning and leaves the view's background as it was.
            Logger.w("UtilsEndUserCellView", "Failed to set background, resource R.drawable.zui_background_end_user_cell could not be found");
        }
    }

    /**
     * Static entries return early, file entries get a click listener, and any other entry leaves
     * the view's listener unchanged.
     */
    public static void attachCellClickListener(StatusKey endUserCompanyAvatarEntry, LinearLayout cellView) {
        if (endUserCompanyAvatarEntry instanceof StaticCellEntry) {
            return;
        }
        if (endUserCompanyAvatarEntry instanceof FileCellEntry) {
            cellView.setOnClickListener(new FollowMagazinesClickListener((FileCellEntry) endUserCompanyAvatarEntry));
        }
    }

    /**
     * Collects the type constructors of the type parameters of the declaring class or of a
     * ContentMarker container; any other container is reported and gives null.
     */
    public static final KotlinType createStarProjection(TypeParameterDescriptor typeParameterDescriptor) {
        ArrayList parameterTypes;
        ContainingDeclaration container = typeParameterDescriptor.getContainingDeclaration();
        if (container instanceof ClassDescriptor) {
            Iterable parameters = ((ClassDescriptor) container).getTypeConstructor().getParameters();
            parameterTypes = new ArrayList(CollectionUtils2.collectionSizeOrDefault(parameters, 10));
            for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
                parameterTypes.add(parameter.getTypeConstructor());
            }
        } else if (container instanceof ContentMarker) {
            Iterable typeParameters = ((ContentMarker) container).getTypeParameters();
            parameterTypes = new ArrayList(CollectionUtils2.collectionSizeOrDefault(typeParameters, 10));
            for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) typeParameters) {
                parameterTypes.add(parameter.getTypeConstructor());
            }
        } else {
            ErrorReporter.failUnsupported("Unsupported descriptor type to build star projection type based on type parameters of it");
            return null;
        }
        List upperBounds = typeParameterDescriptor.getUpperBounds();
        int marker = TypeDefaults.marker;
        StorageManager storageManager = DescriptorHelper.storageManagerOf(typeParameterDescriptor);
        TypeProvider typeProvider = storageManager.typeProvider();
        // CollectionsKt.first throws on an empty list, so the type parameter needs at least one
        // upper bound; the substitution uses OUT variance, and a null result falls back to the
        // storage manager's type provider.
        KotlinType substituted = new TypeSubstitutor2(new TypeSubstitution(0, parameterTypes)).substitute((KotlinType) CollectionsKt.first(upperBounds), Variance.OUT_VARIANCE);
        return substituted != null ? substituted : typeProvider.fallbackType();
    }

    /**
     * duration and timestamp are required and target_selector is optional. For example,
     * {"duration":5,"timestamp":10} gives FidTiming(5, 10, null), while a missing duration makes
     * get return null, and the NullPointerException that follows is logged and null is returned.
     */
    public static FidTiming parseTargetSelectorEvent(JsonObject element) {
        try {
            long duration = element.get("duration").getAsLong();
            long timestamp = element.get("timestamp").getAsLong();
            JsonElement targetSelector = element.get("target_selector");
            String selector = targetSelector != null ? targetSelector.getAsString() : null;
            return new FidTiming(duration, timestamp, selector);
        } catch (IllegalStateException | NullPointerException e) {
            ErrorReporter.logError("Unable to parse json into type Fid", e);
            return null;
        } catch (NumberFormatException e2) {
            ErrorReporter.logError("Unable to parse json into type Fid", e2);
            return null;
        }
    }

    /**
     * Each cas method takes an expected and an update value and reports success as a boolean; the
     * notify methods link a waiter to the next one or to a thread.
     */
    public abstract void notifyPair(Waiter waiter, Waiter next);

    public abstract void notifyThread(Waiter waiter, java.lang.Thread thread);

    public abstract boolean casNode(FutureState future, ExecutionQueueNode expect, ExecutionQueueNode update);

    public abstract boolean casValue(FutureState future, Object expect, Object update);

    public abstract boolean casWaiter(FutureState future, Waiter expect, Waiter update);

    public static final Object awaitTask(TaskRef task, ResumingContinuation frame) {
        try {
            CoroutineSingletons source;
            Object result;
            // For a complete task, a stored exception wins over cancellation, so a task with both
            // throws its exception; only a task with neither returns its result directly.
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                } else if (task.canceled) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                } else {
                    return task.getResult();
                }
            } else {
                // An incomplete task gets a cancellable continuation around the intercepted frame,
                // which is handed to a completion listener on the task; whatever getResult yields
                // is returned.
                CancellableContinuation continuation = new CancellableContinuation(1, ContinuationIntercepts.intercepted(frame));
                continuation.initCancellability();
                task.addOnCompleteListener(TaskExecutors.direct, new TaskCompletionListener(continuation));
                result = continuation.getResult();
                source = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result;
            }
        } catch (Throwable th) {
            // Every throwable, including the checked exception from getException, goes through
            // rethrow, so the method declares no checked exceptions.
            throw rethrow(th);
        }
    }
}
