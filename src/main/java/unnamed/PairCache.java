/*
 * Returns a Compose ColumnMeasurePolicy for a vertical arrangement and a horizontal alignment. The
 * default Top/Start pair reuses one shared static policy. Any other pair is remembered in the
 * composition and rebuilt only when an argument has changed or nothing is stored yet.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public abstract class PairCache {
    public static final ColumnMeasurePolicy defaultPair = new ColumnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart());

    public static final ColumnMeasurePolicy rememberPair(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer, int i) {
        if (!verticalArrangement.equals(Arrangement.INSTANCE.getTop()) || !horizontalAlignment.equals(Alignment.Companion.getStart())) {
            // Separate group keys for the custom and default branches keep their slots apart when
            // a caller switches between them.
            composer.startReplaceGroup(-1446550657);
            boolean z = true;
            // The 3-bit field for verticalArrangement decides without asking the composer when it
            // is 4 (changed) or 2/6 (unchanged). For example, i=4 gives true and i=2 gives false,
            // while i=0 asks composer.changed.
            boolean changed = (((i & 14) ^ 6) > 4 && composer.changed(verticalArrangement)) || (i & 6) == 4;
            // The same rule applies to horizontalAlignment in bits 4–6. i=32 counts as changed,
            // i=16 as unchanged, and i=0 asks the composer.
            if ((((i & 112) ^ 48) <= 32 || !composer.changed(horizontalAlignment)) && (i & 48) != 32) {
                z = false;
            }
            changed |= z;
            Object rememberedValue = composer.rememberedValue();
            // The Empty sentinel means nothing has been remembered yet, so the first composition
            // always builds a policy.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ColumnMeasurePolicy(verticalArrangement, horizontalAlignment);
                composer.updateRememberedValue(rememberedValue);
            }
            ColumnMeasurePolicy columnMeasurePolicy = (ColumnMeasurePolicy) rememberedValue;
            composer.endReplaceGroup();
            return columnMeasurePolicy;
        }
        composer.startReplaceGroup(-1446604504);
        composer.endReplaceGroup();
        return defaultPair;
    }
}
