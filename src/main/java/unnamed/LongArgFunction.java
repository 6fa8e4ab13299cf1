/*
 * One Function1 class carries a single captured long and a kind number, and invoke switches on
 * kind to decide what the long is used for. Kinds 0 and 5 draw through the scope they receive.
 * Kinds 1 to 4 hand the long to a callback, a semantics key, the caller or a preferences key.
 * Kinds 6 to 12 and the default each run one SQLite statement on the database handle passed in,
 * with the long as the bound parameter, map rows by column name and close the statement in a
 * finally block. The object holds no mutable state, so each call is independent.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.solvirel.dataia.room.model.Annotation;
import com.solvirel.dataia.room.model.AnnotationType;
import com.solvirel.dataia.room.model.AudiobookChapter;
import com.solvirel.dataia.room.model.ReadingHistory;
import com.solvirel.dataia.room.model.Review;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Function bound to a captured long; {@link #kind} selects what it does with its argument. */
public final class LongArgFunction implements Function1 {
    /**
     * kind picks the branch of invoke; 0 to 12 have their own cases and every other value falls to
     * the workspec query.
     */
    public final int kind;
    /**
     * The single captured argument; in the table branches it is the value bound to the query's one
     * placeholder.
     */
    public final long value;

    /**
     * General constructor: kind is taken as given, so any value above 12 selects the workspec
     * query.
     */
    public LongArgFunction(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Fixes kind to 6, the Annotations lookup by id; the annotationDao argument is not stored.
     */
    public LongArgFunction(long value, AnnotationDao annotationDao) {
        this.kind = 6;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        Annotation annotation;
        String a0;
        String string;
        AnnotationType s;
        String a02;
        int i = this.kind;
        long j = this.value;
        switch (i) {
            case 0:
                // The argument must be a DrawScopeReceiver; drawParams.getSize() supplies the
                // packed width.
                DrawScopeReceiver drawWithCache = (DrawScopeReceiver) obj;
                // Half of the packed width (upper 32 bits)
                float f = Float.intBitsToFloat((int) (drawWithCache.drawParams.getSize() >> 32)) / 2.0f;
                // The shadow bitmap is built at half the width and passed, with that same
                // half-width and a ColorFilter2 made from the captured long, into the draw lambda
                // given to onDraw; e.g. a width of 200 gives 100.
                Image2 drawShadowBitmap = UiHelpers2.drawShadowBitmap(drawWithCache, f);
                ColorFilter2 colorFilter2 = new ColorFilter2(j, 5);
                return drawWithCache.onDraw(new ShadowDrawLambda(f, drawShadowBitmap, colorFilter2, 0));
            case 1:
                AsyncRegistry asyncRegistry = (AsyncRegistry) obj;
                Function1 function1 = asyncRegistry.callback;
                // With no callback or no continuation registered, nothing is invoked or resumed
                // and Unit is returned.
                if (function1 == null) {
                    return Unit.INSTANCE;
                }
                my1 cancellableContinuation = asyncRegistry.continuation;
                if (cancellableContinuation == null) {
                    return Unit.INSTANCE;
                }
                Object result;
                // Any Throwable from the callback is caught and wrapped in a p3e, so the
                // continuation is resumed with either the callback's return value or that wrapper,
                // and the exception does not escape invoke.
                try {
                    o3e companion = q3e.d;
                    result = function1.invoke(Long.valueOf(j));
                } catch (Throwable th) {
                    o3e companion2 = q3e.d;
                    result = new p3e(th);
                }
                cancellableContinuation.resumeWith(result);
                return Unit.INSTANCE;
            case 2:
                SemanticsScope semantics = (SemanticsScope) obj;
                // Stores a Cursor HandleInfo carrying the captured long, anchored Middle, under
                // SelectionHandleSemantics.infoKey.
                semantics.set(SelectionHandleSemantics.infoKey, new HandleInfo(HandleKind.Cursor, j, HandleAnchor.Middle, true));
                return Unit.INSTANCE;
            case 3:
                // Returns the captured long boxed, ignoring the argument.
                return Long.valueOf(j);
            case 4:
                PreferencesMap mutatePreferences = (PreferencesMap) obj;
                // Writes the long under SearchQueryHandler.valueKey; this branch returns null
                // rather than Unit.
                mutatePreferences.set(SearchQueryHandler.valueKey, Long.valueOf(j));
                return null;
            case 5:
                DrawScope onDrawBehind = (DrawScope) obj;
                onDrawBehind.getClass();
                // Offsets are packed as (x << 32) | y
                long floatToRawIntBits = Float.floatToRawIntBits(0.0f);
                // The first y0 call gets the packed points (0, 0) and (w, 0), w being the float in
                // the upper 32 bits of b(), plus the captured long and d0(1.0f); with b() holding
                // 120 and 40 that is (0, 0) to (120, 0).
                long j2 = (floatToRawIntBits << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L);
                long floatToRawIntBits2 = Float.floatToRawIntBits(Float.intBitsToFloat((int) (onDrawBehind.b() >> 32)));
                long j3 = (floatToRawIntBits2 << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L);
                float d0 = onDrawBehind.d0(1.0f);
                DrawScope.y0(onDrawBehind, j, j2, j3, d0, 0, 496);
                // The second call uses the float in the lower 32 bits of b() as y for both points,
                // (0, h) and (w, h), so the example gives (0, 40) to (120, 40); b() is read again
                // for each coordinate rather than cached.
                float intBitsToFloat = Float.intBitsToFloat((int) (onDrawBehind.b() & 4294967295L));
                long floatToRawIntBits3 = Float.floatToRawIntBits(0.0f);
                long j4 = (floatToRawIntBits3 << 32) | (Float.floatToRawIntBits(intBitsToFloat) & 4294967295L);
                float intBitsToFloat2 = Float.intBitsToFloat((int) (onDrawBehind.b() >> 32));
                float intBitsToFloat3 = Float.intBitsToFloat((int) (onDrawBehind.b() & 4294967295L));
                DrawScope.y0(onDrawBehind, j, j4, (((long) Float.floatToRawIntBits(intBitsToFloat2)) << 32) | (Float.floatToRawIntBits(intBitsToFloat3) & 4294967295L), onDrawBehind.d0(1.0f), 0, 496);
                return Unit.INSTANCE;
            case 6:
                wbe __db = (wbe) obj;
                __db.getClass();
                // The id is bound to the single placeholder, and every column index is resolved by
                // name once, before any row is stepped.
                QueryCursor __stmt = __db.A0("SELECT * FROM Annotations WHERE _id=(?)");
                try {
                    int i2 = 1;
                    // Parameter indexes are 1-based, so 1 is the sole placeholder in the query.
                    __stmt.bindLong(1, j);
                    int h = CursorHelper.getColumnIndexOrThrow(__stmt, "_id");
                    int h2 = CursorHelper.getColumnIndexOrThrow(__stmt, "server_id");
                    int h3 = CursorHelper.getColumnIndexOrThrow(__stmt, "created_at");
                    int h4 = CursorHelper.getColumnIndexOrThrow(__stmt, "document_id");
                    int h5 = CursorHelper.getColumnIndexOrThrow(__stmt, "page_number");
                    int h6 = CursorHelper.getColumnIndexOrThrow(__stmt, "offset");
                    int h7 = CursorHelper.getColumnIndexOrThrow(__stmt, "end_offset");
                    int h8 = CursorHelper.getColumnIndexOrThrow(__stmt, "preview_text");
                    int h9 = CursorHelper.getColumnIndexOrThrow(__stmt, "first_block");
                    int h10 = CursorHelper.getColumnIndexOrThrow(__stmt, "type");
                    int h11 = CursorHelper.getColumnIndexOrThrow(__stmt, "deleted");
                    int h12 = CursorHelper.getColumnIndexOrThrow(__stmt, "note");
                    int h13 = CursorHelper.getColumnIndexOrThrow(__stmt, "pdf_rects");
                    // At most one row is read: if step finds none the result is null; otherwise
                    // each nullable column becomes null when it holds SQL NULL.
                    if (__stmt.step()) {
                        Long valueOf = __stmt.isNull(h) ? null : Long.valueOf(__stmt.getLong(h));
                        // Integer columns are narrowed from long to int, so a stored value above
                        // Integer.MAX_VALUE wraps, e.g. 4294967301 reads as 5.
                        Integer valueOf2 = __stmt.isNull(h2) ? null : Integer.valueOf((int) __stmt.getLong(h2));
                        Integer valueOf3 = __stmt.isNull(h3) ? null : Integer.valueOf((int) __stmt.getLong(h3));
                        Integer valueOf4 = __stmt.isNull(h4) ? null : Integer.valueOf((int) __stmt.getLong(h4));
                        Integer valueOf5 = __stmt.isNull(h5) ? null : Integer.valueOf((int) __stmt.getLong(h5));
                        Integer valueOf6 = __stmt.isNull(h6) ? null : Integer.valueOf((int) __stmt.getLong(h6));
                        Integer valueOf7 = __stmt.isNull(h7) ? null : Integer.valueOf((int) __stmt.getLong(h7));
                        String a03 = __stmt.isNull(h8) ? null : __stmt.getText(h8);
                        String a04 = __stmt.isNull(h9) ? null : __stmt.getText(h9);
                        // The type text, possibly null, is converted through
                        // AnnotationConverters.toAnnotationType.
                        s = AnnotationConverters.toAnnotationType(__stmt.isNull(h10) ? null : __stmt.getText(h10));
                        Integer valueOf8 = __stmt.isNull(h11) ? null : Integer.valueOf((int) __stmt.getLong(h11));
                        String a05 = __stmt.isNull(h12) ? null : __stmt.getText(h12);
                        // i2 starts at 1 and is cleared only when pdf_rects is not NULL, so a NULL
                        // column yields a null string; either way the value goes through ao6.w
                        // before reaching the Annotation.
                        if (!__stmt.isNull(h13)) {
                            i2 = 0;
                        }
                        if (i2 != 0) {
                            a02 = null;
                        } else {
                            a02 = __stmt.getText(h13);
                        }
                        // Thirteen values go to the constructor in column order, from _id to the
                        // converted pdf_rects.
                        annotation = new Annotation(valueOf, valueOf2, valueOf3, valueOf4, valueOf5, valueOf6, valueOf7, a03, a04, s, valueOf8, a05, ao6.w(a02));
                    } else {
                        annotation = null;
                    }
                    return annotation;
                } finally {
                    __stmt.close();
                }
            case 7:
                wbe __db2 = (wbe) obj;
                __db2.getClass();
                QueryCursor __stmt2 = __db2.A0("SELECT * FROM ReadingHistory WHERE _id=(?)");
                try {
                    __stmt2.bindLong(1, j);
                    int h14 = CursorHelper.getColumnIndexOrThrow(__stmt2, "_id");
                    int h15 = CursorHelper.getColumnIndexOrThrow(__stmt2, "doc_id");
                    int h16 = CursorHelper.getColumnIndexOrThrow(__stmt2, "offset");
                    int h17 = CursorHelper.getColumnIndexOrThrow(__stmt2, "timestamp");
                    int h18 = CursorHelper.getColumnIndexOrThrow(__stmt2, "chapter");
                    int h19 = CursorHelper.getColumnIndexOrThrow(__stmt2, "reference");
                    // Unlike the Annotations, AudiobookChapter and Reviews lookups, an absent
                    // ReadingHistory row is an error: the branch throws IllegalStateException
                    // instead of returning null.
                    if (__stmt2.step()) {
                        Long valueOf9 = __stmt2.isNull(h14) ? null : Long.valueOf(__stmt2.getLong(h14));
                        Integer valueOf10 = __stmt2.isNull(h15) ? null : Integer.valueOf((int) __stmt2.getLong(h15));
                        // offset is the one column here read as a double.
                        Double valueOf11 = __stmt2.isNull(h16) ? null : Double.valueOf(__stmt2.getDouble(h16));
                        Long valueOf12 = __stmt2.isNull(h17) ? null : Long.valueOf(__stmt2.getLong(h17));
                        Integer valueOf13 = __stmt2.isNull(h18) ? null : Integer.valueOf((int) __stmt2.getLong(h18));
                        Integer valueOf14 = __stmt2.isNull(h19) ? null : Integer.valueOf((int) __stmt2.getLong(h19));
                        // All six columns are nullable; _id and timestamp stay Long, while doc_id,
                        // chapter and reference are narrowed to int.
                        return new ReadingHistory(valueOf9, valueOf10, valueOf11, valueOf12, valueOf13, valueOf14);
                    }
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.solvirel.dataia.room.model.ReadingHistory'.");
                } finally {
                    __stmt2.close();
                }
            case 8:
                wbe __db3 = (wbe) obj;
                __db3.getClass();
                QueryCursor __stmt3 = __db3.A0("SELECT * FROM AudiobookChapter WHERE _id=(?)");
                try {
                    __stmt3.bindLong(1, j);
                    int h20 = CursorHelper.getColumnIndexOrThrow(__stmt3, "_id");
                    int h21 = CursorHelper.getColumnIndexOrThrow(__stmt3, "audiobook_id");
                    int h22 = CursorHelper.getColumnIndexOrThrow(__stmt3, "chapter_number");
                    int h23 = CursorHelper.getColumnIndexOrThrow(__stmt3, "part_number");
                    int h24 = CursorHelper.getColumnIndexOrThrow(__stmt3, "runtime");
                    int h25 = CursorHelper.getColumnIndexOrThrow(__stmt3, "title");
                    // A missing row returns null; audiobook_id and title are text, and the three
                    // numeric columns are narrowed to int.
                    if (__stmt3.step()) {
                        Long valueOf15 = __stmt3.isNull(h20) ? null : Long.valueOf(__stmt3.getLong(h20));
                        String a06 = __stmt3.isNull(h21) ? null : __stmt3.getText(h21);
                        Integer valueOf16 = __stmt3.isNull(h22) ? null : Integer.valueOf((int) __stmt3.getLong(h22));
                        Integer valueOf17 = __stmt3.isNull(h23) ? null : Integer.valueOf((int) __stmt3.getLong(h23));
                        Integer valueOf18 = __stmt3.isNull(h24) ? null : Integer.valueOf((int) __stmt3.getLong(h24));
                        if (__stmt3.isNull(h25)) {
                            string = null;
                        } else {
                            string = __stmt3.getText(h25);
                        }
                        return new AudiobookChapter(valueOf15, a06, valueOf16, valueOf17, valueOf18, string);
                    }
                    return null;
                } finally {
                    __stmt3.close();
                }
            case 9:
                wbe __db4 = (wbe) obj;
                __db4.getClass();
                // Delete by id: one step runs the statement, and Unit is returned whether or not a
                // row matched.
                QueryCursor __stmt4 = __db4.A0("DELETE FROM COLLECTIONS WHERE _id=(?)");
                try {
                    __stmt4.bindLong(1, j);
                    __stmt4.step();
                    return Unit.INSTANCE;
                } finally {
                    __stmt4.close();
                }
            case 10:
                wbe __db5 = (wbe) obj;
                __db5.getClass();
                // Same pattern for Reviews: one step, with no row count checked.
                QueryCursor __stmt5 = __db5.A0("DELETE FROM Reviews WHERE _id=(?)");
                try {
                    __stmt5.bindLong(1, j);
                    __stmt5.step();
                    return Unit.INSTANCE;
                } finally {
                    __stmt5.close();
                }
            case 11:
                wbe __db6 = (wbe) obj;
                __db6.getClass();
                QueryCursor __stmt6 = __db6.A0("SELECT * FROM Reviews WHERE _id=(?)");
                try {
                    __stmt6.bindLong(1, j);
                    int h26 = CursorHelper.getColumnIndexOrThrow(__stmt6, "_id");
                    int h27 = CursorHelper.getColumnIndexOrThrow(__stmt6, "deleted");
                    int h28 = CursorHelper.getColumnIndexOrThrow(__stmt6, "document_id");
                    int h29 = CursorHelper.getColumnIndexOrThrow(__stmt6, "rating");
                    int h30 = CursorHelper.getColumnIndexOrThrow(__stmt6, "review_text");
                    int h31 = CursorHelper.getColumnIndexOrThrow(__stmt6, "server_id");
                    int h32 = CursorHelper.getColumnIndexOrThrow(__stmt6, "positive_vote_count");
                    int h33 = CursorHelper.getColumnIndexOrThrow(__stmt6, "negative_vote_count");
                    // A missing review gives null; the eight columns map in the order _id,
                    // deleted, document_id, rating, review_text, server_id and the two vote
                    // counts.
                    if (__stmt6.step()) {
                        Long valueOf19 = __stmt6.isNull(h26) ? null : Long.valueOf(__stmt6.getLong(h26));
                        Integer valueOf20 = __stmt6.isNull(h27) ? null : Integer.valueOf((int) __stmt6.getLong(h27));
                        Integer valueOf21 = __stmt6.isNull(h28) ? null : Integer.valueOf((int) __stmt6.getLong(h28));
                        Integer valueOf22 = __stmt6.isNull(h29) ? null : Integer.valueOf((int) __stmt6.getLong(h29));
                        if (__stmt6.isNull(h30)) {
                            a0 = null;
                        } else {
                            a0 = __stmt6.getText(h30);
                        }
                        return new Review(valueOf19, valueOf20, valueOf21, valueOf22, a0, __stmt6.isNull(h31) ? null : Integer.valueOf((int) __stmt6.getLong(h31)), __stmt6.isNull(h32) ? null : Integer.valueOf((int) __stmt6.getLong(h32)), __stmt6.isNull(h33) ? null : Integer.valueOf((int) __stmt6.getLong(h33)));
                    }
                    return null;
                } finally {
                    __stmt6.close();
                }
            case 12:
                wbe __db7 = (wbe) obj;
                __db7.getClass();
                // The long is a cutoff: only rows with occurred_at strictly less than it are
                // deleted, so a row equal to the cutoff stays.
                QueryCursor __stmt7 = __db7.A0("DELETE FROM seamless_sync_events WHERE occurred_at < ?");
                try {
                    __stmt7.bindLong(1, j);
                    __stmt7.step();
                    return Unit.INSTANCE;
                } finally {
                    __stmt7.close();
                }
            default:
                wbe __db8 = (wbe) obj;
                __db8.getClass();
                // Reached for any kind other than 0 to 12: selects workspec rows with
                // last_enqueue_time at or after the long, limited to the listed state codes,
                // newest first.
                QueryCursor __stmt8 = __db8.A0("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                try {
                    __stmt8.bindLong(1, j);
                    int h34 = CursorHelper.getColumnIndexOrThrow(__stmt8, "id");
                    int h35 = CursorHelper.getColumnIndexOrThrow(__stmt8, "state");
                    int h36 = CursorHelper.getColumnIndexOrThrow(__stmt8, "worker_class_name");
                    int h37 = CursorHelper.getColumnIndexOrThrow(__stmt8, "input_merger_class_name");
                    int h38 = CursorHelper.getColumnIndexOrThrow(__stmt8, "input");
                    int h39 = CursorHelper.getColumnIndexOrThrow(__stmt8, "output");
                    int h40 = CursorHelper.getColumnIndexOrThrow(__stmt8, "initial_delay");
                    int h41 = CursorHelper.getColumnIndexOrThrow(__stmt8, "interval_duration");
                    int h42 = CursorHelper.getColumnIndexOrThrow(__stmt8, "flex_duration");
                    int h43 = CursorHelper.getColumnIndexOrThrow(__stmt8, "run_attempt_count");
                    int h44 = CursorHelper.getColumnIndexOrThrow(__stmt8, "backoff_policy");
                    int h45 = CursorHelper.getColumnIndexOrThrow(__stmt8, "backoff_delay_duration");
                    int h46 = CursorHelper.getColumnIndexOrThrow(__stmt8, "last_enqueue_time");
                    int h47 = CursorHelper.getColumnIndexOrThrow(__stmt8, "minimum_retention_duration");
                    int h48 = CursorHelper.getColumnIndexOrThrow(__stmt8, "schedule_requested_at");
                    int h49 = CursorHelper.getColumnIndexOrThrow(__stmt8, "run_in_foreground");
                    int h50 = CursorHelper.getColumnIndexOrThrow(__stmt8, "out_of_quota_policy");
                    int h51 = CursorHelper.getColumnIndexOrThrow(__stmt8, "period_count");
                    int h52 = CursorHelper.getColumnIndexOrThrow(__stmt8, "generation");
                    int h53 = CursorHelper.getColumnIndexOrThrow(__stmt8, "next_schedule_time_override");
                    int h54 = CursorHelper.getColumnIndexOrThrow(__stmt8, "next_schedule_time_override_generation");
                    int h55 = CursorHelper.getColumnIndexOrThrow(__stmt8, "stop_reason");
                    int h56 = CursorHelper.getColumnIndexOrThrow(__stmt8, "trace_tag");
                    int h57 = CursorHelper.getColumnIndexOrThrow(__stmt8, "backoff_on_system_interruptions");
                    int h58 = CursorHelper.getColumnIndexOrThrow(__stmt8, "required_network_type");
                    int h59 = CursorHelper.getColumnIndexOrThrow(__stmt8, "required_network_request");
                    int h60 = CursorHelper.getColumnIndexOrThrow(__stmt8, "requires_charging");
                    int h61 = CursorHelper.getColumnIndexOrThrow(__stmt8, "requires_device_idle");
                    int h62 = CursorHelper.getColumnIndexOrThrow(__stmt8, "requires_battery_not_low");
                    int h63 = CursorHelper.getColumnIndexOrThrow(__stmt8, "requires_storage_not_low");
                    int h64 = CursorHelper.getColumnIndexOrThrow(__stmt8, "trigger_content_update_delay");
                    int h65 = CursorHelper.getColumnIndexOrThrow(__stmt8, "trigger_max_content_delay");
                    int h66 = CursorHelper.getColumnIndexOrThrow(__stmt8, "content_uri_triggers");
                    // Every matching row is appended in query order; with no rows the result is an
                    // empty list, never null.
                    ArrayList arrayList = new ArrayList();
                    while (__stmt8.step()) {
                        // Columns other than trace_tag and backoff_on_system_interruptions are
                        // read without NULL checks; integer codes go through ViewFinder converters
                        // and the input and output blobs through DataUtils.fromBytes.
                        String a07 = __stmt8.getText(h34);
                        DownloadStatus2 l = ViewFinder.toWorkState((int) __stmt8.getLong(h35));
                        String a08 = __stmt8.getText(h36);
                        String a09 = __stmt8.getText(h37);
                        byte[] blob = __stmt8.getBlob(h38);
                        DataBundle defaultBundle = DataBundle.DEFAULT;
                        DataBundle w = DataUtils.fromBytes(blob);
                        DataBundle w2 = DataUtils.fromBytes(__stmt8.getBlob(h39));
                        long j5 = __stmt8.getLong(h40);
                        long j6 = __stmt8.getLong(h41);
                        long j7 = __stmt8.getLong(h42);
                        // run_attempt_count, period_count, generation,
                        // next_schedule_time_override_generation and stop_reason are narrowed to
                        // int; the time and duration columns stay long.
                        int i4 = (int) __stmt8.getLong(h43);
                        x61 i5 = ViewFinder.toBackoffPolicy((int) __stmt8.getLong(h44));
                        long j8 = __stmt8.getLong(h45);
                        long j9 = __stmt8.getLong(h46);
                        long j10 = __stmt8.getLong(h47);
                        long j11 = __stmt8.getLong(h48);
                        // Integer flags become booleans by testing for nonzero, e.g. 2 reads as
                        // true and 0 as false.
                        boolean z = ((int) __stmt8.getLong(h49)) != 0;
                        WorkRequestPolicy k = ViewFinder.toOutOfQuotaPolicy((int) __stmt8.getLong(h50));
                        int i6 = (int) __stmt8.getLong(h51);
                        int i7 = (int) __stmt8.getLong(h52);
                        long j12 = __stmt8.getLong(h53);
                        int i8 = (int) __stmt8.getLong(h54);
                        int i9 = (int) __stmt8.getLong(h55);
                        String a010 = __stmt8.isNull(h56) ? null : __stmt8.getText(h56);
                        // backoff_on_system_interruptions keeps three states: NULL stays null,
                        // otherwise nonzero maps to Boolean true and zero to false.
                        Number valueOf23 = __stmt8.isNull(h57) ? null : Integer.valueOf((int) __stmt8.getLong(h57));
                        // The network, charging, idle, battery, storage and content-trigger
                        // columns are grouped into one DownloadRequest, which sits between
                        // flex_duration and run_attempt_count in the WorkSpecEntry arguments.
                        arrayList.add(new WorkSpecEntry(a07, l, a08, a09, w, w2, j5, j6, j7, new DownloadRequest(ViewFinder.toNetworkRequest(__stmt8.getBlob(h59)), ViewFinder.toNetworkType((int) __stmt8.getLong(h58)), ((int) __stmt8.getLong(h60)) != 0, ((int) __stmt8.getLong(h61)) != 0, ((int) __stmt8.getLong(h62)) != 0, ((int) __stmt8.getLong(h63)) != 0, __stmt8.getLong(h64), __stmt8.getLong(h65), ViewFinder.toContentUriTriggers(__stmt8.getBlob(h66))), i4, i5, j8, j9, j10, j11, z, k, i6, i7, j12, i8, i9, a010, valueOf23 == null ? null : Boolean.valueOf(valueOf23.intValue() != 0)));
                    }
                    return arrayList;
                } finally {
                    __stmt8.close();
                }
        }
    }
}
