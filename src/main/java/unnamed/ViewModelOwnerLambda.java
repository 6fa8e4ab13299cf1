/*
 * No-argument lambda that supplies view-model parts for an EpubReaderFragment, chosen by kind.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.solvirel.presentation.document.EpubReaderFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerLambda extends Lambda implements Function0{
    public final int kind;
    public final EpubReaderFragment fragment;


    public ViewModelOwnerLambda(EpubReaderFragment fragment,int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Fragment frag = this.fragment;
        // Kinds 0 to 2 return the hosting activity's view model store, its default creation extras
        // and its default factory, and requireActivity throws if the fragment is not attached.
        // Kind 3, or any other value, returns the fragment itself.
        switch (i) {
            case 0:
                return frag.requireActivity().getViewModelStore();
            case 1:
                return frag.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return frag.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
            default:
                return frag;
        }
    }
}
