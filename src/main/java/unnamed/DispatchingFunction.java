/*
 * One-argument function whose behaviour is chosen by kind, with payload and index captured at
 * construction. Only kind 3 is handled: it builds an InterestListViewModel from an
 * InterestListFragment's interest id and content type plus the index, primes it and returns it.
 * Any other kind reports through ErrorReporter.unreachable and returns Unit.
 */
package unnamed;

import com.solvirel.app.library.InterestListFragment;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class DispatchingFunction implements Function1 {
    public final int kind;
    public final Object payload;
    public final int index;

    /**
     * Parameters come in the order index, kind, payload, which differs from the field order.
     */
    public DispatchingFunction(int index, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        int index = this.index;
        Object payload = this.payload;
        switch (kind) {
            case 3: {
                InterestListFragment fragment = (InterestListFragment) payload;
                CreationExtras extras = (CreationExtras) obj;
                // getClass acts as a null check, so a null extras fails with NullPointerException
                // before any view model is built.
                extras.getClass();
                InterestListViewModel interestListViewModel = new InterestListViewModel(fragment.getInterestId(), fragment.getContentType(), index);
                // These steps leave the model at page 0, marked loading and with no items before
                // the first page fetch is started.
                interestListViewModel.page = 0;
                interestListViewModel.isLoading.setValue(Boolean.TRUE);
                interestListViewModel.updateDisplayItems(kotlin.collections.CollectionsKt.emptyList());
                interestListViewModel.fetchNextPage();
                return interestListViewModel;
            }
            // Kinds 0-2, 4, 5 and the list-insert kind 6 (built by no file) stand word for word in
            // DispatchingFunctionUnbuiltCases.
            default:
                ErrorReporter.unreachable();
                return Unit.INSTANCE;
        }
    }
}
