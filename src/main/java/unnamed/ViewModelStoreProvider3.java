/*
 * Supplies either a ViewModelStore or view model creation extras from an owner held in a Kotlin
 * Lazy. Which one depends on index, which is fixed at construction. Each invoke reads the owner
 * through the Lazy's getValue. Even indexes from 0 to 28 return the owner's store. Odd indexes
 * from 1 to 27, and every index outside 0 to 28, take the extras branch.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ViewModelStoreProvider3 extends Lambda implements Function0 {
    /**
     * Chooses the branch in invoke. Because index never changes, one instance always returns the
     * same kind of value.
     */
    public final int index;
    /**
     * Every branch calls getValue and casts the result to ViewModelStoreOwner, so a Lazy yielding
     * an object of another type fails with ClassCastException.
     */
    public final Lazy lazyOwner;

    /**
     * The Lazy comes first and the index second. super(0) declares a function taking no arguments,
     * matching Function0.
     */
    public ViewModelStoreProvider3(Lazy lazy2, int index) {
        super(0);
        this.index = index;
        this.lazyOwner = lazy2;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Lazy lazy2 = this.lazyOwner;
        // Stays null when the owner does not implement HasDefaultViewModelProviderFactory. The odd
        // cases then return CreationExtras.Empty instead of the owner's extras.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        // Only the parity of the fixed index matters from 0 to 28. For example, 0, 2 and 28 give
        // the store, while 1, 3 and 27 give extras.
        switch (i) {
            case 0:
                // Store branch, shared by every even index up to 28. An instance built with index
                // 14, for example, returns the owner's ViewModelStore on every call.
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            // Odd case: an owner with a default factory supplies its own creation extras, and any
            // other owner gets CreationExtras.Empty. Cases 3 through 27 repeat this exactly.
            case 1:
                // The owner is cast to ViewModelStoreOwner before the interface check because the
                // Lazy is untyped here.
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) lazy2.getValue();
                // instanceof is false for null, so a Lazy yielding null reaches the Empty result
                // here instead of failing.
                if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 2:
                // Unlike the extras branch, a null owner fails here with NullPointerException,
                // because getViewModelStore is called on it directly.
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 3:
                ViewModelStoreOwner viewModelStoreOwner2 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner2;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 4:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 5:
                ViewModelStoreOwner viewModelStoreOwner3 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner3 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner3;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 6:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 7:
                // The numbered owner variables are separate locals per branch. Only
                // hasDefaultViewModelProviderFactory is shared, and each branch returns before
                // another can run, so it always enters a branch as null.
                ViewModelStoreOwner viewModelStoreOwner4 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner4 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner4;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 8:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 9:
                ViewModelStoreOwner viewModelStoreOwner5 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner5 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner5;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 10:
                // Index 10 lands here and yields the store, like every other even case.
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 11:
                ViewModelStoreOwner viewModelStoreOwner6 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner6 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner6;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 12:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 13:
                ViewModelStoreOwner viewModelStoreOwner7 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner7 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner7;
                }
                // For example, index 13 with an owner that lacks the factory interface returns
                // CreationExtras.Empty.INSTANCE here.
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 14:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 15:
                ViewModelStoreOwner viewModelStoreOwner8 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner8 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner8;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 16:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 17:
                ViewModelStoreOwner viewModelStoreOwner9 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner9 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner9;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 18:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 19:
                ViewModelStoreOwner viewModelStoreOwner10 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner10 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner10;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 20:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 21:
                ViewModelStoreOwner viewModelStoreOwner11 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner11 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner11;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 22:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 23:
                ViewModelStoreOwner viewModelStoreOwner12 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner12 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner12;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 24:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 25:
                ViewModelStoreOwner viewModelStoreOwner13 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner13 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner13;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 26:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            case 27:
                ViewModelStoreOwner viewModelStoreOwner14 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner14 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner14;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // 28 is the last index that returns a store; 29 and above go to the default branch.
            case 28:
                return ((ViewModelStoreOwner) lazy2.getValue()).getViewModelStore();
            // Any index with no case of its own lands here and is treated like an odd index. This
            // includes 29, 100 and also negative values such as -2.
            default:
                ViewModelStoreOwner viewModelStoreOwner15 = (ViewModelStoreOwner) lazy2.getValue();
                if (viewModelStoreOwner15 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner15;
                }
                // Both arms are CreationExtras, so callers of an odd-index instance can cast the
                // result to CreationExtras, and callers of an even-index instance can cast it to
                // ViewModelStore.
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
