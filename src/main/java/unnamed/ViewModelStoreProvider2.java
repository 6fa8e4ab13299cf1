/*
 * Supplier lambda that, for a lazily resolved ViewModelStoreOwner, returns either its
 * ViewModelStore or its default CreationExtras, chosen by a fixed index. Even indices from 0 to 28
 * return the store. Every other index, including values above 28 and negative values, returns the
 * extras. For the extras, an owner without a default factory gets CreationExtras.Empty. The owner
 * is read from the Lazy only when invoke runs.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ViewModelStoreProvider2 extends Lambda implements Function0 {
    /**
     * Chooses the branch in invoke and is final, so one instance returns the same kind of object
     * on every call.
     */
    public final int index;
    /**
     * Resolved with getValue inside invoke. A Kotlin Lazy computes its value on the first getValue
     * and returns that same value afterwards, so the owner is not created at construction.
     */
    public final Lazy owner;

    public ViewModelStoreProvider2(Lazy lazy2, int index) {
        // Arity 0 for the Lambda base, matching Function0.
        super(0);
        this.index = index;
        this.owner = lazy2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Shared by the odd branches; it stays null unless the owner implements
        // HasDefaultViewModelProviderFactory.
        HasDefaultViewModelProviderFactory factory = null;
        switch (this.index) {
            case 0:
                // Index 0 returns the owner's ViewModelStore. The cast throws ClassCastException
                // if the Lazy holds something that is not a ViewModelStoreOwner.
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            case 1:
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.owner.getValue();
                // An owner without a default factory falls back to CreationExtras.Empty instead
                // of failing.
                factory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // Index 2 behaves exactly as index 0; the pair 2 and 3 read the same owner, one for
            // the store and one for the extras.
            case 2:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            case 3:
                ViewModelStoreOwner viewModelStoreOwner2 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner2 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // Index 4, like each even index up to 28, returns the store without looking at the
            // factory.
            case 4:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            case 5:
                ViewModelStoreOwner viewModelStoreOwner3 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner3 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // Index 6 also gives the store, and a second invoke returns the store of the same
            // owner, since the Lazy yields one value.
            case 6:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            case 7:
                ViewModelStoreOwner viewModelStoreOwner4 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner4 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 8:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            // Index 9 takes the extras path: a Fragment or Activity owner that has a default
            // factory returns its own extras, while a bare owner gets CreationExtras.Empty.
            case 9:
                ViewModelStoreOwner viewModelStoreOwner5 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner5 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 10:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            case 11:
                ViewModelStoreOwner viewModelStoreOwner6 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner6 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 12:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            // CreationExtras.Empty holds no entries, so a caller reading any key from it gets
            // null.
            case 13:
                ViewModelStoreOwner viewModelStoreOwner7 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner7 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 14:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            // Worked case: an owner that implements HasDefaultViewModelProviderFactory makes
            // factory non-null, and index 15 returns getDefaultViewModelCreationExtras() from it.
            case 15:
                ViewModelStoreOwner viewModelStoreOwner8 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner8 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 16:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            case 17:
                ViewModelStoreOwner viewModelStoreOwner9 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner9 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 18:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            // Index 19 returns extras; the instanceof check is done again on each call, so no
            // result is cached in this object.
            case 19:
                ViewModelStoreOwner viewModelStoreOwner10 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner10 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 20:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            case 21:
                ViewModelStoreOwner viewModelStoreOwner11 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner11 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner11 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 22:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            // Index 23 runs the same type test and fallback as every odd index below 29.
            case 23:
                ViewModelStoreOwner viewModelStoreOwner12 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner12 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner12 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 24:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            case 25:
                ViewModelStoreOwner viewModelStoreOwner13 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner13 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner13 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 26:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            case 27:
                ViewModelStoreOwner viewModelStoreOwner14 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner14 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner14 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // 28 is the last index that returns a store; 30 or any larger even index falls through
            // to default.
            case 28:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            // Catches 29 and every index outside 0 to 28, including negative ones, so index 30 or
            // -2 yields creation extras, not a store.
            default:
                ViewModelStoreOwner viewModelStoreOwner15 = (ViewModelStoreOwner) this.owner.getValue();
                factory = viewModelStoreOwner15 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner15 : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
