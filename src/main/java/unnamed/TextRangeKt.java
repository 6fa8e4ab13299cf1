/*
 * Packs the two offsets of a text range into one long, and clamps a packed range into bounds.
 * coerceRange unpacks the range, clamps each offset to between 0 and its limit, and repacks
 * through packRange only when an offset changed.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.runtime.ScopeUpdateScope;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.app.reader0.R;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.WeakHashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Library twin, left out of the build: androidx.compose.ui.text TextRangeKt (packWithCheck and coerceIn).
 * Moved word for word out of the union class CommonUtils; no app code calls these members.
 */
public abstract class TextRangeKt {

    /**
     * The start goes in the high 32 bits and the end in the low 32. For example, packRange(2, 5)
     * is 2 shl 32 or 5, which is 8589934597. A negative offset is passed to throwIllegalArgument
     * before packing.
     */
    public static final long packRange(int start, int end) {
        if (start < 0 || end < 0) {
            ExceptionThrowers.throwIllegalArgument("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        long packed = end & 4294967295L | (long) start << 32;
        int rangeState = TextRange2.state;
        return packed;
    }

    /**
     * Here end is the upper limit for both offsets, not the range's own end. If the limit is
     * negative, both offsets are clamped to it and then go to packRange as negatives.
     */
    public static final long coerceRange(int end, long range) {
        int rangeState = TextRange2.state;
        int rangeStart = (int) (range >> 32);
        int start = rangeStart;
        if (start < 0) {
            start = 0;
        }
        if (start > end) {
            start = end;
        }

        int rangeEnd = (int) (range & 4294967295L);
        int coercedEnd = rangeEnd;
        if (coercedEnd < 0) {
            coercedEnd = 0;
        }
        if (coercedEnd > end) {
            coercedEnd = end;
        }

        // Example: range 3..10 with limit 7 becomes 3..7 and is repacked, while 3..5 comes back as
        // the same long. Each offset is clamped on its own, so a reversed range stays reversed.
        if (start == rangeStart && coercedEnd == rangeEnd) {
            return range;
        }

        return packRange(start, coercedEnd);
    }
}
