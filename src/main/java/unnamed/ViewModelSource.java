/*
 * Supplies either a ViewModelStore or default CreationExtras for a ViewModelStoreOwner held in a
 * Lazy, with the index given at construction choosing which. Even indexes 0 through 28 return the
 * owner's getViewModelStore(). Odd indexes, and any index above 28 or below 0, return the owner's
 * default creation extras or CreationExtras.Empty. The branches come in identical pairs, so a
 * store-producing instance and an extras-producing instance can share one Lazy. Nothing is kept
 * between calls apart from the two final fields.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Kotlin's Lambda with arity 0 and implements Function0, so an instance can be passed
 * wherever a no-argument producer is expected.
 */
public final class ViewModelSource extends Lambda implements Function0 {
    /**
     * Selector for the switch in invoke. It is final, so one instance always produces the same
     * kind of result.
     */
    public final int index;
    /**
     * Source of the owner. invoke calls getValue on every call, and the Lazy decides when the
     * owner is actually computed.
     */
    public final Lazy lazy;

    public ViewModelSource(Lazy lazy, int index) {
        // 0 is the arity reported to Lambda, matching invoke taking no arguments.
        super(0);
        this.index = index;
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        // Reset to null on every call and assigned only inside the extras branches, so no factory
        // from an earlier call can carry into a later one.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        Lazy lazy = this.lazy;
        // Example: index 6 reaches case 6 and returns a store, and index 7 reaches case 7 and
        // returns extras. Index 30 matches no case and falls to default, which returns extras, not
        // a store.
        switch (this.index) {
            case 0:
                // If the Lazy yields something other than a ViewModelStoreOwner, the cast throws
                // ClassCastException. A null owner passes the cast but makes getViewModelStore
                // throw NullPointerException.
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 1: {
                // The extras branches never call getViewModelStore, so they do not touch the
                // owner's store.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                // An owner without a default factory is allowed. It gets the
                // CreationExtras.Empty fallback rather than an error.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    // A null owner fails the instanceof test, so this assignment is skipped and
                    // the call returns CreationExtras.Empty without throwing.
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                // The extras come from the owner's own factory when it has one, and otherwise from
                // CreationExtras.Empty.
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Indexes 2, 4 and so on up to 28 repeat case 0 line for line.
            case 2:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            // Indexes 3, 5 and so on up to 27 repeat case 1 line for line, and default repeats it
            // too.
            case 3: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 4:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 5: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 6:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            // Example: new ViewModelSource(lazy, 7) and new ViewModelSource(lazy, 6) built on the
            // same Lazy give the extras and the store of one owner, since both read
            // lazy.getValue().
            case 7: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // This store branch has no instanceof check, so it works for any ViewModelStoreOwner
            // whether or not the owner has a default factory.
            case 8:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 9: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 10:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 11: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // This class caches nothing: two calls with index 12 call lazy.getValue() and
            // getViewModelStore() twice.
            case 12:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 13: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 14:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 15: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Each case returns directly, so no branch falls through into the next one.
            case 16:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 17: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 18:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 19: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 20:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            // Which of the two results a caller gets depends only on whether the index is odd or
            // even within 0 to 28, not on the owner.
            case 21: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 22:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 23: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 24:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 25: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 26:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 27: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // 28 is the highest index that returns a store. Index 30, although even, goes to
            // default and returns extras.
            case 28:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            // Catches 29 and every index outside 0 to 28, negatives included, so -1 and -2 both
            // produce extras.
            default: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                // invoke returns Object, so whether the result is CreationExtras or a
                // ViewModelStore is known only from the index.
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
