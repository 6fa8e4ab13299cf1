package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.work.WorkerParameters;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class AppHelpers implements TranslationProvider {
    /**
     * Below API 26 views have no autofill id, so this returns null there and callers must handle
     * it.
     */
    public static AutofillIdWrapper wrapAutofillId(final View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            return new AutofillIdWrapper(CompatUtils.getAutofillId(view));
        }
        return null;
    }

    /**
     * Only parent data that is a LayoutWeightData is returned; any other handle, or none, gives
     * null.
     */
    public static final LayoutWeightData extractPayload(final MeasurementSource measurable) {
        final Object parentData = measurable.getHandle();
        if (parentData instanceof LayoutWeightData) {
            return (LayoutWeightData) parentData;
        }
        return null;
    }

    /**
     * Absent "search_item_id" becomes the empty string, which isSearchItemValid then rejects.
     */
    public static final String getSearchItemId(final ResolvedMatch editCardModel) {
        final String string = editCardModel.context.getAuxDataAsString("search_item_id");
        return (string != null) ? string : "";
    }

    /**
     * -1 is the absent marker, and isSearchItemValid treats it as invalid.
     */
    public static final int getSearchItemPosition(final ResolvedMatch editCardModel) {
        return editCardModel.context.getAuxDataAsInt("search_item_position", -1);
    }

    public static final String getSearchModuleId(final ResolvedMatch editCardModel) {
        final String string = editCardModel.context.getAuxDataAsString("search_module_id");
        return (string != null) ? string : "";
    }

    /**
     * Resolves resource n through the Resources of the Context held in localContext.
     */
    public static final String getLocalString(final int n, final Composer composer) {
        composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        final Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
        return resources.getString(n);
    }

    /**
     * A null layoutWeightData counts as weight 0.
     */
    public static final float getPayloadValue(final LayoutWeightData layoutWeightData) {
        float weight = 0f;
        if (layoutWeightData != null) {
            weight = layoutWeightData.weight;
        }
        return weight;
    }

    /**
     * Valid only if neither id is rejected by StringsKt.I and the position is not -1. Absent ids
     * arrive here as empty strings.
     */
    public static final boolean isSearchItemValid(final ResolvedMatch editCardModel) {
        return !StringsKt.I(getSearchModuleId(editCardModel)) && !StringsKt.I(getSearchItemId(editCardModel)) && getSearchItemPosition(editCardModel) != -1;
    }

    /**
     * Runs function2 directly with coroutineState2 as receiver and coroutineState as completion.
     * Returns its value, or COROUTINE_SUSPENDED when the block suspended or tryResume could not
     * decide yet.
     */
    public static final Object runCoroutine(final CoroutineState coroutineState, final boolean b, final CoroutineState coroutineState2, final Function2 function2) {
        try {
            Object invokeSuspend;
            try {
                if (false) {
                    throw (ChildCancelledException) null;
                }
                if (!(function2 instanceof ContinuationLambda)) {
                    invokeSuspend = ContinuationIntercepts.invokeIntercepted(function2, coroutineState2, coroutineState);
                } else {
                    Intrinsics2.markArity(2, function2);
                    invokeSuspend = function2.invoke(coroutineState2, coroutineState);
                }
            } catch (final ChildCancelledException ex) {
                final Throwable t = ex.wrapped;
                coroutineState.fail(new ErrorEvent(t, false));
                throw t;
            } catch (final Throwable t) {
                invokeSuspend = new ErrorEvent(t, false);
            }
            final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (invokeSuspend == coroutine_SUSPENDED) {
                return coroutine_SUSPENDED;
            }
            final Object tryResume = coroutineState.tryResume(invokeSuspend);
            // An UNDECIDED answer is reported to the caller the same way as a suspension.
            if (tryResume == ResultMarkers.UNDECIDED) {
                return coroutine_SUSPENDED;
            }
            // Cleanup runs only once a result has been decided.
            coroutineState.cleanup();
            if (!(tryResume instanceof ErrorEvent)) {
                return ResultMarkers.unboxResult(tryResume);
            }
            // When b is false and the cancellation names this very coroutineState as its reason,
            // the block's own outcome wins. Its error is rethrown, or its value returned, in place
            // of the cancellation.
            if (!b) {
                final Throwable i = ((ErrorEvent) tryResume).error;
                if (i instanceof TypedCancellationException && ((TypedCancellationException) i).reason == coroutineState) {
                    if (invokeSuspend instanceof ErrorEvent) {
                        throw ((ErrorEvent) invokeSuspend).error;
                    }
                    return invokeSuspend;
                }
            }
            throw ((ErrorEvent) tryResume).error;
        } catch (final Throwable undeclared) {
            // Checked throwables leave unwrapped, even though this method declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable escape without a throws clause. The return type
     * only exists so callers can write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Counts UTF-8 bytes without encoding. Example "aé€": 'a' is ASCII, 'é' adds 1 (total 4), '€'
     * adds 2 (total 6), matching 1+2+3 bytes.
     */
    public static int utf8Length(final String s) {
        final int length = s.length();
        int n;
        // The leading ASCII run costs one byte per char, which total already holds.
        for (n = 0; n < length && s.charAt(n) < '\u0080'; n++) {}
        int total = length;
        while (n < length) {
            final char char1 = s.charAt(n);
            if (char1 < '\u0800') {
                // (127 - c) >>> 31 is 1 exactly when c > 127, adding the second byte for
                // U+0080..U+07FF without a branch.
                total += 127 - char1 >>> 31;
                n++;
                continue;
            }
            int extra;
            try {
                int mode = Utf8Utils.processorMode;
                final int length1 = s.length();
                extra = 0;
                for (; n < length1; n++) {
                    final char char2 = s.charAt(n);
                    if (char2 < '\u0800') {
                        extra += 127 - char2 >>> 31;
                    } else {
                        // Chars from U+0800 take three bytes: two more than the one already in
                        // length.
                        extra += 2;
                        // surrogates: a valid pair counts as four bytes and consumes both chars
                        if (char2 >= '\ud800' && char2 <= '\udfff') {
                            // A code point below 65536 here means a lone surrogate with no
                            // partner.
                            if (Character.codePointAt(s, n) < 65536) {
                                throw new UnpairedSurrogateException("Unpaired surrogate at index " + n + " of " + length1);
                            }
                            n++;
                        }
                    }
                }
            } catch (final UnpairedSurrogateException ex) {
                // An unpaired surrogate makes the exact count undefined, so the standard encoder's
                // output length is used instead of throwing.
                return s.getBytes(StandardCharsets.UTF_8).length;
            }
            total += extra;
            break;
        }
        // total falls below length only when the int sum wrapped. Adding 2^32 as a long restores
        // the real count, e.g. -2147483648 becomes 2147483648.
        if (total >= length) {
            return total;
        }
        ErrorThrower.throwUtf8TooLong(total + 4294967296L);
        return 0;
    }

    @Override
    public float getChildTranslationY(final ViewGroup viewGroup, final View view) {
        return view.getTranslationY();
    }

    /**
     * Tries instantiateWorker first. On null it loads workerClassName reflectively and calls its
     * (Context, WorkerParameters) constructor. Load or construction failures are logged and
     * rethrown.
     */
    public WorkerBase createWorker2(
            final Context context,
            final String workerClassName,
            final WorkerParameters workerParameters) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        WorkerBase listenableWorker = instantiateWorker(context, workerClassName, workerParameters);
        if (listenableWorker == null) {
            Class<? extends WorkerBase> subclass;
            try {
                subclass = Class.forName(workerClassName).asSubclass(WorkerBase.class);
            }
            catch (final Throwable t) {
                Logs.get().logError(t, LogTags.TAG, "Invalid class: ".concat(workerClassName));
                throw t;
            }
            try {
                listenableWorker = subclass.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, workerParameters);
            }
            catch (final Throwable t2) {
                Logs.get().logError(t2, LogTags.TAG, "Could not instantiate ".concat(workerClassName));
                throw t2;
            }
        }
        // A worker that was already invoked is rejected, so every call must yield a fresh
        // instance.
        if (!listenableWorker.invoked) {
            return listenableWorker;
        }
        ErrorThrower.throwIllegalStateConcat("WorkerFactory (", this.getClass().getName(), ") returned an instance of a ListenableWorker (", workerClassName, ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.");
        return null;
    }

    /**
     * Returning null falls back to reflective construction in createWorker2.
     */
    public abstract WorkerBase instantiateWorker(
            final Context context,
            final String s,
            final WorkerParameters workerParameters);

    /**
     * An absent "id" or a value that fails conversion is reported and yields null instead of an
     * exception.
     */
    public static ViewId2 parseIdJson(final JsonObject bundle2) {
        try {
            return new ViewId2(Objects.requireNonNull(bundle2.get("id").getAsString()));
        } catch (IllegalStateException | NumberFormatException | NullPointerException e) {
            ErrorReporter.report("Unable to parse json into type View", e);
            return null;
        }
    }

    /**
     * Each absent field stays null. One present field that fails getAsLong makes the whole record
     * null.
     */
    public static ReplayStatsRecord parseReplayStats(final JsonObject bundle2) {
        try {
            JsonElement s = bundle2.get("records_count");
            final Long recordsCount = s != null ? s.getAsLong() : null;
            s = bundle2.get("segments_count");
            final Long segmentsCount = s != null ? s.getAsLong() : null;
            s = bundle2.get("segments_total_raw_size");
            final Long segmentsTotalRawSize = s != null ? s.getAsLong() : null;
            return new ReplayStatsRecord(recordsCount, segmentsCount, segmentsTotalRawSize);
        } catch (IllegalStateException | NumberFormatException | NullPointerException e) {
            ErrorReporter.report("Unable to parse json into type ReplayStats", e);
            return null;
        }
    }
}
