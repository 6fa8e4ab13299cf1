/*
 * Two static helpers: one multiplies two packed float pairs component by component, and the other
 * hands a view's size to a callback either at once or from a pre-draw listener.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.painter.Painter;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.TextStyle;

public abstract class UiHelpers {
    // The compiled-form composables renderStatusChip and renderChipContent stand word for word in the
    // kept-out UiHelpersComposables.

    public static final long multiplyFloatPair(long first, long second) {
        // Each long packs two floats as raw bits in its high and low 32 bits; for example, (2, 3)
        // times (4, 0.5) gives (8, 1.5).
        float high = Float.intBitsToFloat((int) (first >> 32)) * Float.intBitsToFloat((int) (second >> 32));
        float low = Float.intBitsToFloat((int) (first & 4294967295L)) * Float.intBitsToFloat((int) (second & 4294967295L));
        // Masking the low word stops a negative float's sign extension from filling the high half.
        return (Float.floatToRawIntBits(low) & 4294967295L) | (((long) Float.floatToRawIntBits(high)) << 32);
    }

    public static void attachDrawListener(View view, boolean waitForDraw, ViewSizeObserver sizeReadyCallback) {
        // When waitForDraw is false and the view already has a positive width and height, the
        // callback runs now. Otherwise, including when either size is 0, a ViewPreDrawListener is
        // registered instead.
        if (!waitForDraw) {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width > 0 && height > 0) {
                sizeReadyCallback.onViewSized(view, width, height);
                return;
            }
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewPreDrawListener(view, sizeReadyCallback));
    }

}
