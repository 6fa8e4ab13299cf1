/*
 * Supplies one of three parts of the host activity's view model setup, chosen by kind. Because it
 * goes through requireActivity, it throws if the fragment is not attached.
 */
package unnamed;

import com.solvirel.presentation.account.onboarding.IntroFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IntroFragmentStoreGetter extends Lambda implements Function0 {
    public final int kind;
    public final IntroFragment fragment;

    public IntroFragmentStoreGetter(IntroFragment introFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = introFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        IntroFragment introFragment = this.fragment;
        // Kind 0 returns the store and 1 the creation extras. Any other value returns the default
        // factory.
        switch (i) {
            case 0:
                return introFragment.requireActivity().getViewModelStore();
            case 1:
                return introFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return introFragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
