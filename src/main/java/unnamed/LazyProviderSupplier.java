/*
 * Lazy factory whose kind chooses what it builds for the owning ModuleDescriptor. Kind 0 makes a
 * DescriptorProvider. Kind 1 assembles a CompositeProvider from the module's dependency list, or
 * reports an error and returns null when the dependencies were never set. Any other kind returns
 * the content of the provider registered under ProviderKeys.key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LazyProviderSupplier implements Function0 {

    public final int kind;

    public final ModuleDescriptor owner;


    public LazyProviderSupplier(ModuleDescriptor $receiver, int kind) {
        this.kind = kind;
        owner = $receiver;
    }

    public final Object invoke() {
        int kind = this.kind;
        ModuleDescriptor module = owner;
        switch (kind) {
            case 0:
                return new DescriptorProvider(module);
            case 1:
                // The dependencies must be set before this runs; otherwise the error path runs and
                // null is returned.
                LibrarySyncHelper dependencies = module.dependencies;
                CompositeProvider provider = null;
                if (dependencies != null) {
                    List descriptors = (List) dependencies.target;
                    // Called before the descriptor list is walked.
                    module.ensureInitialized();
                    descriptors.contains(module);

                    Iterator iterator = descriptors.iterator();
                    // Each element is cast to ModuleDescriptor and null-checked through getClass,
                    // so a null or mistyped entry throws before any provider is collected.
                    while (iterator.hasNext()) {
                        ((ModuleDescriptor) iterator.next()).getClass();
                    }

                    // Initial capacity comes from IterableUtils.sizeOrDefault, with 10 as the
                    // default.
                    ArrayList providers = new ArrayList(IterableUtils.sizeOrDefault(descriptors, 10));
                    Iterator descriptorIterator = descriptors.iterator();
                    while (descriptorIterator.hasNext()) {
                        ModuleDescriptor descriptor = (ModuleDescriptor) descriptorIterator.next();
                        ModuleProvider moduleProvider = descriptor.provider;
                        // A null provider on any descriptor throws here, which leaves the
                        // composite unbuilt.
                        moduleProvider.getClass();
                        providers.add(moduleProvider);
                    }

                    // The debug name embeds the module name so the composite can be told apart
                    // from others.
                    String debugName = "CompositeProvider@ModuleDescriptor for " + module.getName();
                    provider = new CompositeProvider(providers, debugName);
                } else {
                    String moduleName = module.getName().value;
                    moduleName.getClass();
                    // Passes the module name along with two message fragments to the error
                    // reporter.
                    ErrorReporter.reportError(moduleName, "Dependencies of module ", " were not set before querying module content");
                }
                return provider;
            default:
                return module.getProvider(ProviderKeys.key).content;
        }
    }
}
