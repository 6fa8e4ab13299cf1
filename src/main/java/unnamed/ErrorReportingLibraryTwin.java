/*
 * Static helpers for separate jobs that share no state except the volatile errorHandler.
 * reportError normalizes an error and passes it to that handler, or to the thread's
 * uncaught-exception handler if there is none. Other methods build an app-indexing POST request,
 * compute view translation and text caret geometry, check a SQLite table's columns and its file
 * permissions, read bounded numeric system properties, and parse a Container from JSON.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import com.solvirel.app.reader0.R;
import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.NoSuchElementException;
import kotlin.text.StringsKt;

/**
 * Library twin, kept out of the build: static members copied from libraries: RxJava 2's RxJavaPlugins.onError with its error handler field, the Facebook SDK's app-indexing request, androidx.transition's translation animator, Compose text's caret rectangle and bounds in root, Play services measurement's table schema and file permission checks, kotlinx.coroutines' system properties, and Datadog's container parser, moved word for word out of the
 * union class unnamed/ErrorReporting.java. No app code calls them.
 */
final class ErrorReportingLibraryTwin {
    /**
     * Volatile, so every reportError call sees the handler most recently set from any thread; null
     * sends errors straight to the uncaught handler.
     */
    public static volatile Assertions errorHandler;

    public static void reportError(Throwable error) {
        // Read once into a local so that a handler swapped by another thread cannot pass the null
        // check and then be replaced by null before it is called.
        Assertions assertions = errorHandler;
        // A null error becomes a NullPointerException, and the five listed kinds pass unchanged.
        // Any other type is wrapped with the original kept as cause, so an IOException arrives as
        // UndeliveredErrorException whose message ends with the IOException's text.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof UnhandledErrorException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof CompositeErrorException)) {
            error = new UndeliveredErrorException("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | " + error, error);
        }
        if (assertions != null) {
            // A handler that returns normally consumes the error. If the handler throws, its own
            // error goes to the uncaught handler, and control then falls through so that the
            // original error is reported as well.
            try {
                assertions.accept(error);
                return;
            } catch (Throwable handlerError) {
                handlerError.printStackTrace();
                java.lang.Thread currentThread = java.lang.Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, handlerError);
            }
        }
        error.printStackTrace();
        java.lang.Thread currentThread2 = java.lang.Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, error);
    }

    /**
     * Null data yields null before any request is built. Locale.US keeps the URL the same on every
     * device locale: endpoint "x" gives "x/app_indexing".
     */
    public static ApiRequest buildAppIndexingRequest(String data, AuthToken token, String endpoint) {
        if (data == null) {
            return null;
        }
        String tag = ApiRequest.TAG;
        ApiRequest request = ReaderAnalytics.newPostRequest(token, String.format(Locale.US, "%s/app_indexing", endpoint), null, null);
        Bundle bundle = request.parameters;
        // A new bundle is only used when the request has none, and it is stored back into the
        // request so the parameters take effect either way.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("tree", data);
        Context context = AppContextHolder.getApplicationContext();
        String versionName;
        // Only a missing package falls back to an empty version; a null versionName makes getClass
        // throw NullPointerException out of the method.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            versionName.getClass();
        } catch (PackageManager.NameNotFoundException unused) {
            versionName = "";
        }
        bundle.putString("app_version", versionName);
        bundle.putString("platform", "android");
        bundle.putString("request_type", "app_indexing");
        bundle.putString("device_session_id", DeviceSession.getSessionId());
        request.parameters = bundle;
        request.setCallback(new RequestCallback(2));
        return request;
    }

    /**
     * The view moves to its start translation at once. A saved position tag overrides startX and
     * startY: a tag of {150, 80}, a view position of (100, 50) and a translation of (10, 0) give a
     * start of (60, 30).
     */
    public static ObjectAnimator createTranslationAnimator(View view, TransitionState transitionState, int viewPosX, int viewPosY, float startX, float startY, float endX, float endY, TimeInterpolator interpolator, ViewTransition transition) {
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        int[] startPosition = (int[]) transitionState.view.getTag(R.id.transition_position);
        if (startPosition != null) {
            startX = (startPosition[0] - viewPosX) + translationX;
            startY = (startPosition[1] - viewPosY) + translationY;
        }
        view.setTranslationX(startX);
        view.setTranslationY(startY);
        // Null means there is nothing to animate, although the view has already been moved to the
        // start translation.
        if (startX == endX && startY == endY) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY));
        // The listener gets the translation as it was before any change, and is registered on both
        // the transition and the animator.
        TranslationResetListener listener = new TranslationResetListener(view, transitionState.view, translationX, translationY);
        transition.addListener(listener);
        animator.addListener(listener);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * The offset is mapped from original to transformed text before the layout is asked for it. In
     * RTL the span is mirrored across containerWidth: a left of 30 with width 2 in a container of
     * 100 gives 30..32 in LTR and 68..70 in RTL.
     */
    public static final Rect computeCaretRect(TextDrawingNode textDrawingNode, int offset, TransformedTextValue transformedTextValue, ItemEventState textLayoutResultProxy, boolean isRtl, int containerWidth) {
        Rect cursorRect;
        if (textLayoutResultProxy != null) {
            cursorRect = textLayoutResultProxy.getCursorRect(transformedTextValue.offsetMapping.originalToTransformed(offset));
        } else {
            cursorRect = Rect.e;
        }
        int cursorWidth = textDrawingNode.roundToPx(2.0f);
        return new Rect(isRtl ? (containerWidth - cursorRect.getLeft()) - cursorWidth : cursorRect.getLeft(), cursorRect.b, isRtl ? containerWidth - cursorRect.getLeft() : cursorRect.getLeft() + cursorWidth, cursorRect.d);
    }

    /**
     * Points travel as longs, with the x float's raw bits in the high 32 bits and y in the low 32
     * bits, where 4294967295L masks the low half. Each converted point is unpacked into the
     * result's edges.
     */
    public static final Rect getBoundsInRoot(LayoutCoordinates layoutCoordinates) {
        Rect bounds = LayoutCoordinatesKt.a(layoutCoordinates, true);
        long topLeft = layoutCoordinates.D(bounds.d());
        float right = bounds.c;
        float bottom = bounds.d;
        long bottomRight = layoutCoordinates.D(((long) Float.floatToRawIntBits(right) << 32) | (Float.floatToRawIntBits(bottom) & 4294967295L));
        return new Rect(Float.intBitsToFloat((int) (topLeft >> 32)), Float.intBitsToFloat((int) (4294967295L & topLeft)), Float.intBitsToFloat((int) (bottomRight >> 32)), Float.intBitsToFloat((int) (4294967295L & bottomRight)));
    }

    /**
     * A failed lookup in SQLITE_MASTER is logged and treated as a missing table, so createTableSql
     * runs.
     */
    public static void verifyTableSchema(DatabaseMonitor monitor, SQLiteDatabase database, String tableName, String createTableSql, String requiredColumns, String[] optionalColumns) {
        if (monitor == null) {
            Checks.fail("Monitor must not be null");
            return;
        }
        Cursor cursor = null;
        boolean tableExists = false;
        try {
            cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{tableName}, null, null, null);
            tableExists = cursor.moveToFirst();
        } catch (SQLiteException e) {
            monitor.logger.logWithArgs(tableName, "Error querying for table", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!tableExists) {
            database.execSQL(createTableSql);
        }
        try {
            HashSet<String> columns = new HashSet<>();
            // LIMIT 0 returns no rows but still yields the column names.
            Cursor columnCursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            try {
                Collections.addAll(columns, columnCursor.getColumnNames());
            } finally {
                columnCursor.close();
            }
            // The split does no trimming, so "a, b" looks for " b". A missing column throws, and
            // the catch below logs that error and rethrows it.
            for (String column : requiredColumns.split(",")) {
                if (!columns.remove(column)) {
                    String message = "Table " + tableName + " is missing required column: " + column;
                    throw new SQLiteException(message);
                }
            }
            // Pairs of column name and the statement that adds the column when it is missing.
            if (optionalColumns != null) {
                // The pairs require an even length. With columns {a, b, c}, required "a,b" and
                // optional {"d", ALTER for d}, the ALTER runs and c is logged as an extra column.
                for (int i = 0; i < optionalColumns.length; i += 2) {
                    if (!columns.remove(optionalColumns[i])) {
                        database.execSQL(optionalColumns[i + 1]);
                    }
                }
            }
            if (columns.isEmpty()) {
                return;
            }
            monitor.logger.logWithArgs(tableName, "Table has extra columns. table, columns", TextUtils.join(", ", columns));
        } catch (SQLiteException e) {
            monitor.errorLogger.logWithArg(tableName, "Failed to verify columns on table that was just created");
            throw e;
        }
    }

    /**
     * An unset property, or one hidden by a SecurityException, returns defaultValue without a
     * range check. With bounds 1..10, "7" returns 7, "12" throws IllegalStateException naming the
     * range, and "abc" goes to the unrecognized-value error.
     */
    public static final long getSystemPropertyLong(String propertyName, long defaultValue, long minValue, long maxValue) {
        int cached = SystemPropsCache.cachedValue;
        String property = null;
        try {
            property = System.getProperty(propertyName);
        } catch (SecurityException unused) {
        }
        if (property == null) {
            return defaultValue;
        }
        Long parsed = StringsKt.toLongOrNull(property, 10);
        if (parsed != null) {
            long value = parsed.longValue();
            if (minValue <= value && value <= maxValue) {
                return value;
            }
            StringBuilder builder = com.appsflyer.internal.i.b(minValue, "System property '", propertyName, "' should be in range ");
            StringBuilderUtil.appendLong(builder, "..", maxValue, ", but is '");
            builder.append(value);
            builder.append('\'');
            throw new IllegalStateException(builder.toString().toString());
        }
        TypedDispatcher.throwIllegalStateWithMessage("System property '", propertyName, "' has unrecognized value '", property);
        return 0L;
    }

    // Bit 8 of the defaults mask selects the unbounded maximum.
    public static int getSystemPropertyInt(int defaultValue, int defaultsMask, String propertyName) {
        // The upper bound is Integer.MAX_VALUE when defaultsMask has 8 set; both bounds fit in an
        // int, so the cast keeps any in-range value.
        return (int) getSystemPropertyLong(propertyName, defaultValue, 1L, (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : 2097150);
    }

    /**
     * Order matters here: removing access for everyone also strips the owner, so the owner's
     * rights are restored afterwards, leaving the file owner-only. A failed step is only logged.
     */
    public static void restrictDatabaseFilePermissions(DatabaseMonitor monitor, SQLiteDatabase database) {
        if (monitor == null) {
            Checks.fail("Monitor must not be null");
            return;
        }
        MonitorLog logger = monitor.logger;
        File file = new File(database.getPath());
        if (!file.setReadable(false, false)) {
            logger.logMessage("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            logger.logMessage("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            logger.logMessage("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            logger.logMessage("Failed to turn on database write permission for owner");
        }
    }

    /**
     * A missing member makes json.get return null, and the chained call's NullPointerException is
     * logged and yields null. The first source name that matches builds the Container. If no name
     * matches, the NoSuchElementException escapes, since no catch block handles it.
     */
    public static Container parseContainer(JsonObject json) {
        try {
            ContainerView containerView = CoroutineLauncher2.parseView(json.get("view").getAsObject());
            String source = json.get("source").getAsString();
            source.getClass();
            for (int sourceValue : AnalyticsTracker3.values(11)) {
                if (HashUtils.sourceName(sourceValue).equals(source)) {
                    return new Container(containerView, sourceValue);
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        } catch (IllegalStateException e) {
            ErrorReporter.logError("Unable to parse json into type Container", e);
            return null;
        } catch (NumberFormatException e2) {
            ErrorReporter.logError("Unable to parse json into type Container", e2);
            return null;
        } catch (NullPointerException e3) {
            ErrorReporter.logError("Unable to parse json into type Container", e3);
            return null;
        }
    }
}
