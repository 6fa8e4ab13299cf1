/*
 * Wraps one of two AccountFragment actions as a no-argument Kotlin function, so it can be handed
 * around as a callback and run later on the fragment it captured.
 */
package unnamed;

import com.solvirel.presentation.account.AccountFragment;

import kotlin.jvm.functions.Function0;

public final class AccountFragmentInvoker implements Function0 {
    public final int kind;
    public final AccountFragment fragment;

    public AccountFragmentInvoker(AccountFragment accountFragment, int i) {
        this.kind = i;
        this.fragment = accountFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs the unlink action; every other value, not just 1, falls through to the
        // account-action handler.
        switch (this.kind) {
            case 0:
                return AccountFragment.onUnlinkTapped(this.fragment);
            default:
                return AccountFragment.onAccountActionClicked(this.fragment);
        }
    }
}
