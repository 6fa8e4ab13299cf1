/*
 * Reports text as precomputed when it is the platform PrecomputedText or the app's own
 * PrecomputedCharSequence.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker extends ReaderAnalytics {
    public PrecomputedTextChecker(int value) {
        super(value);
    }

    @Override
    public final boolean isPrecomputed(CharSequence text) {
        return (CharSequence)text instanceof PrecomputedText || text instanceof PrecomputedCharSequence;
    }
}
