/*
 * Decides whether text reads right to left by scanning the first i characters for the first one
 * with a strong direction. Right-to-left letters or embeddings give true and left-to-right ones
 * give false. When no character decides the question, or when target is null, the answer comes
 * from isFinished.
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

/** Library twin, androidx.core TextDirectionHeuristicsCompat FirstStrong (caller: the left-out BidiFormatter.java copy): members moved word for word out of MultiTypeHolder.java; kept out of the build. */
public class TextDirectionHeuristicsCompat {
    public int tag;
    public Object target;
    public boolean finished;

    public boolean isRtlText(int i, CharSequence charSequence) {
        // A null text, a negative count, or a count past the text length goes to
        // ArgumentErrors.raise and gives false.
        if (charSequence != null && i >= 0 && charSequence.length() - i >= 0) {
            // With no target, the scan is skipped entirely and the fallback answer is used.
            if ((AnnotationModelMapper) this.target == null) {
                return isFinished();
            }
            // 0 = right-to-left, 1 = left-to-right, 2 = no strong character yet
            int i2 = 2;
            // The loop stops at the first character that sets a strong direction, because i2 then
            // leaves the value 2.
            for (int i3 = 0; i3 < i && i2 == 2; i3++) {
                byte directionality = Character.getDirectionality(charSequence.charAt(i3));
                MultiTypeHolder heuristic = TextDirections.HEURISTIC;
                // Java directionality values 0, 14 and 15 (left to right, LRE, LRO) reach the
                // assignment to 1. Values 1, 2, 16 and 17 set 0. Every other value keeps 2, so the
                // scan goes on.
                if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        i2 = 0;
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            break;
                        case 16:
                        case 17:
                            i2 = 0;
                            continue;
                        default:
                            i2 = 2;
                            continue;
                    }
                }
                i2 = 1;
            }
            // For example, "abc" sets i2 to 1 at its first character and returns false. "123"
            // holds only weak characters, so i2 stays 2 and isFinished decides.
            if (i2 != 0) {
                return i2 != 1 ? isFinished() : false;
            }
            return true;
        }
        ArgumentErrors.raise();
        return false;
    }
}
