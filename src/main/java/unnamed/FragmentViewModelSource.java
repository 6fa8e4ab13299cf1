/*
 * Supplies view-model pieces for a BenefitFragment from its host activity. The index chooses which
 * piece is returned.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.solvirel.presentation.account.onboarding.BenefitFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelSource extends Lambda implements Function0 {
    public final int index;
    public final BenefitFragment fragment;

    public FragmentViewModelSource(final BenefitFragment fragment, final int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final int index = this.index;
        final Fragment fragment = this.fragment;
        // Index 0 gives the ViewModelStore, 1 the creation extras, and any other value the default
        // factory. requireActivity throws IllegalStateException if the fragment is not attached.
        switch (index) {
            default: {
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            }
            case 1: {
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 0: {
                return fragment.requireActivity().getViewModelStore();
            }
        }
    }
}
