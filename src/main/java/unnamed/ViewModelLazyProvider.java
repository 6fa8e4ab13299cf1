/*
 * Property delegate that resolves a ViewModel of a given class for an activity or fragment and
 * caches it in cachedViewModel after the first lookup. Each getValue builds a ViewModelProvider
 * over the owner's store and default creation extras. Its ModelFactory is given the owner's extras
 * (intent extras for an activity, arguments for a fragment) and a registry from a lazily resolved
 * provider. It then fetches under the default key for the class's qualified name. Because the
 * cache is per delegate, later calls return the first result whatever owner is passed.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

public final class ViewModelLazyProvider<VM extends ViewModel> {
    public VM cachedViewModel;
    public final Lazy factory;
    public final KClass<VM> viewModelClass;

    public ViewModelLazyProvider(KClass<VM> viewModelClass) {
        viewModelClass.getClass();
        this.viewModelClass = viewModelClass;
        // DoubleCheck.lazy resolves the registry provider at most once, on the first get, but
        // AppContainer.component must already be set when this constructor runs.
        this.factory = DoubleCheck.lazy(AppContainer.component.modelRegistryProvider);
    }

    public final VM getValue(AppCompatActivity activity, KProperty property) {
        property.getClass();
        VM cached = this.cachedViewModel;
        // A cache hit returns before the activity is used, so later calls ignore which activity is
        // passed.
        if (cached != null) {
            return cached;
        }
        Object registry = this.factory.get();
        registry.getClass();
        ViewModelProvider provider = new ViewModelProvider(activity.getViewModelStore(), new ModelFactory(activity.getIntent().getExtras(), (ModelRegistry) registry), activity.getDefaultViewModelCreationExtras());
        KClass<VM> classDescriptor = this.viewModelClass;
        classDescriptor.getClass();
        String name = classDescriptor.getQualifiedName();
        if (name != null) {
            // The key matches the default key ViewModelProvider itself builds for a class, so the
            // same store hands back an instance fetched elsewhere by class alone.
            return this.cachedViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(classDescriptor));
        }
        // getQualifiedName is null for local and anonymous classes, so they cannot be resolved and
        // nothing is cached.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    public final VM getValue(Fragment fragment, KProperty property) {
        fragment.getClass();
        property.getClass();
        VM cached = this.cachedViewModel;
        if (cached != null) {
            return cached;
        }
        Object registry = this.factory.get();
        registry.getClass();
        // Fragment arguments may be null, and they are passed to ModelFactory as they are.
        ViewModelProvider provider = new ViewModelProvider(fragment.getViewModelStore(), new ModelFactory(fragment.getArguments(), (ModelRegistry) registry), fragment.getDefaultViewModelCreationExtras());
        KClass<VM> classDescriptor = this.viewModelClass;
        classDescriptor.getClass();
        String name = classDescriptor.getQualifiedName();
        if (name != null) {
            return this.cachedViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(classDescriptor));
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
