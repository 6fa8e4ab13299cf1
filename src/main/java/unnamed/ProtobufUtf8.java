/*
 * Counts the bytes a string takes in UTF-8 without encoding it. Every char is first counted as one
 * byte, and more are added for chars above 127, above 0x7FF and for surrogate pairs. An unpaired
 * surrogate makes it fall back to encoding the string, and a total too large for an int is
 * reported through ErrorThrower.
 */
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

/**
 * Library twin, moved word for word out of the union class AppHelpers
 * (protobuf-lite com.google.protobuf.Utf8.encodedLength). It stays out of the build.
 */
public abstract class ProtobufUtf8 {
    public static int utf8Length(final String s) {
        final int length = s.length();
        int n;
        // Skips the leading ASCII run, which the starting total of one byte per char already
        // covers.
        for (n = 0; n < length && s.charAt(n) < '\u0080'; n++) {}
        int total = length;
        while (n < length) {
            final char char1 = s.charAt(n);
            if (char1 < '\u0800') {
                // (127 - c) >>> 31 is 1 exactly when c > 127, so a two-byte char adds one; in
                // "héllo€" the total becomes 7 after 'é'.
                total += 127 - char1 >>> 31;
                n++;
                continue;
            }
            int extra;
            try {
                int mode = Utf8Utils.processorMode;
                final int length1 = s.length();
                extra = 0;
                // From the first char at 0x800 or above, the rest of the string is counted here
                // and the outer loop then ends; for "héllo€", '€' adds 2, giving 9.
                for (; n < length1; n++) {
                    final char char2 = s.charAt(n);
                    if (char2 < '\u0800') {
                        extra += 127 - char2 >>> 31;
                    } else {
                        extra += 2;
                        // surrogates: a valid pair counts as four bytes and consumes both chars
                        if (char2 >= '\ud800' && char2 <= '\udfff') {
                            // A surrogate that does not start a valid pair gives a code point
                            // below 65536.
                            if (Character.codePointAt(s, n) < 65536) {
                                throw new UnpairedSurrogateException("Unpaired surrogate at index " + n + " of " + length1);
                            }
                            // For a valid pair, the 2 added here and the two chars' base bytes
                            // make four, and the low half is skipped.
                            n++;
                        }
                    }
                }
            } catch (final UnpairedSurrogateException ex) {
                return s.getBytes(StandardCharsets.UTF_8).length;
            }
            total += extra;
            break;
        }
        // A total below length means the int wrapped. At most 3 bytes per char wraps it only once,
        // so adding 2^32 gives the true count.
        if (total >= length) {
            return total;
        }
        ErrorThrower.throwUtf8TooLong(total + 4294967296L);
        return 0;
    }
}
