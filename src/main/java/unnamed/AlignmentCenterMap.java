/*
 * Builds a lookup table for switches over Layout.Alignment: the ALIGN_CENTER ordinal maps to case
 * 1, and every other alignment stays 0.
 */
package unnamed;

import android.text.Layout;

public abstract class AlignmentCenterMap {
    public static final int[] $SwitchMap$android$text$Layout$Alignment;

    static {
        int[] is = new int[Layout.Alignment.values().length];
        try {
            is[Layout.Alignment.ALIGN_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$text$Layout$Alignment = is;
    }
}
