/*
 * UI state with no fields. Any two instances are equal, and hashCode and toString are built only
 * from fixed resource ids, so every instance gives the same results.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public final class UnlockRolloverViewState implements UiState {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnlockRolloverViewState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Chains StringFormatter.combine over seven string ids, passing 31 each time, then adds
        // the hash of the illustration drawable id. The result depends only on constants.
        int combined = StringFormatter.combine(R.string.unlock_rollover_close_button_description, StringFormatter.combine(R.string.unlock_rollover_illustration_description, StringFormatter.combine(R.string.unlock_rollover_cta, StringFormatter.combine(R.string.unlock_rollover_body_suffix, StringFormatter.combine(R.string.unlock_rollover_check_balance, StringFormatter.combine(R.string.unlock_rollover_body_prefix, Integer.hashCode(R.string.unlock_rollover_title) * 31, 31), 31), 31), 31), 31), 31);
        return Integer.hashCode(2131231784) + combined;
    }

    public final String toString() {
        // Fixed text that lists the same ids as plain numbers.
        return "ViewState(title=2131953784, bodyPrefix=2131953778, checkBalanceText=2131953780, bodySuffix=2131953779, ctaText=2131953782, illustrationDescription=2131953783, closeButtonDescription=2131953781, illustrationRes=2131231784)";
    }
}
