/*
 * Supplies a value on demand for a BookPageFragment, chosen by kind each time invoke runs. Kind 0
 * returns a new ViewModelFactory over the fragment's arguments. Any other kind gets the
 * ModelRegistry from the app component, builds a ModelFactory with a fixed placement_id argument,
 * and returns the PlacementViewModel kept in the fragment's ViewModelStore, which the provider
 * creates on the first request.
 */
package unnamed;

import android.os.Bundle;

import com.solvirel.app.bookpage.BookPageFragment;

import dagger.internal.DoubleCheck;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class BookPageFactory implements Function0 {
    public final int kind;
    public final BookPageFragment fragment;

    public BookPageFactory(BookPageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BookPageFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return new ViewModelFactory(0, fragment.getArguments());
            default:
                {
                    // The provider is wrapped with DoubleCheck.lazy and read at once, so each
                    // invoke asks the provider for the registry again.
                    ModelRegistry registry = (ModelRegistry) DoubleCheck.lazy(AppContainer.component.modelRegistryProvider).get();
                    Pair[] pairs = new Pair[1];
                    Long placementId = 2632L;
                    // bundleOf stores this value as a Long, so it has to be read back with
                    // getLong.
                    pairs[0] = new Pair<>("placement_id", placementId);
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
                    registry.getClass();
                    ModelFactory factory = new ModelFactory(bundle, registry);
                    ViewModelStore viewModelStore = fragment.getViewModelStore();
                    CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                    // These getClass calls act as null checks: a null store or extras throws
                    // NullPointerException before the provider is built.
                    viewModelStore.getClass();
                    defaultViewModelCreationExtras.getClass();
                    ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras);
                    KClass descriptor = Reflection.getOrCreateKotlinClass(PlacementViewModel.class);
                    String name = descriptor.getQualifiedName();
                    PlacementViewModel viewModel;
                    // The key repeats ViewModelProvider's default-key form, "DefaultKey:" plus the
                    // qualified name, so this lookup returns the same instance as a default-key
                    // get of PlacementViewModel on the same store. The name is null only for local
                    // or anonymous classes.
                    if (name != null) {
                        viewModel = (PlacementViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), descriptor);
                    } else {
                        ErrorReporter.illegalArgument("Local and anonymous classes can not be ViewModels");
                        viewModel = null;
                    }
                    return viewModel;
                }
        }
    }
}
