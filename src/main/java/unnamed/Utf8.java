/*
 * Checks whether a byte range is well-formed UTF-8. When the range ends partway through a
 * character, it packs the bytes seen so far into one int, which a caller can pass to a later check
 * to resume. utf8Status first skips the run of ASCII bytes. It then walks each multi-byte sequence
 * by its lead byte. A truncated sequence at the end goes to incompleteUtf8State, which packs one
 * to three bytes itself or through packTwoBytes.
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
 * Library twin, left out of the build: com.google.protobuf.Utf8 (partial-sequence state and well-formedness check).
 * Moved word for word out of the union class CommonUtils; no app code calls these members.
 */
public abstract class Utf8 {

    /**
     * Returns -1 unless firstByte is a lead byte no higher than -12 (0xF4, the highest lead UTF-8
     * allows) and secondByte is a continuation byte (at most -65, 0xBF). Otherwise the second byte
     * goes above the first: firstByte -16 and secondByte -112 give 0xFFFF9000 ^ 0xFFFFFFF0 =
     * 28656.
     */
    public static int packTwoBytes(int firstByte, int secondByte) {
        if (firstByte > -12 || secondByte > -65) {
            return -1;
        }
        return (secondByte << 8) ^ firstByte;
    }

    /**
     * index is just past the lead byte, so bytes[index - 1] is the lead and limit - index counts
     * the continuation bytes present. Only 0 to 2 are expected; any other count throws
     * AssertionError.
     */
    public static int incompleteUtf8State(int index, byte[] bytes, int limit) {
        byte b = bytes[index - 1];
        int remaining = limit - index;
        // A lone lead byte is its own state, as long as it does not exceed 0xF4.
        if (remaining == 0) {
            if (b > -12) {
                return -1;
            }
            return b;
        }
        if (remaining == 1) {
            return packTwoBytes(b, bytes[index]);
        }
        if (remaining != 2) {
            throw new AssertionError();
        }
        byte second = bytes[index];
        byte third = bytes[index + 1];
        if (b > -12 || second > -65 || third > -65) {
            return -1;
        }
        // Lead in the low byte, then second and third, each shifted 8 bits further.
        return (third << 16) ^ ((second << 8) ^ b);
    }

    /** Returns 0 for well-formed UTF-8, -1 for malformed input, else the state of a truncated trailing sequence. */
    public static int utf8Status(int index, byte[] bytes, int limit) {
        // ASCII bytes are non-negative as signed bytes, so this skips the leading plain-text run
        // quickly.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            int next = index + 1;
            byte b = bytes[index];
            if (b < 0) {
                // A two-byte lead is below -32 (0xE0). Leads below -62 (0xC0, 0xC1) would be
                // overlong encodings and fall to -1.
                if (b < -32) {
                    // The lead is the last byte in range, so its value is the resume state.
                    if (next >= limit) {
                        return b;
                    }
                    if (b >= -62) {
                        index += 2;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                // A three-byte lead (0xE0 to 0xEF) needs two more bytes. Fewer than two after it
                // means the sequence is truncated.
                if (b < -16) {
                    if (next >= limit - 1) {
                        return incompleteUtf8State(next, bytes, limit);
                    }
                    int third = index + 2;
                    byte second = bytes[next];
                    // After 0xE0 (-32) the second byte must be at least 0xA0 (-96), which rules
                    // out overlong forms. After 0xED (-19) it must be below 0xA0, which rules out
                    // surrogates.
                    if (second <= -65 && ((b != -32 || second >= -96) && (b != -19 || second < -96))) {
                        index += 3;
                        if (bytes[third] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                // Four-byte lead: fewer than three bytes after it means the sequence is truncated.
                if (next >= limit - 2) {
                    return incompleteUtf8State(next, bytes, limit);
                }
                int third = index + 2;
                byte second = bytes[next];
                // The shifted sum of lead and second byte is zero only for code points in planes 1
                // to 16. This rejects overlong four-byte forms and anything past U+10FFFF.
                if (second <= -65 && (((b << 28) + (second + 112)) >> 30) == 0) {
                    int fourth = index + 3;
                    if (bytes[third] <= -65) {
                        index += 4;
                        if (bytes[fourth] <= -65) {
                            continue;
                        }
                    }
                }
                return -1;
            }
            // An ASCII byte inside the loop advances by one.
            index = next;
        }
        // The loop ended exactly at limit after complete sequences.
        return 0;
    }
}
