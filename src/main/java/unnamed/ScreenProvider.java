/*
 * Serves as a zero-argument supplier whose meaning depends on a kind fixed at construction. Most
 * kinds either return the captured target cast to a fragment type, or forward to another
 * ScreenProvider held as target, so providers can be chained to wrap a fragment. A few kinds call
 * a provider or view-model owner, read a value or a store, or run a side effect and return Unit. A
 * target of the wrong type throws ClassCastException at the cast.
 */
package unnamed;

import com.solvirel.presentation.dictionary.DictionaryFragment;
import com.solvirel.presentation.discover.ExploreFragment;
import com.solvirel.presentation.document.EndOfPreviewEpubFragment;
import com.solvirel.presentation.document.EndOfPreviewNonEpubFragment;
import com.solvirel.presentation.document.EndOfReadingEpubFragment;
import com.solvirel.presentation.document.EndOfReadingNonEpubFragment;
import com.solvirel.presentation.document.EpubSearchFragment;
import com.solvirel.presentation.document.feedback.DocumentFeedbackPromoDrawerFragment;
import com.solvirel.presentation.modules.DiscoverFragment;
import com.solvirel.presentation.modules.DocumentListFragment;
import com.solvirel.presentation.modules.EditorialListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScreenProvider extends Lambda implements Function0 {

    public final int kind;
    /**
     * Holds a different type for each kind. Nothing checks it until invoke casts it.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                return ((LazyValueProvider) target).invoke();
            case 1:
                return (DictionaryFragment) target;
            case 2:
                // Forwarding kinds re-invoke a nested ScreenProvider. For example, a kind 2
                // provider wrapping a kind 1 provider returns the DictionaryFragment captured by
                // the inner one.
                return ((ScreenProvider) target).invoke();
            case 3:
                return (DiscoverFragment) target;
            case 4:
                return ((ScreenProvider) target).invoke();
            // Enables the listener holder and returns Unit instead of a screen.
            case 5:
                ((ListenerHolder2) target).setEnabled(true);
                return Unit.INSTANCE;
            case 6:
                return (DocumentFeedbackPromoDrawerFragment) target;
            case 7:
                return ((ScreenProvider) target).invoke();
            case 8:
                return (DocumentListFragment) target;
            case 9:
                return ((ScreenProvider) target).invoke();
            case 10:
                return ((FragmentProvider) target).invoke();
            case 11:
                return ((FragmentSupplier) target).value;
            case 12:
                return (EditorialListFragment) target;
            case 13:
                return ((ScreenProvider) target).invoke();
            case 14:
                return (EndOfPreviewEpubFragment) target;
            case 15:
                return ((ScreenProvider) target).invoke();
            case 16:
                return (EndOfPreviewNonEpubFragment) target;
            case 17:
                return ((ScreenProvider) target).invoke();
            case 18:
                return (EndOfReadingEpubFragment) target;
            case 19:
                return ((ScreenProvider) target).invoke();
            case 20:
                return (EndOfReadingNonEpubFragment) target;
            case 21:
                return ((ScreenProvider) target).invoke();
            case 22:
                // Kinds 22 and 23 make the same call.
                return ((ViewModelOwnerLambda) target).invoke();
            case 23:
                return ((ViewModelOwnerLambda) target).invoke();
            case 24:
                return (EpubSearchFragment) target;
            case 25:
                return ((ScreenProvider) target).invoke();
            case 26:
                return (ExploreFragment) target;
            case 27:
                return ((ScreenProvider) target).invoke();
            case 28:
                // Returns the store of the holder's owner rather than a fragment.
                return ((ViewModelHolder) target).owner.getStore();
            // Every kind above 28, or below 0, fires the trigger and returns Unit.
            default:
                ((Trigger) target).fire();
                return Unit.INSTANCE;
        }
    }

    public ScreenProvider(final int kind, final Object target) {
        // Passes arity 0 to the Kotlin Lambda base, matching Function0.
        super(0);
        this.kind = kind;
        this.target = target;
    }
}
