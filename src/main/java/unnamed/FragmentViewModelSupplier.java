/*
 * Zero-argument supplier tied to an AnimatedIntroFragment that returns parts of its host
 * activity's ViewModel setup. Mode 0 gives the ViewModelStore, mode 1 the default creation extras,
 * and any other mode the default factory. requireActivity runs on every invoke, so each call must
 * come while the fragment is attached.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.solvirel.presentation.account.onboarding.AnimatedIntroFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelSupplier extends Lambda implements Function0 {
    public final int mode;
    public final AnimatedIntroFragment fragment;

    public FragmentViewModelSupplier(AnimatedIntroFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
