/*
 * Appends JSON text to the character buffer of the ScrollHost held in target and moves its size
 * past each write. Integers are widened to long and written as decimal text. appendQuoted copies
 * the whole string at once and switches to escaping one character at a time only when a character
 * flagged in JsonEscapes.MARKERS turns up.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solvirel.app.viewer.ZoomableImageViewer;
import com.solvirel.presentation.document.NoteEditorFragment;

import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import org.joda.time.DateTimeUtils;

/** Library twin, kotlinx.serialization json internal Composer (writes through JsonToStringWriter): members moved word for word out of MultiTypeHolder.java; kept out of the build. */
public class JsonComposer {
    public int tag;
    public Object target;
    public boolean finished;

    public void appendRaw(String str) {
        // A null str throws here before anything is written.
        str.getClass();
        ((ScrollHost) this.target).append(str);
    }

    public void appendByte(byte b) {
        Object obj = this.target;
        ((ScrollHost) obj).append(String.valueOf((long) b));
    }

    public void appendChar(char c) {
        ScrollHost scrollHost = (ScrollHost) this.target;
        // Room for one char is reserved at the current size before the char is stored there and
        // size moves past it.
        scrollHost.ensureCapacity(scrollHost.size, 1);
        int i = scrollHost.size;
        scrollHost.size = i + 1;
        ((char[]) scrollHost.chars)[i] = c;
    }

    public void appendInt(int i) {
        Object obj = this.target;
        ((ScrollHost) obj).append(String.valueOf((long) i));
    }

    public void appendLong(long j) {
        Object obj = this.target;
        ((ScrollHost) obj).append(String.valueOf(j));
    }

    public void appendShort(short s) {
        Object obj = this.target;
        ((ScrollHost) obj).append(String.valueOf((long) s));
    }

    public void appendQuoted(String str) {
        str.getClass();
        ScrollHost scrollHost = (ScrollHost) this.target;
        // Length plus two covers both quotes when nothing needs escaping: "ab" at size 10 puts
        // quotes at 10 and 13 and leaves size 14.
        scrollHost.ensureCapacity(scrollHost.size, str.length() + 2);
        char[] cArr = (char[]) scrollHost.chars;
        int i = scrollHost.size;
        int contentStart = i + 1;
        cArr[i] = '\"';
        int length = str.length();
        str.getChars(0, length, cArr, contentStart);
        int end = length + contentStart;
        for (int i2 = contentStart; i2 < end; i2++) {
            char c = cArr[i2];
            byte[] bArr = JsonEscapes.MARKERS;
            // Characters at or beyond the table's length, and those with marker 0, stay as copied.
            if (c < bArr.length && bArr[c] != 0) {
                // Escaping needed: rewrite the rest of the string from here on.
                int length2 = str.length();
                // Subtracting contentStart from i2 turns the buffer position back into a string
                // index, so rewriting starts at the first flagged character and overwrites the
                // copy from there on.
                for (int i4 = i2 - contentStart; i4 < length2; i4++) {
                    // Each step reserves two slots at i2, because an escape can write more chars
                    // than it replaces.
                    scrollHost.ensureCapacity(i2, 2);
                    char c2 = str.charAt(i4);
                    byte[] bArr2 = JsonEscapes.MARKERS;
                    int next;
                    if (c2 < bArr2.length) {
                        byte marker = bArr2[c2];
                        if (marker != 0) {
                            // Marker 1 means a whole replacement string from
                            // JsonEscapes.REPLACEMENTS; any other nonzero marker is itself the
                            // character written after a backslash.
                            if (marker == 1) {
                                String replacement = JsonEscapes.REPLACEMENTS[c2];
                                replacement.getClass();
                                scrollHost.ensureCapacity(i2, replacement.length());
                                // The array is read from scrollHost again after each
                                // ensureCapacity call, so writes go to whatever array that call
                                // left in chars.
                                char[] buffer = (char[]) scrollHost.chars;
                                replacement.getChars(0, replacement.length(), buffer, i2);
                                i2 = scrollHost.size = replacement.length() + i2;
                                continue;
                            }
                            char[] buffer = (char[]) scrollHost.chars;
                            buffer[i2] = '\\';
                            buffer[i2 + 1] = (char) marker;
                            i2 += 2;
                            scrollHost.size = i2;
                            continue;
                        }
                        char[] buffer = (char[]) scrollHost.chars;
                        next = i2 + 1;
                        buffer[i2] = c2;
                    } else {
                        char[] buffer = (char[]) scrollHost.chars;
                        next = i2 + 1;
                        buffer[i2] = c2;
                    }
                    i2 = next;
                }
                // The closing quote gets its own capacity check, since escapes may have used up
                // the earlier reserve.
                scrollHost.ensureCapacity(i2, 1);
                ((char[]) scrollHost.chars)[i2] = '\"';
                scrollHost.size = i2 + 1;
                return;
            }
        }
        // With no flagged character, the slot reserved for the closing quote lies right after the
        // copied text.
        cArr[end] = '\"';
        scrollHost.size = end + 1;
    }
}
