package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import kotlin.reflect.KProperty;

public final class ViewModelLazyProvider {
    public ViewModel cachedViewModel;
    public final Lazy factory;
    public final ClassDescriptor owner;

    public ViewModelLazyProvider(ClassDescriptor viewModelClass) {
        viewModelClass.getClass();
        this.owner = viewModelClass;
        this.factory = DoubleCheck.lazy(AppContainer.component.modelRegistryProvider);
    }

    public final ViewModel getActivityViewModel(AppCompatActivity activity, KProperty property) {
        property.getClass();
        ViewModel viewModel2 = this.cachedViewModel;
        if (viewModel2 != null) {
            return viewModel2;
        }
        Object obj = this.factory.get();
        obj.getClass();
        MultiRoleHolder multiRoleHolder = new MultiRoleHolder(activity.getViewModelStore(), new ModelFactory(activity.getIntent().getExtras(), (ModelRegistry) obj), activity.getDefaultViewModelCreationExtras());
        ClassDescriptor classDescriptor = this.owner;
        classDescriptor.getClass();
        String name = classDescriptor.getName();
        if (name != null) {
            return this.cachedViewModel = multiRoleHolder.getCachedValue(classDescriptor, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        }
        ErrorUtils.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    public final ViewModel getFragmentViewModel(Fragment fragment, KProperty property) {
        fragment.getClass();
        property.getClass();
        ViewModel viewModel2 = this.cachedViewModel;
        if (viewModel2 != null) {
            return viewModel2;
        }
        Object obj = this.factory.get();
        obj.getClass();
        MultiRoleHolder multiRoleHolder = new MultiRoleHolder(fragment.getViewModelStore(), new ModelFactory(fragment.getArguments(), (ModelRegistry) obj), StringBuilderUtils.defaultCreationExtras(fragment, fragment.getViewModelStore()));
        ClassDescriptor classDescriptor = this.owner;
        classDescriptor.getClass();
        String name = classDescriptor.getName();
        if (name != null) {
            return this.cachedViewModel = multiRoleHolder.getCachedValue(classDescriptor, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        }
        ErrorUtils.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }
}
